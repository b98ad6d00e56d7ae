package W

import androidx.compose.runtime.Composer

/** Minified `androidx.compose.runtime.Composer.Companion`. */
object k_2 {
    /** `Composer.Empty`: the marker a slot holds before anything was remembered in it. */
    val a: Any = Composer.Empty
}
