/*
 * Supplies composable content as one two-argument lambda, where the first argument is the
 * Composer, the second is the changed-flags int, and kind picks what to emit. Kind 2 and any kind
 * above 3 call Ig.U_2.b with a string-resource title and a nested ComposeContentLambda of kind 1
 * or 3 that carries the same captured block. Those nested kinds pass the block to Ig.U_2.a.
 */
package app.lambdas

import androidx.compose.runtime.Composer

import kotlin.jvm.internal.Lambda

import tv.app1001.android.R

import W.o_2
import W.L
import W.O
import W.y
import i0.a

class ComposeContentLambda(
    val captured: Any?,
    val kind: Int
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val parametersChanged = (changed and 3) != 2
                val flags = changed and 1
                val composerImpl = composer as o_2
                if (composerImpl.L(flags, parametersChanged)) {
                    // running the content always fails
                    throw NullPointerException()
                }
                composerImpl.O()
                return Unit

            }

            1 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // When bits 0, 1 and 3 of changed read exactly 2 (as for 2 or 6) and y() is true,
                // the content is skipped through O. Values such as 3 or 10 always emit it.
                if ((changed and 0xb) == 2 && (composer as o_2).y()) {
                    composer.O()
                } else {
                    Ig.U_2.a(captured as () -> Any?, composer, 0)
                }
                return Unit

            }

            2 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0xb) == 2 && (composer as o_2).y()) {
                    composer.O()
                } else {
                    val modifier = i0.p.a
                    // Kind 2 passes i0.p.a as the modifier, takes its title from
                    // R.string.accountSettings, and wraps its kind 1 content with e0.c_2.e under a
                    // fixed key.
                    val title = t4.d_2.d(R.string.accountSettings, 0, composer)
                    Ig.U_2.b(
                        modifier, 0L, 0L, e0.c_2.e(856006374, composer, ComposeContentLambda(captured, 1)), title,
                        null, null, 0L, composer, 3078, 230
                    )
                }
                return Unit
            }

            3 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0xb) == 2 && (composer as o_2).y()) {
                    composer.O()
                } else {
                    Ig.U_2.a(captured as () -> Any?, composer, 0)
                }
                return Unit

            }

            else -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()

                if ((changed and 0xb) == 2 && (composer as o_2).y()) {
                    composer.O()
                } else {
                    // This branch passes a null modifier, takes its title from
                    // R.string.mySubscriptions, and wraps kind 3 content under its own key.
                    Ig.U_2.b(
                        null, 0L, 0L, e0.c_2.e(722406070, composer, ComposeContentLambda(captured, 3)),
                        t4.d_2.d(R.string.mySubscriptions, 0, composer), null, null, 0L, composer, 3072, 231
                    )
                }
                return Unit

            }

        }
    }
}
