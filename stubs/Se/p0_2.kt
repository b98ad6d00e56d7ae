package Se

/** Minified `kotlinx.coroutines.Job`. */
typealias p0_2 = kotlinx.coroutines.Job
