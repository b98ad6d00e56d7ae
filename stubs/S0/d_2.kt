package S0

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

/** Minified `androidx.compose.ui.text.AnnotatedString.Builder`. */
typealias d_2 = AnnotatedString.Builder

/** `pushStyle(style)` */
fun AnnotatedString.Builder.f(style: SpanStyle): Int = pushStyle(style)

/** `append(text)` */
fun AnnotatedString.Builder.b(text: String) = append(text)

/** `pop(index)` */
fun AnnotatedString.Builder.d(index: Int) = pop(index)

/** `toAnnotatedString()` */
fun AnnotatedString.Builder.g(): AnnotatedString = toAnnotatedString()
