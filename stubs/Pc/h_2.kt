package Pc

/** Minified `javax.inject.Provider` (dagger's provider of a binding). */
typealias h_2 = javax.inject.Provider<*>
