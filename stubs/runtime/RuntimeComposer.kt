package runtime

import androidx.compose.runtime.Composer

/** `getSkipping()` */
fun Composer.isSkipping(): Boolean = skipping

/** `startReplaceGroup(key)` */
fun Composer.startGroup(key: Int) = startReplaceGroup(key)

/** `end(isNode)`: closes a node, or the group opened by [startGroup]. */
fun Composer.endGroup(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
