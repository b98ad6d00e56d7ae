package app.auth

/** The Mika content repository reaches the stored auth data under this name; it is the local auth data source. */
typealias AuthStateHolder = datasource.LocalUserAuthDataSource
