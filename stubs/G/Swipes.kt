package G

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animateTo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.lottie.TypeBuilderAdapter
import kotlinx.coroutines.CoroutineScope

/** Compose foundation's threshold of the merged swipe animation (its value was not recovered: any positive swipe). */
object V_2 {
    val a: Dp = 0.dp
}

/** Settles the swipe already running in [adapter] back to rest, continuing its motion. */
class T_2(private val adapter: TypeBuilderAdapter, @Suppress("UNUSED_PARAMETER") continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (adapter.target as AnimationState<Float, AnimationVector1D>).animateTo(0f, sequentialAnimation = true)
    }
}

/** Animates a new swipe in [adapter] back to rest. */
class U_2(private val adapter: TypeBuilderAdapter, @Suppress("UNUSED_PARAMETER") continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (adapter.target as AnimationState<Float, AnimationVector1D>).animateTo(0f)
    }
}
