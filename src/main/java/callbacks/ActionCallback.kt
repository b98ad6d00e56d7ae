package callbacks

/** A screen's action sink (a function object such as the player's action dispatcher). */
typealias ActionCallback = (Any?) -> Any?
