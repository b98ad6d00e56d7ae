package app.serializers

import android.graphics.Bitmap
import kotlinx.serialization.Contextual
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import vtt.VttCue

/**
 * Surrogate used to only encode/decode the attributes from a CueEvent.
 */
@Serializable
internal data class CueEventSurrogate(
    val start: Double,
    @Required val end: Double = 0.0,
    val text: String? = null,
    @Transient val styledText: CharSequence? = null,
    val html: String? = null,
    @Contextual val image: Bitmap? = null,
    val vtt: VttCue
)
