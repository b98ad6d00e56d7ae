package e

/** Minified `androidx.lifecycle.LifecycleOwner`. */
typealias m_2 = androidx.lifecycle.LifecycleOwner
