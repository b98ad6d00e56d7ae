package Ig

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import tv.app1001.android.R

/**
 * The app's top bar parts (minified app code), called from compiled composable lambdas with the
 * composer handed in: [a] is the back button, [b] the top bar.
 */
object U_2 {

    /** The back button: an arrow that runs [onClick]. */
    @Suppress("UNCHECKED_CAST")
    fun a(onClick: () -> Any?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            IconButton(onClick = { onClick() }, modifier = Modifier.testTag("top_bar_back")) {
                Icon(painterResource(R.drawable.ic_back), contentDescription = null)
            }
        }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /**
     * The top bar with [title] and [navigationIcon] (a composable lambda). Colors are ARGB values
     * packed as Compose colors; a parameter whose bit is set in [defaults] takes its default
     * ([modifier] bit 0, the container and content colors bits 1 and 2, the title color bit 7).
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun b(
        modifier: Modifier?,
        containerColor: Long,
        contentColor: Long,
        navigationIcon: Any?,
        title: String,
        actions: Any?,
        windowInsets: Any?,
        titleColor: Long,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        fun color(value: Long, bit: Int): Color = if (defaults and (1 shl bit) != 0) Color.Unspecified else Color(value.toULong())
        val content: @Composable () -> Unit = {
            val colors = TopAppBarDefaults.topAppBarColors()
            TopAppBar(
                title = { Text(title, color = color(titleColor, 7).takeOrElse(colors.titleContentColor)) },
                modifier = if (defaults and 1 != 0) Modifier else modifier ?: Modifier,
                navigationIcon = { (navigationIcon as? @Composable () -> Unit)?.invoke() },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = color(containerColor, 1).takeOrElse(colors.containerColor),
                    navigationIconContentColor = color(contentColor, 2).takeOrElse(colors.navigationIconContentColor),
                ),
            )
        }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    private fun Color.takeOrElse(other: Color): Color = if (this == Color.Unspecified) other else this
}
