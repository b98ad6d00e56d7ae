package md

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import theme.AppColors
import theme.LocalAppColors

/** The theme as the compiled screens read it: colours ([P]) and text styles ([Y]). */
object i_2 {
    @Composable
    fun P(): Colors = Colors(LocalAppColors.current)

    @Composable
    fun Y(): Typography = Typography(MaterialTheme.typography)

    class Colors(private val colors: AppColors) {
        /** Text on a field. */
        fun f(): Color = colors.textPrimary

        /** Background of a field. */
        fun h(): Color = colors.fieldBackground

        /** Background of a menu or sheet. */
        fun i(): Color = colors.sheetBackground
    }

    class Typography(private val typography: androidx.compose.material3.Typography) {
        /** The body styles. */
        fun a(): Body = Body(typography)
    }

    class Body(typography: androidx.compose.material3.Typography) {
        /** Body text of a field. */
        val i: TextStyle = typography.bodyLarge
    }
}
