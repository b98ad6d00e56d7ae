/*
 * Produces one serializer or a regex on each call, chosen by the integer kind fixed at
 * construction. Because it is a function object, an instance for a given kind can be passed
 * wherever a () -> Any producer is expected. The kinds cover contextual serializers for player
 * config types, a sealed class serializer, two enums with custom serial names, and calls into jf.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import android.graphics.Bitmap
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.advertising.ima.ImaUiElement
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.source.SourceAdaptationConfig
import com.bitmovin.player.api.source.SourceNetworkConfig
import com.bitmovin.player.api.vr.VrConfig
import com.bitmovin.player.drm.ContentProtectionSystem
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer
import model.ContextualModel
import model.ContextualModelSerializer

/**
 * Builds the lazily created serializer selected by [kind]; any other kind yields the
 * regex for comma separated `KEY=value` attribute lists.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
class SerializerFactory(private val kind: Int) : () -> Any {

    /**
     * Every call builds a new object and nothing is cached here. Any kind outside 0 to 12 returns
     * the regex, where group 1 takes a key of capitals, digits and hyphens and group 2 takes a
     * quoted value or the text up to the next comma. For example, A=1,B="x,y" gives (A, 1) and (B,
     * "x,y") with the quotes kept.
     */
    override fun invoke(): Any = when (kind) {
        // Contextual entries with no fallback, which are kinds 0, 4, 5, 6 and 9, depend on a
        // serializer registered in the serializers module at runtime.
        0 -> ContextualSerializer(VrConfig::class, null, emptyArray())
        1 -> jf.d_2(String.serializer(), 0)
        2 -> jf.d_2(String.serializer(), 0)
        3 -> jf.G_2(String.serializer(), String.serializer(), 1)
        4 -> ContextualSerializer(SourceLiveConfig::class, null, emptyArray())
        5 -> ContextualSerializer(SourceNetworkConfig::class, null, emptyArray())
        6 -> ContextualSerializer(SourceAdaptationConfig::class, null, emptyArray())
        // The sealed base is SourceConfig2 and its only listed subclass is SourceConfig3. The
        // subclass array and the serializer array line up by position.
        7 -> SealedClassSerializer(
            "com.bitmovin.player.json.serializers.SourceConfigSurrogateBase",
            SourceConfig2::class,
            arrayOf(SourceConfig3::class),
            arrayOf(SourceConfig3.serializer()),
            emptyArray(),
        )
        8 -> jf.d_2(
            createSimpleEnumSerializer("com.bitmovin.player.api.advertising.ima.ImaUiElement", ImaUiElement.values()),
            0
        )
        9 -> ContextualSerializer(Bitmap::class, null, emptyArray())
        // ContextualModelSerializer is the fallback used when the module registers nothing for
        // ContextualModel.
        10 -> ContextualSerializer(ContextualModel::class, ContextualModelSerializer, emptyArray())
        // Each name is the serial name for the constant at the same position in values(), so
        // ContentProtectionSystem's first constant is written as "widevine". Reordering the enum
        // changes which name each constant gets.
        11 -> createAnnotatedEnumSerializer(
            "com.bitmovin.player.drm.ContentProtectionSystem",
            ContentProtectionSystem.values(),
            arrayOf<String?>("widevine", "playready", "clearkey"),
            arrayOf<Array<Annotation>?>(null, null, null),
            null,
        )
        // These four names line up by position with AdSourceType.values(), and no constant carries
        // annotations.
        12 -> createAnnotatedEnumSerializer(
            "com.bitmovin.player.api.advertising.AdSourceType",
            AdSourceType.values(),
            arrayOf<String?>("bitmovin", "ima", "unknown", "progressive"),
            arrayOf<Array<Annotation>?>(null, null, null, null),
            null,
        )
        else -> Regex("(?:^|,)((?:[A-Z\\-0-9]*))=((?:\"[^\"]*\"|[^,]*))")
    }
}
