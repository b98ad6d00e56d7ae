package S0

import androidx.compose.ui.text.PlatformTextStyle

/** Minified `androidx.compose.ui.text.PlatformTextStyle`: the style without font padding. */
fun x_2(): PlatformTextStyle = PlatformTextStyle(includeFontPadding = false)
