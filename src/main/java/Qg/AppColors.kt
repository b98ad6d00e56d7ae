package Qg

import androidx.compose.ui.graphics.Color

/** The app colours of the surrounding theme (see theme.LocalAppColors). */
val LocalAppColors = theme.LocalAppColors

/** Colour of screen titles. */
val TitleTextColor: Color = theme.AppColors.Dark.title
