package transform

import androidx.compose.ui.graphics.Path

/**
 * The transforms of Compose's `DrawTransform` as the merged adapter implements them: R8 fixed
 * the rotation to 45 degrees about the origin and turned `inset` into [translateWithSize].
 */
interface CanvasTransform {
    fun rotateCanvas()

    /** Scales by [sx]/[sy] about [pivot] (a packed Offset). */
    fun scaleCanvas(sx: Float, sy: Float, pivot: Long)

    /** Shrinks the drawing area by the insets and moves the origin to the top-left inset. */
    fun translateWithSize(offsetX: Float, offsetY: Float, x: Float, y: Float)

    fun concatMatrix(matrix: FloatArray)

    fun translate(left: Float, top: Float)

    fun clipPath(path: Path)

    fun clipRect_N_I0leg(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int)
}
