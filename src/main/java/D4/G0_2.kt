package D4

/**
 * The transform of a three-flow `combine`: the three latest values together ([arity] and the
 * continuation are those of the compiled lambda).
 */
class G0_2(@Suppress("UNUSED_PARAMETER") arity: Int, @Suppress("UNUSED_PARAMETER") continuation: Any?) :
    suspend (Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?, third: Any?): Any? = Triple(first, second, third)
}
