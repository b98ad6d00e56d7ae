package composestate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.currentComposer

/**
 * Compose runtime calls as the compiled code makes them (explicit composer and changed flags),
 * handed on to the real runtime.
 */
object ComposeRuntime {

    /**
     * Compose's updateChangedFlags (internal to the runtime, so its bit arithmetic is repeated
     * here): turns each parameter's "different" bits into "same-or-different" for a restart.
     */
    fun updateChangedFlags(flags: Int): Int {
        val lowBits = flags and CHANGED_LOW_BITS
        val highBits = flags and CHANGED_HIGH_BITS
        return (flags and CHANGED_BITS.inv()) or (lowBits or (highBits shr 1)) or ((lowBits shl 1) and highBits)
    }

    // Every parameter has three bits after the first: the low and middle bit carry "changed".
    private const val CHANGED_LOW_BITS = 0b001_001_001_001_001_001_001_001_001_001_0
    private const val CHANGED_HIGH_BITS = CHANGED_LOW_BITS shl 1
    private const val CHANGED_BITS = CHANGED_LOW_BITS or CHANGED_HIGH_BITS

    /** CompositionLocalProvider(value) { content } with the content in compiled form. */
    @Suppress("UNCHECKED_CAST")
    fun provideLocal(value: ProvidedValue<*>, content: (Composer, Int) -> Any?, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            CompositionLocalProvider(value) { content(currentComposer, 0) }
        }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
