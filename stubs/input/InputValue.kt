package input

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue

/** `annotatedString` */
val TextFieldValue.annotated: AnnotatedString
    get() = annotatedString
