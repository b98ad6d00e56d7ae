@file:OptIn(InternalComposeApi::class)

package W

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi

/**
 * Minified `androidx.compose.runtime.ComposerImpl` (internal to the runtime), used through its
 * public interface `Composer`. The shrunk members below hand on to the real ones.
 */
typealias o_2 = Composer

/** `getSkipping()` */
fun Composer.y(): Boolean = skipping

/** `skipToGroupEnd()` */
fun Composer.O() = skipToGroupEnd()

/** `inserting` */
val Composer.O: Boolean
    get() = inserting

/** `compoundKeyHash` */
val Composer.P: Int
    get() = compoundKeyHash

/**
 * `shouldExecute(parametersChanged, flags)` (Compose 1.8), flags first as the compiled code passes
 * them. In the 1.7 runtime the body runs when a parameter changed or the composer is not skipping.
 */
@Suppress("UNUSED_PARAMETER")
fun Composer.L(flags: Int, parametersChanged: Boolean): Boolean = parametersChanged || !skipping

/** `startReplaceGroup(key)` */
fun Composer.U(key: Int) = startReplaceGroup(key)

/** `end(isNode)`: closes a node, or the replace group opened by [U]. */
fun Composer.q(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** `startReusableNode()` */
fun Composer.Y() = startReusableNode()

/** `createNode(factory)` */
fun <T> Composer.l(factory: () -> T) = createNode(factory)

/** `useNode()` */
fun Composer.i0() = useNode()

/** `getCurrentCompositionLocalMap()` */
fun Composer.m(): CompositionLocalMap = currentCompositionLocalMap

/** `rememberedValue()` */
fun Composer.I(): Any? = rememberedValue()

/** `updateRememberedValue(value)` */
fun Composer.f0(value: Any?) = updateRememberedValue(value)

/** `changed(Any?)` */
fun Composer.g(value: Any?): Boolean = changed(value)

/** `changedInstance(Any?)` */
fun Composer.i(value: Any?): Boolean = changedInstance(value)

/** `consume(local)` */
fun <T> Composer.k(key: CompositionLocal<T>): T = consume(key)
