package color

import android.graphics.Color
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The user picked a colour, as red, green and blue (0..255). */
data class ColorSelected(val r: Int, val g: Int, val b: Int)

/** What the colour picker shows: the applied colour (ARGB) and whether applying it failed. */
data class ColorState(val color: Int? = null, val error: String? = null)

/** The colour picker's view model; [save] keeps the applied colour (ARGB). */
class ColorViewModel(private val save: suspend (Int) -> Unit) : ViewModel() {
    private val mutableState = MutableStateFlow(ColorState())
    val state: StateFlow<ColorState> = mutableState.asStateFlow()

    /** Clears an earlier error before a new colour is applied. */
    fun resetState() {
        mutableState.value = mutableState.value.copy(error = null)
    }

    suspend fun applyColor(r: Int, g: Int, b: Int) {
        val color = Color.rgb(r.coerceIn(0, 255), g.coerceIn(0, 255), b.coerceIn(0, 255))
        mutableState.value = runCatching { save(color) }.fold(
            { ColorState(color = color) },
            { mutableState.value.copy(error = it.message) },
        )
    }
}
