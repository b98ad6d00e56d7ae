/*
 * Lays out an asset's details page as one vertically scrolling column. At the top is an artwork
 * box with back and preview controls drawn over it, followed by a padded column of text blocks and
 * composable slots supplied by the caller. The caller owns all state: this function only reads
 * flags such as isPlaying, isLoading and isMuted, and forwards taps to the given lambdas. Several
 * slots arrive as untyped function values and are cast to composable call shapes. They are then
 * invoked in this order: contentType, contentSlot, the tags, and scope.
 */
package app.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app1001.common.domain.model.Image
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.subscription.PremiumContentType
import coil.compose.AsyncImage
import theme.AppTheme
import tv.app1001.android.R
import widgets.ContentFlag

/**
 * The details page of an asset: its artwork ([image], at [aspectRatio]) with the back button
 * ([contentLambda]) and the preview controls (play [onPlayClick] / pause [onPauseClick] while
 * [isPlaying], a spinner while [isLoading], the sound toggle [onSeekClick] showing [isMuted]); then
 * the [title] and its labels ([items]: year, length, genres, ratings), the [badges], the premium
 * note when [premiumType] is not free, the [subtitle] (description) and the details
 * ([trackLabels]: label to value), the [contentType] and [contentSlot] sections, and the [tags]
 * (those in [selectedItem] highlighted), each handed to [onItemClick] when tapped. The artwork
 * reports taps of an enabled ([isEnabled]) page to [onTap] with the [asset]; [scope] comes after the
 * tags, at the position [index] of the page's sections.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
@Composable
fun MediaContentScaffold(
    contentLambda: () -> Unit,
    onPlayClick: () -> Unit,
    onPauseClick: () -> Unit,
    onSeekClick: () -> Unit,
    isPlaying: Boolean,
    isLoading: Boolean,
    isMuted: Boolean,
    trackLabels: Map<*, *>,
    image: Image,
    aspectRatio: Float,
    contentSlot: Function3<*, *, *, *>,
    title: String,
    items: List<*>,
    titleStyle: TextStyle,
    selectedItem: List<*>,
    shape: ContentFlag,
    onItemClick: (Any?) -> Unit,
    subtitle: String,
    subtitleStyle: TextStyle,
    badges: List<*>,
    contentType: Function2<*, *, *>,
    premiumType: PremiumContentType,
    scope: Function3<*, *, *, *>,
    index: Int,
    asset: MediaAsset,
    borderShape: ContentFlag,
    isEnabled: Boolean,
    tags: List<*>,
    isSelected: Boolean,
    onTap: (Any?) -> Unit,
) {
    val colors = AppTheme.colors
    // The whole page, artwork included, scrolls as one column.
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).testTag("media_content")) {
        // The box uses aspectRatio when it is positive and the image's own ratio otherwise, so 0f
        // with a 16:9 image gives a 16:9 box. Taps on the artwork are ignored while isEnabled is
        // false, but the buttons drawn over it still respond.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(if (aspectRatio > 0f) aspectRatio else image.aspectRatio)
                .clickable(enabled = isEnabled) { onTap(asset) },
        ) {
            AsyncImage(
                model = image.url,
                contentDescription = title,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
            )
            // The box draws its children in order, so the back button and the controls sit above
            // the image.
            IconButton(onClick = contentLambda, modifier = Modifier.align(Alignment.TopStart).testTag("media_back")) {
                Icon(Icons.Filled.KeyboardArrowLeft, contentDescription = null)
            }
            Row(modifier = Modifier.align(Alignment.BottomEnd).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // Loading takes priority over playing: while isLoading, the spinner replaces the
                // play/pause button whatever isPlaying says.
                when {
                    isLoading -> CircularProgressIndicator(modifier = Modifier.padding(8.dp))
                    isPlaying -> IconButton(onClick = onPauseClick, modifier = Modifier.testTag("media_pause")) {
                        Icon(painterResource(R.drawable.ic_pause), contentDescription = null)
                    }
                    else -> IconButton(onClick = onPlayClick, modifier = Modifier.testTag("media_play")) {
                        Icon(painterResource(R.drawable.ic_play), contentDescription = null)
                    }
                }
                // The sound button is always shown. Its icon follows isMuted, and a tap calls
                // onSeekClick.
                IconButton(onClick = onSeekClick, modifier = Modifier.testTag("media_sound")) {
                    Icon(if (isMuted) Icons.Filled.VolumeOff else Icons.Filled.VolumeUp, contentDescription = null)
                }
            }
        }
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(text = title, style = titleStyle, color = colors.title)
            // Null and blank labels are dropped before joining, so [2021, null, "", "Drama"] shows
            // "2021 · Drama". If no labels are left, the line is omitted.
            val labels = items.mapNotNull { it?.toString() }.filter { it.isNotBlank() }
            if (labels.isNotEmpty()) {
                Text(text = labels.joinToString(" · "), color = colors.textSecondary)
            }
            // Badges drop only nulls. Each one is drawn as a chip filled with the accent colour,
            // in the given shape.
            val marks = badges.mapNotNull { it?.toString() }
            if (marks.isNotEmpty()) {
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    for (mark in marks) {
                        Text(
                            text = mark,
                            color = colors.onAccent,
                            modifier = Modifier.background(colors.accent, shape).padding(horizontal = 6.dp, vertical = 2.dp),
                        )
                    }
                }
            }
            // The premium note depends only on premiumType.isFree(), and its text comes from a
            // fixed string resource.
            if (!premiumType.isFree()) {
                Text(text = stringResource(R.string.accessSubtitlePremiumContent), color = colors.accent)
            }
            if (subtitle.isNotEmpty()) Text(text = subtitle, style = subtitleStyle, color = colors.bodyText)
            // Details appear in the map's iteration order, with each key and value turned into
            // text by toString, so a null value shows as "null".
            for ((label, value) in trackLabels) {
                detail.DetailSection.Content(label.toString(), value.toString())
            }
            (contentType as (Composer, Int) -> Unit).invoke(currentComposer, 0)
            (contentSlot as (ColumnScope, Composer, Int) -> Unit).invoke(this, currentComposer, 0)
            // Before the tags, contentType and then contentSlot are invoked with the current
            // composer, and contentSlot receives this column as its scope. After the tags, scope
            // is called the same way, so its content ends the page.
            if (tags.isNotEmpty()) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    for (tag in tags) {
                        // A tag is highlighted when selectedItem contains it by equality. A tap
                        // hands the tag object itself, not its text, to onItemClick.
                        val selected = tag in selectedItem
                        Text(
                            text = tag.toString(),
                            color = if (selected) colors.accent else colors.textSecondary,
                            modifier = Modifier
                                .border(BorderStroke(1.dp, if (selected) colors.accent else colors.divider), borderShape)
                                .clickable { onItemClick(tag) }
                                .padding(horizontal = 10.dp, vertical = 4.dp),
                        )
                    }
                }
            }
            (scope as (ColumnScope, Composer, Int) -> Unit).invoke(this, currentComposer, 0)
        }
    }
}
