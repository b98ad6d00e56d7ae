package app.activation.events

/** An event of the activation flows (deep links, providers, family mode, telecoms) for the main view model. */
interface ActivationEvent

/** The family mode popup was closed; [isCancel] when by its cancel button. */
data class FamilyModePopupState(val isCancel: Boolean) : ActivationEvent

/** The user rated the app. */
data class RatingState(val rating: Int) : ActivationEvent

/** Fetch a partner provider's content, bypassing the cache when [forceRefresh]. */
data class ContentProviderRequest(val forceRefresh: Boolean) : ActivationEvent

/** Whether the activation toggle may change its value. */
data class ActivationToggleState(val setValueEnabled: Boolean)
