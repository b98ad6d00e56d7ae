package geometry

/** x of an Offset packed into a Long (high 32 bits). */
fun androidx.compose.ui.geometry.Offset.Companion.x(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

/** y of an Offset packed into a Long (low 32 bits). */
fun androidx.compose.ui.geometry.Offset.Companion.y(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())

/** width of a Size packed into a Long (high 32 bits). */
fun androidx.compose.ui.geometry.Size.Companion.width(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

/** height of a Size packed into a Long (low 32 bits). */
fun androidx.compose.ui.geometry.Size.Companion.height(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
