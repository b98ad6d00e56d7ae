/*
 * Builds one kotlinx serializer for a given integer index, so surrogate classes can keep lazily
 * created serializers in arrays. An instance is a zero-argument function and can be handed to lazy
 * as its initializer, as DrmConfigSurrogate does with index 9. Each call to invoke constructs a
 * fresh serializer and nothing is cached here, so any caching comes from the surrounding Lazy.
 * Most entries wrap a player type in ContextualSerializer, which looks the class up in the
 * format's SerializersModule at run time.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import android.net.Uri
import com.bitmovin.player.api.advertising.AdData
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.advertising.AdUiConfig
import com.bitmovin.player.api.advertising.vast.AdBreakType
import com.bitmovin.player.api.advertising.vast.CreativeType
import com.bitmovin.player.api.advertising.vast.MediaFileDeliveryType
import com.bitmovin.player.api.advertising.vast.PricingType
import com.bitmovin.player.api.advertising.vast.SurveyType
import com.bitmovin.player.api.advertising.vast.TrackingType
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.source.SourceAdaptationConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceNetworkConfig
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.createSimpleEnumSerializer
import com.bitmovin.player.api.metadata.Metadata.Entry as DataEntry

// Creates the serializer selected by index, used as a lazy initializer
@Suppress("UNCHECKED_CAST")
class SerializerProvider(
    val index: Int
) : () -> KSerializer<*> {
    /**
     * Indices 0 to 28 each select a serializer. Several pairs build the same kind: 0 and 15 (list
     * of strings), 6 and 7, 13 and 24, 22 and 25, and 5 and 26.
     */
    override fun invoke(): KSerializer<*> =
        when (index) {
            0 -> ListSerializer(String.serializer())
            1 -> MapSerializer(String.serializer(), String.serializer())
            // With a null fallback, encoding or decoding this type fails with a
            // SerializationException unless the module registers a contextual serializer for
            // SourceLiveConfig. The same holds for every contextual entry built with null.
            2 -> ContextualSerializer(
                SourceLiveConfig::class,
                null,
                arrayOf()
            )
            3 -> ContextualSerializer(
                SourceNetworkConfig::class,
                null,
                arrayOf()
            )
            4 -> ContextualSerializer(
                SourceAdaptationConfig::class,
                null,
                arrayOf()
            )
            // If the module has no contextual AdData serializer, the polymorphic serializer is
            // used instead, made nullable and cast back to KSerializer<AdData>. The class-level
            // suppression covers that unchecked cast.
            5 -> ContextualSerializer(
                AdData::class,
                PolymorphicSerializer(AdData::class, arrayOf()).nullable as KSerializer<AdData>,
                arrayOf()
            )
            6 -> ListSerializer(
                ContextualSerializer(
                    MediaTrackRole::class,
                    null,
                    arrayOf()
                )
            )
            7 -> ListSerializer(
                ContextualSerializer(
                    MediaTrackRole::class,
                    null,
                    arrayOf()
                )
            )
            8 -> ListSerializer(HttpHeaderSerializer)
            // Index 9 backs the clear-key entry list in DrmConfigSurrogate's companion serializers
            // array.
            9 -> ListSerializer(
                ClearKeyConfigEntrySerializer
            )
            10 -> ContextualSerializer(
                Uri::class,
                null,
                arrayOf()
            )
            // List elements fall back to polymorphic AdItem handling, which needs the concrete
            // subclasses registered in the module.
            11 -> ListSerializer(
                ContextualSerializer(
                    AdItem::class,
                    PolymorphicSerializer(AdItem::class, arrayOf()),
                    arrayOf()
                )
            )
            12 -> ContextualSerializer(
                CreativeType::class,
                null,
                arrayOf()
            )
            // ArraySerializer takes the element class so it can create a typed Array<String> when
            // decoding.
            13 -> ArraySerializer(
                String::class,
                String.serializer()
            )
            14 -> ListSerializer(
                ContextualSerializer(
                    CreativeType::class,
                    null,
                    arrayOf()
                )
            )
            15 -> ListSerializer(String.serializer())
            16 -> ContextualSerializer(
                TrackingType::class,
                null,
                arrayOf()
            )
            17 -> ContextualSerializer(
                SurveyType::class,
                null,
                arrayOf()
            )
            // Unlike most entries, MediaFileDeliveryType uses a direct enum serializer over its
            // constants instead of a module lookup.
            18 -> createSimpleEnumSerializer(
                "com.bitmovin.player.api.advertising.vast.MediaFileDeliveryType",
                MediaFileDeliveryType.values()
            )
            19 -> ContextualSerializer(
                PricingType::class,
                null,
                arrayOf()
            )
            20 -> ContextualSerializer(
                AdBreakType::class,
                null,
                arrayOf()
            )
            21 -> ContextualSerializer(
                SourceConfig::class,
                null,
                arrayOf()
            )
            // An array of metadata entries, each written polymorphically by the subclass
            // registered for its runtime class.
            22 -> ArraySerializer(
                DataEntry::class,
                PolymorphicSerializer(DataEntry::class, arrayOf())
            )
            // Uses the serializer that AdSourceType.serializer() returns, not a contextual lookup.
            23 -> AdSourceType.serializer()
            24 -> ArraySerializer(
                String::class,
                String.serializer()
            )
            25 -> ArraySerializer(
                DataEntry::class,
                PolymorphicSerializer(DataEntry::class, arrayOf())
            )
            26 -> ContextualSerializer(
                AdData::class,
                PolymorphicSerializer(AdData::class, arrayOf()).nullable as KSerializer<AdData>,
                arrayOf()
            )
            27 -> ContextualSerializer(
                AdUiConfig::class,
                null,
                arrayOf()
            )
            // Index 28 is a list of contextual SubtitleTrack. Any other index, including negative
            // ones and values above 28, falls through to the contextual ThumbnailTrack serializer
            // below.
            28 -> ListSerializer(
                ContextualSerializer(
                    SubtitleTrack::class,
                    null,
                    arrayOf()
                )
            )
            else -> ContextualSerializer(
                ThumbnailTrack::class,
                null,
                arrayOf()
            )
        }
}
