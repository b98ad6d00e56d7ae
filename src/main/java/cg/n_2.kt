package cg

/** Receives the events of a view state's items. */
typealias n_2 = (Any?) -> Unit
