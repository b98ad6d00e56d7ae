package v

/** Minified provider of a top bar title's alpha (read on every draw). */
typealias j0_2 = () -> Float
