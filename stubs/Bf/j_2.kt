package Bf

import androidx.compose.runtime.Composer

/**
 * R8-merged composable lambda class of the app, one body per kind. Kind 22 (SubscriptionLambda
 * kind 22, which no code builds: content of `x.l.a` with insets) was not recovered: its body is
 * not in the decompiled sources, so invoking it fails.
 */
class j_2(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        throw UnsupportedOperationException("Bf.j_2 kind $kind: body not recovered")
    }
}
