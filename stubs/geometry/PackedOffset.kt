package geometry

import androidx.compose.ui.geometry.Offset

/** The packed value (x in the high 32 bits, y in the low 32 bits, as float bits). */
val Offset.packed: Long
    get() = pack(x, y)

/** `Offset.times(factor)` on a packed offset. */
fun Offset.Companion.times(factor: Float, packed: Long): Long = pack(x(packed) * factor, y(packed) * factor)

/**
 * `Offset.copy$default(packed, x, y, mask)` with one new coordinate [value]: bit 1 of [keep] keeps
 * x (so y becomes [value]), bit 2 keeps y (so x becomes [value]).
 */
fun Offset.Companion.copy(value: Float, keep: Int, packed: Long): Long = pack(
    if (keep and 1 != 0) x(packed) else value,
    if (keep and 2 != 0) y(packed) else value,
)

/** Packs two floats the way Compose packs an Offset. */
fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
