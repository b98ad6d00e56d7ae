package app.player

/** Why the player screen shows its error screen. */
sealed class PlayerErrorState

/** Playback or loading failed; retrying loads the source again. */
data object GeneralPlayerError : PlayerErrorState()

/** A live stream fell behind the window the server keeps; retrying rejoins at the live edge. */
data object BehindLiveWindowError : PlayerErrorState()

/** A live stream failed for a reason the player settings may fix. */
data object SettingsState : PlayerErrorState()
