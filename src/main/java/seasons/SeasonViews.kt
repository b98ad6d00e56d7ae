package seasons

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app1001.common.domain.model.Season

/** The season views of a show. */
object SeasonViews {

    /** One chip per season of [seasons], [selected] marked; a tap hands the season to [onSelect]. */
    @Composable
    fun SeasonSelector(selected: Season, seasons: List<Any?>, onSelect: (Any?) -> Unit) {
        Row(modifier = Modifier.padding(horizontal = 16.dp)) {
            seasons.filterIsInstance<Season>().forEach { season ->
                FilterChip(
                    selected = season.id == selected.id,
                    onClick = { onSelect(season) },
                    label = { Text(season.title.ifEmpty { season.seasonNumber.toString() }) },
                    modifier = Modifier.padding(end = 8.dp),
                )
            }
        }
    }

    /** [SeasonSelector] called the way compiled code calls it. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("SeasonSelectorCompiled")
    fun SeasonSelector(selected: Season, seasons: List<Any?>, onSelect: (Any?) -> Unit, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { SeasonSelector(selected, seasons, onSelect) }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
