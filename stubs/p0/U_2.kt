package p0

import androidx.compose.ui.graphics.TransformOrigin

/** Minified `androidx.compose.ui.graphics.TransformOrigin`. */
typealias U_2 = TransformOrigin

/** `packedValue`; the packed form is internal to Compose, so the value itself is handed on. */
val TransformOrigin.a: TransformOrigin
    get() = this

/** `TransformOrigin.Center` */
val TransformOrigin.Companion.b: TransformOrigin
    get() = TransformOrigin.Center
