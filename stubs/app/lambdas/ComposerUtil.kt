package app.lambdas

/** Compose runtime's `updateChangedFlags`, as the restart lambdas call it. */
object ComposerUtil {
    fun updateChangedFlags(flags: Int): Int = W.RecomposeScopes.updateChangedFlags(flags)
}
