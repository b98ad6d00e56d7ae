// Compose gesture internals (survey: low confidence) of ActionLambda kind 21: where a press is.
package pressing

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/** The position of a press, from its packed offset (x high, y low, as float bits). */
fun PressPosition(packed: Long): Offset =
    Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xFFFFFFFFL).toInt()))

/** The press state: where the current press is (null when none). */
class PressState(val state: MutableState<Any?>)
