package input

import androidx.compose.ui.text.AnnotatedString

/** Takes a piece of styled text (e.g. pasted into a field). */
fun interface TextReceiver {
    fun receive(text: AnnotatedString)
}
