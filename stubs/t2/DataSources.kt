package t2

/** Minified media3 `androidx.media3.datasource.DataSource.Factory`. */
typealias g_2 = androidx.media3.datasource.DataSource.Factory

/** Minified media3 `androidx.media3.datasource.DataSource`. */
typealias h_2 = androidx.media3.datasource.DataSource
