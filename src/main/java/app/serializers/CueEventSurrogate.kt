package app.serializers

import android.graphics.Bitmap
import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import com.bitmovin.player.api.media.subtitle.vtt.VttProperties as VttCue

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
) {
    companion object {
        /** One serializer per element index (start, end, text, html, image, vtt), built on first use. */
        val childSerializers: Array<Lazy<KSerializer<Any>>> = arrayOf(
            lazyChild { Double.serializer() },
            lazyChild { Double.serializer() },
            lazyChild { String.serializer() },
            lazyChild { String.serializer() },
            lazyChild(SerializerFactory(9)),
            lazyChild { VttCue.serializer() },
        )
    }
}
