package app.session.logging

/**
 * A value handed out on demand: [invoke] gives [value] ([kind] 10: the Mika configuration a search
 * client was set up from).
 */
class DispatchingThunk(
    private val value: Any?,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = value
}
