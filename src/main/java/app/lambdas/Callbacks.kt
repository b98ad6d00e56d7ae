package app.lambdas

/** A screen action without arguments. */
typealias Action = () -> Unit

/** A screen callback without arguments. */
typealias Callback = () -> Unit
