package app.auth.token

/** The clients reach the stored gateway tokens under this name; it is the local auth data source. */
typealias AuthTokenManager = datasource.LocalUserAuthDataSource
