/*
 * Draws the sign-in prompt's title and message in a padded column with the theme's colours, and
 * only while its state is visible. A second overload takes a Composer and change flags and invokes
 * a lambda that wraps the first.
 */
package auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import authmodal.AuthModal
import authmodal.AuthModalState
import theme.LocalAppColors

/** The sign-in prompt's views. */
object AuthModalViews {

    /** The prompt's text, while [state] is visible; [modal] says which prompt it is. */
    @Composable
    fun AuthModalContent(state: AuthModalState, modal: AuthModal, modifier: Modifier) {
        // Returns before emitting anything, so a hidden prompt takes no space in the layout.
        if (!state.isVisible) return
        val colors = LocalAppColors.current
        Column(modifier = modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // An empty title falls back to the name of the [modal] enum entry, so the prompt never
            // shows a blank heading.
            Text(state.title.ifEmpty { modal.name }, color = colors.title, fontSize = 20.sp)
            // The message is shown as given, even when it is empty.
            Text(state.message, color = colors.bodyText, fontSize = 14.sp)
        }
    }

    /** [AuthModalContent] called the way compiled code calls it. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("AuthModalContentCompiled")
    fun AuthModalContent(state: AuthModalState, modal: AuthModal, modifier: Modifier, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { AuthModalContent(state, modal, modifier) }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
