package app.ui.theme

import androidx.compose.ui.graphics.Color

/** The app theme (see theme.AppTheme): AppTheme.colors reads the current colours. */
typealias AppTheme = theme.AppTheme

/** Colour of warning notices; the same as app.theme.warning. */
val WarningColor: Color = app.theme.warning
