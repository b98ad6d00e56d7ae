package androidx.lifecycle

/** Minified `ViewModelProvider.Factory`. */
typealias b0_2 = ViewModelProvider.Factory
