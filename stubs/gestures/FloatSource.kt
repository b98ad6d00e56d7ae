package gestures

/** A function giving a Float (a velocity or position sample). */
typealias FloatSource = () -> Float
