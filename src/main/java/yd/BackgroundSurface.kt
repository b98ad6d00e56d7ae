/*
 * Lays the caller's content in a box filled with one color, with the background applied after
 * whatever the caller's modifier already sets.
 */
package yd

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A full background of [color] under [content]. */
@Composable
fun BackgroundSurface(modifier: Modifier, color: Color, content: @Composable BoxScope.() -> Unit) {
    Box(modifier = modifier.background(color), content = content)
}
