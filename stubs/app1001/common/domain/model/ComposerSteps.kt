package app1001.common.domain.model

import androidx.compose.runtime.Composer

/** R8 outline of consecutive Compose `end(isNode)` calls, closing groups and nodes in order. */
object ComposerSteps {
    fun endGroups(composer: Composer, vararg isNode: Boolean) {
        for (node in isNode) {
            if (node) composer.endNode() else composer.endReplaceGroup()
        }
    }
}
