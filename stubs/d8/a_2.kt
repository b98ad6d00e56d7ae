package d8

/** The value type R8 specialised a `KClass.cast` check for (not recoverable): any value. */
typealias a_2 = Any
