package I0

import androidx.compose.ui.platform.SoftwareKeyboardController

/** Minified `SoftwareKeyboardController`. */
typealias i1_2 = SoftwareKeyboardController

/** Minified `DelegatingSoftwareKeyboardController` (internal to Compose UI), used through its interface. */
typealias A0_2 = SoftwareKeyboardController

/** `hide()` */
fun SoftwareKeyboardController.a() = hide()
