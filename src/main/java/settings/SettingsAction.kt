package settings

/** The settings screen's events, under the name the action dispatcher casts them to. */
typealias SettingsAction = app.settings.SettingsEvent
