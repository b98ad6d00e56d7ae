package player

/** Activity lifecycle steps the player screen hands to its view model. */
sealed interface PlayerLifecycleEvent

/** The screen went to the background. */
data object PlayerPauseEvent : PlayerLifecycleEvent

/** The screen is no longer visible. */
data object PlayerStopEvent : PlayerLifecycleEvent

/** The screen is being destroyed; sent before the watch analytics read the state. */
data object PlayerDestroyEvent : PlayerLifecycleEvent

/** Sent after the watch analytics, right before the player view is torn down. */
data object PlayerEndEvent : PlayerLifecycleEvent
