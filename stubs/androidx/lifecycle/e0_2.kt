package androidx.lifecycle

/** Minified `ViewModelStore`. */
typealias e0_2 = ViewModelStore
