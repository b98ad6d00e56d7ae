package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import app.ads.bridge.ActionButton
import app.lambdas.ComposerUtil

/** Restart lambda that recomposes [ActionButton] with the captured arguments. */
class PlaybackControlsLambda(
    val videoOnlyPlayback: Boolean,
    val backgroundColor: Boolean,
    val movieDetailsVisible: Boolean,
    val activeStreamIndex: Int,
    val onStreamSelected: () -> Unit,
    val controlButtonSlot: Modifier,
    val titleBackgroundColor: Int,
    val titleDetailsModifier: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerObject: Any?, changedObject: Any?): Any? {
        val composer = composerObject as Composer
        (changedObject as Number).toInt()
        // The incoming changed value is converted but ignored. The forwarded flags always come
        // from the captured titleBackgroundColor with bit 0 forced on; titleDetailsModifier (the
        // default mask) is not needed, as every argument is passed.
        val changedFlags = ComposerUtil.updateChangedFlags(titleBackgroundColor or 1)
        val button: @Composable () -> Unit = { ActionButton(
            videoOnlyPlayback,
            backgroundColor,
            movieDetailsVisible,
            activeStreamIndex,
            onStreamSelected,
            controlButtonSlot,
        ) }
        (button as Function2<Composer, Int, Unit>).invoke(composer, changedFlags)
        // Returns Unit because the Function2 contract needs an Any? result. The work is done by
        // the ActionButton call.
        return Unit
    }
}
