package j6

import com.airbnb.lottie.utils.Logger

/** Minified Lottie `com.airbnb.lottie.utils.Logger`. */
object b_2 {
    /** A debug line of the network loader whose text R8 folded away; it logs nothing. */
    fun a() {}

    /** `Logger.warning(message)` */
    fun b(message: String) = Logger.warning(message)
}
