package app.ui.helpers

import androidx.compose.runtime.Composable
import app.localization.localizedString
import java.util.IllegalFormatException

/** The dictionary's text for [key] with [arg] put in its placeholder (the text as is when it has none). */
@Composable
fun formattedString(key: String, arg: String): String {
    val text = localizedString(key)
    return try {
        String.format(text, arg)
    } catch (e: IllegalFormatException) {
        text
    }
}
