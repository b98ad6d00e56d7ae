package app.config

import app.auth.session.AuthTokenRefresher

/** The app's build facts that analytics report. */
object AppConfig {
    /** The release version, as the gateway requests also send it. */
    val APP_VERSION: String get() = AuthTokenRefresher.APP_VERSION
}
