/*
 * Finds the maker of a requested view model class in three steps: the hand-built makers of
 * CONTENT_VIEW_MODELS, then an INDICES number handed to ServiceFactory, and last
 * component.authViewModel, with the wrapped factory used when that returns null. Every step looks
 * up the class by its fully qualified name, so a class whose name is in neither table goes on to
 * the next step. Each step builds its own SavedStateHandle from the extras.
 */
package app.inject

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.activation.events.MainViewModel

/**
 * Makes the view models the DI graph knows through [ServiceFactory] (the main view model then
 * gets its members injected); any other class goes to [fallback].
 */
class ComponentViewModelFactory(
    private val component: AppComponent,
    private val fallback: ViewModelProvider.Factory,
) : ViewModelProvider.Factory {
    /**
     * The content map is checked first, so a class named in both tables would be made by its
     * CONTENT_VIEW_MODELS maker.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        CONTENT_VIEW_MODELS[modelClass.name]?.let { make ->
            @Suppress("UNCHECKED_CAST")
            return make(component, extras.createSavedStateHandle()) as T
        }
        // With no index, authViewModel gets the saved state and the VIEW_MODEL_KEY extra, which is
        // the key the caller passed and may be null. A null result goes to fallback, and the one
        // cast to T covers both outcomes.
        val index = INDICES[modelClass.name] ?: return (
            component.authViewModel(modelClass, extras.createSavedStateHandle(), extras[ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY])
                ?: fallback.create(modelClass, extras)
            ) as T
        val owner = ComponentOwner(extras.createSavedStateHandle(), component)
        // The index picks what ServiceFactory builds; for example "app.settings.SettingsViewModel"
        // maps to 9.
        val viewModel = ServiceFactory(component, owner, index).get()
        // MainViewModel is the only made class whose collaborators are set after construction,
        // through injectMembers.
        if (viewModel is MainViewModel) component.injectMembers(viewModel)
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }

    /**
     * Keys must equal Class.name exactly. A class listed here never reaches authViewModel or
     * fallback.
     */
    companion object {
        /** The ServiceFactory index of each view model class it makes, by class name. */
        val INDICES: Map<String, Int> = mapOf(
            "wf.SessionFactory" to 0,
            "og.PlayerViewModel" to 1,
            "S4.SearchViewModel" to 2,
            "f5.ConfigProvider" to 3,
            "T4.SyncManager" to 4,
            "bg.TrackerProvider" to 5,
            "app.activation.events.MainViewModel" to 6,
            "app.subscription.details.SubscriptionViewModel" to 7,
            "i5.DownloadUseCase" to 8,
            "app.settings.SettingsViewModel" to 9,
            "Bf.FeatureFlags" to 10,
            "V4.WatchRepository" to 11,
            "U4.DownloadRepository" to 12,
            "W4.QueueRepository" to 13,
            "X4.HistoryRepository" to 14,
            "l5.ResumeRepository" to 15,
            "auth.tvflow.TvFlowViewModel" to 16,
            "Z4.ProfileRepository" to 17,
            "m5.NotificationRepository" to 18,
            "Cf.RemoteConfig" to 19,
            "app.subscription.details.SubscriptionViewModel2" to 20,
            "Cg.CheckoutFlow" to 21,
            "Bg.ActionDispatcher" to 22,
            "Dg.ProviderRepository" to 23,
        )
    }
}
