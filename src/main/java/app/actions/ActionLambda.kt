package app.actions

/**
 * A three-argument click action merged by kind. Kind 24 is the click of a telco account row:
 * it hands (eligibility code, provider name, id) on to the captured [target] action unchanged.
 */
class ActionLambda(
    private val target: Any?,
    private val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? = when (kind) {
        24 -> (target as (Any?, Any?, Any?) -> Any?).invoke(first, second, third)
        else -> throw IllegalArgumentException("ActionLambda has no kind $kind")
    }
}
