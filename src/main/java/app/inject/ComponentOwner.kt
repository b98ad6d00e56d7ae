package app.inject

import androidx.lifecycle.SavedStateHandle

/** What one view model is made from: its saved state and the app's DI graph. */
class ComponentOwner(
    @JvmField val savedStateHandle: SavedStateHandle,
    @JvmField val component: AppComponent,
)
