package app.inject

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Makes the view models the DI graph knows through [ServiceFactory]; any other class goes to
 * [fallback].
 */
class ComponentViewModelFactory(
    private val component: AppComponent,
    private val fallback: ViewModelProvider.Factory,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val index = INDICES[modelClass.name] ?: return fallback.create(modelClass, extras)
        val owner = ComponentOwner(extras.createSavedStateHandle(), component)
        @Suppress("UNCHECKED_CAST")
        return ServiceFactory(component, owner, index).get() as T
    }

    companion object {
        /** The ServiceFactory index of each view model class it makes, by class name. */
        val INDICES: Map<String, Int> = mapOf(
            "app.activation.events.MainViewModel" to 6,
            "app.settings.SettingsViewModel" to 9,
            "auth.tvflow.TvFlowViewModel" to 16,
            "app.subscription.details.SubscriptionViewModel" to 20,
        )
    }
}
