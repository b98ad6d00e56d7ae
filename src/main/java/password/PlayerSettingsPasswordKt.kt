package password

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The player settings' parental PIN prompt. */
object PlayerSettingsPasswordKt {

    /** The prompt's [text] as a button that asks for the PIN ([onClick]). */
    @Composable
    fun PasswordPrompt(text: String, onClick: () -> Unit, modifier: Modifier) {
        TextButton(onClick = onClick, modifier = modifier.padding(8.dp)) { Text(text) }
    }

    /** [PasswordPrompt] called the way compiled code calls it. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("PasswordPromptCompiled")
    fun PasswordPrompt(text: String, onClick: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { PasswordPrompt(text, onClick, modifier) }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
