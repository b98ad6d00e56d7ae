package input

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue

/** `androidx.compose.ui.text.input.TextFieldValue` under the name the compiled code gives it. */
typealias InputValue = TextFieldValue

/** `annotatedString` */
val TextFieldValue.annotated: AnnotatedString
    get() = annotatedString
