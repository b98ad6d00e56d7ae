package R5

/** Minified Coil `coil.size.Dimension.Pixels`. */
typealias a_2 = coil.size.Dimension.Pixels

/** Minified Coil `coil.size.Scale`. */
typealias f_2 = coil.size.Scale
