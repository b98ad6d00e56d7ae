package selection

/** Receives what the user picked or did on a screen (the main view model's event handler). */
typealias SelectionHandler = (Any?) -> Unit
