package D7

/**
 * R8-merged exception class; kind 4 is ktor's `UnsafeHeaderException`: the header [value] is set
 * by the engine and may not be set by hand.
 */
class a_2(val value: Any?, val kind: Int) : IllegalArgumentException(
    if (kind == 4) "Header(s) $value are controlled by the engine and cannot be set explicitly" else value?.toString(),
)
