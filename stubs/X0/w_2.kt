package X0

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue

/** Minified `androidx.compose.ui.text.input.TextFieldValue`. */
typealias w_2 = TextFieldValue

/** `TextFieldValue.annotatedString` */
val TextFieldValue.a: AnnotatedString
    get() = annotatedString

/** `AnnotatedString.text` */
val AnnotatedString.b: String
    get() = text
