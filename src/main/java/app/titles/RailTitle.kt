package app.titles

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import theme.LocalAppColors

/**
 * Title of a rail's header. [color] and [fontWeight] default to the theme's title colour and bold;
 * [style] replaces the rail title style when given.
 */
@Composable
fun RailTitle(
    title: String,
    color: Color = Color.Unspecified,
    style: TextStyle? = null,
    fontWeight: FontWeight? = null,
    modifier: Modifier = Modifier,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    maxLines: Int = 1,
) {
    val colors = LocalAppColors.current
    Text(
        text = title,
        modifier = modifier,
        style = style ?: TextStyle(fontSize = 18.sp, lineHeight = 24.sp),
        color = if (color == Color.Unspecified) colors.title else color,
        fontWeight = fontWeight ?: FontWeight.Bold,
        overflow = overflow,
        maxLines = maxLines,
    )
}
