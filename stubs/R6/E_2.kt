@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package R6

import android.graphics.Bitmap
import coil.util.allocationByteCountCompat

/** Coil's utility facade. */
object E_2 {
    /** `Bitmap.allocationByteCountCompat` */
    fun G(bitmap: Bitmap): Int = bitmap.allocationByteCountCompat
}
