/*
 * Holds every argument of one media content call, plus its change flags, so that call can be run
 * again with the same values when a composer invokes this object. invoke rebuilds the call with
 * all thirty captured arguments and runs it through the composer it is given; the captured values
 * are vals and the instance keeps no other state.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import app1001.common.domain.model.Image
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.subscription.PremiumContentType
import kotlin.jvm.internal.Lambda
import app.lambdas.ComposerUtil
import widgets.ContentFlag

/**
 * Restart lambda that re-invokes the content composable with the captured arguments
 * and refreshed change flags.
 */
class ContentLambda(
    val contentLambda: () -> Unit,
    val onPlayClick: () -> Unit,
    val onPauseClick: () -> Unit,
    val onSeekClick: () -> Unit,
    val isPlaying: Boolean,
    val isLoading: Boolean,
    val isMuted: Boolean,
    val trackLabels: Map<*, *>,
    val image: Image,
    val aspectRatio: Float,
    val contentSlot: Function3<*, *, *, *>,
    val title: String,
    val items: List<*>,
    val titleStyle: TextStyle,
    val selectedItem: List<*>,
    val shape: ContentFlag,
    val onItemClick: (Any?) -> Unit,
    val subtitle: String,
    val subtitleStyle: TextStyle,
    val badges: List<*>,
    val contentType: Function2<*, *, *>,
    val premiumType: PremiumContentType,
    val scope: Function3<*, *, *, *>,
    val index: Int,
    val asset: MediaAsset,
    val borderShape: ContentFlag,
    val isEnabled: Boolean,
    val tags: List<*>,
    val isSelected: Boolean,
    val onTap: (Any?) -> Unit,
    val changedFlags: Int,
    val changedFlags2: Int,
    val changedFlags3: Int,
    val defaultFlags: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * The changed argument is ignored. The flags come from changedFlags with bit 0 forced on and
     * are passed through ComposerUtil.updateChangedFlags, so a stored 6 becomes 7 before the
     * update and a stored 7 stays 7.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Arguments go through in constructor order. Only the first flag word (with its lowest bit
        // set) is needed to run the body; the others and defaultFlags described arguments that are
        // all passed.
        val content: @Composable () -> Unit = { MediaContentScaffold(
            contentLambda,
            onPlayClick,
            onPauseClick,
            onSeekClick,
            isPlaying,
            isLoading,
            isMuted,
            trackLabels,
            image,
            aspectRatio,
            contentSlot,
            title,
            items,
            titleStyle,
            selectedItem,
            shape,
            onItemClick,
            subtitle,
            subtitleStyle,
            badges,
            contentType,
            premiumType,
            scope,
            index,
            asset,
            borderShape,
            isEnabled,
            tags,
            isSelected,
            onTap,
        ) }
        (content as Function2<Composer, Int, Unit>).invoke(composer, ComposerUtil.updateChangedFlags(changedFlags or 1))
    }
}
