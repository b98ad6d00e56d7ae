package app.state

import kotlinx.coroutines.flow.Flow

/** A setting of the user's as it changes (the settings screen reads whether family mode is on). */
class SettingsHolder(val flow: Flow<Boolean>)
