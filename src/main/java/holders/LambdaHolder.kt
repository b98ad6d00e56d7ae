package holders

/** Holds a one-argument function read from a state and calls it. */
class LambdaHolder(private val fn: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = fn(value)
}
