package navigation

/** Leaves the current screen. */
typealias BackAction = () -> Unit
