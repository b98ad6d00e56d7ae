package s

import androidx.compose.runtime.Composer

/** R8 outline of a step of Compose's `Layout`: stores the compound key hash on the new node. */
object D_2 {
    /** `updateRememberedValue(hash)` then `apply(value, setter)`. */
    fun <T> s(hash: Int, composer: Composer, value: Int, setter: T.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }
}
