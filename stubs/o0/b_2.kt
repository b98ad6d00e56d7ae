package o0

import androidx.compose.ui.geometry.Offset

/** Minified `androidx.compose.ui.geometry.Offset` (boxed). */
typealias b_2 = Offset

/** The packed value: x in the high 32 bits, y in the low 32, as Compose packs an Offset. */
val Offset.a: Long
    get() = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
