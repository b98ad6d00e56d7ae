package appconfig

/** The applied app configuration, as the main view model holds it. */
typealias AppConfig = model.AppConfigState
