package tf

import androidx.compose.runtime.Composer

/** Unidentified first argument of `me.s_2.a`; what it draws, in compiled form. */
fun interface f_2 {
    fun a(argument: yf.w_2, composer: Composer, changed: Int)
}
