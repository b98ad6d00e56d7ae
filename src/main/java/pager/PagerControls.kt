/*
 * Draws navigation for a paged carousel: a row with a back arrow, one small dot per page and a
 * forward arrow. The arrow clicks go straight to the caller's callbacks, and the row keeps no page
 * state. A second PagerDots overload takes an explicit Composer and changed flags and runs the
 * composable version through a lambda. hideSheetThen only forwards to the shared CommonUi helper.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import common.CommonUi
import kotlinx.coroutines.CoroutineScope
import theme.LocalAppColors

/** The controls of a paged carousel. */
object PagerControls {

    /** Hides the carousel's sheet, then runs [action] (as the other sheets do). */
    fun hideSheetThen(scope: CoroutineScope, sheetState: SheetState, action: () -> Unit) =
        CommonUi.hideSheetThen(scope, sheetState, action)

    /** One dot per page of [pages] between the previous ([onPrevious]) and next ([onNext]) arrows. */
    @Composable
    fun PagerDots(pages: List<Any?>, onPrevious: () -> Unit, onNext: () -> Unit) {
        // Read once per composition, so both arrows and every dot use the same palette.
        val colors = LocalAppColors.current
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onPrevious) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null, tint = colors.iconPrimary)
            }
            // Only the list's size matters: each entry gives one 8 dp circle in the inactive
            // color, so an empty list leaves just the two arrows.
            pages.forEach { _ -> Box(Modifier.size(8.dp).background(colors.inactive, CircleShape)) }
            IconButton(onClick = onNext) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = colors.iconPrimary)
            }
        }
    }

    /** [PagerDots] called the way compiled code calls it. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("PagerDotsCompiled")
    fun PagerDots(pages: List<Any?>, onPrevious: () -> Unit, onNext: () -> Unit, composer: Composer, changed: Int) {
        // The composable lambda is invoked as a plain two-argument function, so the given composer
        // and changed flags are passed on.
        val body: @Composable () -> Unit = { PagerDots(pages, onPrevious, onNext) }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
