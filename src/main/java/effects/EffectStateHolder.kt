package effects

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** The last one-off effect a screen received from its view model (null: none yet). */
class EffectStateHolder {
    var value: Any? by mutableStateOf(null)
}
