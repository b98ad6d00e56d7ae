package v6

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.ui.graphics.vector.ImageVector

/** R8-merged static facade. */
object a_2 {
    /** The material "clear" icon (`Icons.Filled.Clear`). */
    fun A(): ImageVector = Icons.Filled.Clear

    /** Bitmovin `Player.off(listener)`: removes [listener] from every event it listens to. */
    @Suppress("UNCHECKED_CAST")
    fun H(player: com.bitmovin.player.api.Player, listener: (Nothing) -> Unit) =
        player.off(listener as (com.bitmovin.player.api.event.Event) -> Unit)

    /**
     * An unidentified composable of the merged restart lambdas (only use: ComposeLambda case 10,
     * which no code builds): draws [content] aligned by [alignment] for [state].
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun f(
        state: P.j_2,
        alignment: androidx.compose.ui.Alignment,
        content: androidx.compose.runtime.internal.ComposableLambda,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        val body: @androidx.compose.runtime.Composable () -> Unit = {
            androidx.compose.foundation.layout.Box(contentAlignment = alignment) {
                (content as @androidx.compose.runtime.Composable () -> Unit)()
            }
        }
        (body as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, changed)
    }
}
