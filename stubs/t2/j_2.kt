package t2

/** Minified media3 `DataSourceInputStream`. */
typealias j_2 = androidx.media3.datasource.DataSourceInputStream
