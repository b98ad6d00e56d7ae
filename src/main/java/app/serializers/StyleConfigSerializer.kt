/*
 * Converts a StyleConfig to and from a structure of six optional elements, where an absent element
 * means its default value. Deserialize records in readMask which elements it read, and it replaces
 * every unread one with its default when it builds the config. Serialize leaves out each element
 * that equals that same default, unless the format asks for defaults. Both sides must agree on
 * those defaults for serialized output to read back as the same config.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.ui.ScalingMode
import com.bitmovin.player.api.ui.StyleConfig
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.createSimpleEnumSerializer

internal object StyleConfigSerializer : KSerializer<StyleConfig> {
    /**
     * Default stylesheet and script locations, used both when css or js is missing on decode and
     * when deciding whether to write them.
     */
    private const val DEFAULT_CSS = "file:///android_asset/bitmovinplayer-ui.css"
    private const val DEFAULT_JS = "file:///android_asset/bitmovinplayer-ui.js"

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.ui.StyleConfig", null, 6).apply {
            addElement("ux", true)
            addElement("css", true)
            addElement("supplemental_css", true)
            addElement("js", true)
            addElement("hideFirstFrame", true)
            addElement("scalingMode", true)
        }

    override fun deserialize(decoder: Decoder): StyleConfig {
        return decoder.decodeStructure(descriptor) {
            // These start values are placeholders; the defaults for missing elements are chosen
            // when the config is built, so ux, for example, becomes true rather than false.
            var ux = false
            var css = ""
            var supplementalCss: String? = null
            var js = ""
            var hideFirstFrame = false
            var scalingMode: ScalingMode? = null

            var readMask = 0
            loop@ while (true) {
                when (val i = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        ux = decodeBooleanElement(descriptor, i)
                        readMask = readMask or (1 shl i)
                    }
                    1 -> {
                        css = decodeStringElement(descriptor, i)
                        readMask = readMask or (1 shl i)
                    }
                    2 -> {
                        supplementalCss =
                            decodeNullableSerializableElement(descriptor, i, String.serializer(), supplementalCss)
                        readMask = readMask or (1 shl i)
                    }
                    3 -> {
                        js = decodeStringElement(descriptor, i)
                        readMask = readMask or (1 shl i)
                    }
                    4 -> {
                        hideFirstFrame = decodeBooleanElement(descriptor, i)
                        readMask = readMask or (1 shl i)
                    }
                    5 -> {
                        // The enum serializer is built on each call from ScalingMode's serial name
                        // and its enumValues(), the same way as in serialize.
                        scalingMode =
                            decodeSerializableElement(
                                descriptor,
                                i,
                                createSimpleEnumSerializer("com.bitmovin.player.api.ui.ScalingMode", enumValues()),
                                scalingMode
                            )
                        readMask = readMask or (1 shl i)
                    }

                    else -> throw UnknownFieldException(i)
                }
            }

            // Each field takes the decoded value only when its bit is set. Example: input with
            // only css "a.css" gives readMask 2, so ux is true, css is "a.css", supplementalCss is
            // null, js is the default script, hideFirstFrame is false and scalingMode is Fit. The
            // scalingMode assertion holds because bit 5 is set only after the enum was decoded.
            StyleConfig(
                ux = if (readMask and 1 == 0) true else ux,
                css = if (readMask and (1 shl 1) == 0) DEFAULT_CSS else css,
                supplementalCss = if (readMask and (1 shl 2) == 0) null else supplementalCss,
                js = if (readMask and (1 shl 3) == 0) DEFAULT_JS else js,
                hideFirstFrame = if (readMask and (1 shl 4) == 0) false else hideFirstFrame,
                scalingMode = if (readMask and (1 shl 5) == 0) ScalingMode.Fit else scalingMode!!,
            )
        }
    }

    override fun serialize(encoder: Encoder, value: StyleConfig) {
        encoder.encodeStructure(descriptor) {
            // Ux defaults to true, so it is written only when false or when defaults are
            // requested.
            if (shouldEncodeElementDefault(descriptor, 0) || !value.ux) {
                encodeBooleanElement(descriptor, 0, value.ux)
            }

            if (shouldEncodeElementDefault(descriptor, 1) || value.css != DEFAULT_CSS) {
                encodeStringElement(descriptor, 1, value.css)
            }

            // A null supplementalCss is left out, and deserialize turns that absence back into
            // null.
            if (shouldEncodeElementDefault(descriptor, 2) || value.supplementalCss != null) {
                encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.supplementalCss)
            }

            if (shouldEncodeElementDefault(descriptor, 3) || value.js != DEFAULT_JS) {
                encodeStringElement(descriptor, 3, value.js)
            }

            // HideFirstFrame defaults to false, so only true is written unless defaults are
            // requested.
            if (shouldEncodeElementDefault(descriptor, 4) || value.hideFirstFrame) {
                encodeBooleanElement(descriptor, 4, value.hideFirstFrame)
            }

            // Fit is skipped because deserialize restores it when the element is absent.
            if (shouldEncodeElementDefault(descriptor, 5) || value.scalingMode != ScalingMode.Fit) {
                encodeSerializableElement(
                    descriptor,
                    5,
                    createSimpleEnumSerializer("com.bitmovin.player.api.ui.ScalingMode", enumValues()),
                    value.scalingMode
                )
            }
        }
    }
}
