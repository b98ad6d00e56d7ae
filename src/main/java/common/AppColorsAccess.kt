@file:OptIn(InternalComposeApi::class)

package common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import theme.AppColors
import theme.LocalAppColors

/** The app colours of the surrounding theme. */
@Composable
fun appColors(): AppColors = LocalAppColors.current

/** The app colours of the surrounding theme, read the way compiled code reads them. */
fun appColors(composer: Composer): AppColors = composer.consume(LocalAppColors)
