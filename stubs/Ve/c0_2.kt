package Ve

/** Minified Compose `State` (a remembered state read through its value). */
typealias c0_2 = androidx.compose.runtime.State<*>
