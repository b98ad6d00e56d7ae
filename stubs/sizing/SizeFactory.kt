package sizing

/** Compose `Size(width, height)` as its packed Long. */
object SizeFactory {
    fun of(width: Float, height: Float): Long =
        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
}
