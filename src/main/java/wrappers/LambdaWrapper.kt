package wrappers

/** Wraps a one-argument function read from a state, so the caller gets a stable function object. */
class LambdaWrapper(private val fn: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = fn(value)
}
