/*
 * Draws the player's settings as a panel at the bottom of a dimmed scrim, with three columns built
 * by one shared column helper. Each column finds its selected row by matching the current value
 * against its list: audio by the pair's second value, subtitles and qualities by id. It reports a
 * position in that list, not an id, so the caller must map the index back to its own list. The
 * subtitle and quality columns add a leading row that reports -1.
 */
package settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import tv.app1001.android.R

/**
 * The player's settings panel: audio track, subtitles and video quality, side by side. A choice
 * reports the index of the chosen entry; -1 stands for subtitles off and for automatic quality.
 * Tapping outside the panel dismisses it. Nothing shows unless [show].
 */
@Composable
fun PlayerSettingsSheet(
    show: Boolean,
    selectedAudioTrack: String?,
    selectedSubtitle: String?,
    selectedQuality: String?,
    audioTracks: List<Pair<String, String>>,
    subtitles: List<SubtitleTrack>,
    qualities: List<VideoQuality>,
    onDismiss: () -> Unit,
    onSubtitleSelected: (Int) -> Unit,
    onAudioTrackSelected: (Int) -> Unit,
    onQualitySelected: (Int) -> Unit,
) {
    // Returning before any layout means a hidden sheet emits nothing, so no scrim is there to
    // catch taps.
    if (!show) return
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f)).clickable(onClick = onDismiss),
        contentAlignment = Alignment.BottomCenter,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFF1C1C1E), RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                // Taps inside the panel must not reach the dismissing scrim.
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Audio rows show each pair's first value and have no leading row, so an unmatched
            // selection (-1) leaves no row marked.
            SettingsColumn(
                title = stringResource(R.string.player_audio),
                options = audioTracks.map { it.first },
                selected = audioTracks.indexOfFirst { it.second == selectedAudioTrack },
                onSelected = onAudioTrackSelected,
                modifier = Modifier.weight(1f),
            )
            // A subtitle's label falls back from label to language to id.
            SettingsColumn(
                title = stringResource(R.string.player_subtitles),
                options = subtitles.map { it.label ?: it.language ?: it.id },
                selected = subtitles.indexOfFirst { it.id == selectedSubtitle },
                onSelected = onSubtitleSelected,
                noneLabel = stringResource(R.string.player_off),
                modifier = Modifier.weight(1f),
            )
            // A quality without a label shows its bitrate divided by 1000 with integer division;
            // for example, 2500000 shows as "2500 kbps".
            SettingsColumn(
                title = stringResource(R.string.player_quality),
                options = qualities.map { it.label ?: "${it.bitrate / 1000} kbps" },
                selected = qualities.indexOfFirst { it.id == selectedQuality },
                onSelected = onQualitySelected,
                noneLabel = stringResource(R.string.player_auto),
                modifier = Modifier.weight(1f),
            )
        }
    }
}

/** One list of choices; with [noneLabel] it starts with an entry reported as -1. */
@Composable
private fun SettingsColumn(
    title: String,
    options: List<String>,
    selected: Int,
    onSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    noneLabel: String? = null,
) {
    // Each column scrolls on its own, so long track lists scroll within the panel.
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        Text(text = title, color = Color.White, fontWeight = FontWeight.Bold, modifier = Modifier.padding(bottom = 8.dp))
        // Any negative selection marks this row, so a current value that matches nothing shows as
        // Off or Auto.
        if (noneLabel != null) SettingsOption(noneLabel, selected < 0) { onSelected(-1) }
        // Options are mapped one-to-one from the source list, so each reported index is also a
        // position in that list.
        options.forEachIndexed { index, label -> SettingsOption(label, index == selected) { onSelected(index) } }
    }
}

@Composable
private fun SettingsOption(label: String, selected: Boolean, onClick: () -> Unit) {
    // The whole row is clickable, not just the radio button, and both run the same onClick.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = selected, onClick = onClick)
        Text(text = label, color = Color.White)
    }
}
