// Stand-in for the Bitmovin Player SDK (not served here): the JSON bridge to the SDK's web UI. The
// SDK hands every player and source event, and the player's set-up, to its web UI as JSON,
// through the serializers of app/serializers (the SDK's JSON layer that the app build carries).
// The stand-in draws no web UI: it keeps the messages. Where the SDK's own mapping serializer is
// not in app/serializers, a smallest one stands here, output only.
@file:Suppress("UNCHECKED_CAST")

package com.bitmovin.player

import app.serializers.*
import android.graphics.Bitmap
import android.net.Uri
import com.bitmovin.player.api.BandwidthEstimationMode
import com.bitmovin.player.api.BandwidthMeterType
import com.bitmovin.player.api.DeviceDescription
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.advertising.DefaultAdConfig
import com.bitmovin.player.api.advertising.ima.DefaultImaAdData
import com.bitmovin.player.api.advertising.vast.AdSurvey
import com.bitmovin.player.api.decoder.DecoderConfig
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.drm.DrmData
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.api.media.subtitle.vtt.VttLine
import com.bitmovin.player.api.media.subtitle.vtt.VttPosition
import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata
import com.bitmovin.player.api.metadata.emsg.EventMessage
import com.bitmovin.player.api.metadata.id3.ApicFrame
import com.bitmovin.player.api.metadata.id3.ChapterFrame
import com.bitmovin.player.api.metadata.id3.GeobFrame
import com.bitmovin.player.api.metadata.id3.TextInformationFrame
import com.bitmovin.player.api.metadata.id3.UrlLinkFrame
import com.bitmovin.player.casting.data.caf.CafSourceOptions
import bitmovin.ads.DefaultBitmovinAdData
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdData
import com.bitmovin.player.api.advertising.LinearAd
import com.bitmovin.player.api.advertising.ima.DefaultImaAdBreak
import com.bitmovin.player.api.buffer.BufferMediaTypeConfig
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.data.SeekPosition
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.live.SynchronizationConfigEntry
import com.bitmovin.player.api.live.TargetSynchronizationConfig
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.DefaultSource
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceAdaptationConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceNetworkConfig
import com.bitmovin.player.api.vr.VrConfig
import com.bitmovin.player.api.vr.VrViewingWindowConfig
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

internal object WebUiMessages {
    /** The SDK's serializers by the class they write, for the contextual and polymorphic values of the messages. */
    private val module = SerializersModule {
        polymorphic(Source::class) { subclass(DefaultSource::class, DefaultSourceSerializer) }
        polymorphic(AdBreak::class) { subclass(DefaultImaAdBreak::class, DefaultImaAdBreakSerializer) }
        polymorphic(AdData::class) { subclass(DefaultBitmovinAdData::class, DefaultBitmovinAdDataSerializer) }
        polymorphicDefaultSerializer(Ad::class) { AdAsWeb }
        contextual(SourceConfig::class, SourceConfigAsWeb)
        contextual(DrmConfig::class, DrmConfigAsWeb)
        contextual(SubtitleTrack::class, SubtitleTrackAsWeb)
        contextual(AudioTrack::class, AudioTrackAsWeb)
        contextual(SeekPosition::class, SeekPositionAsWeb)
        contextual(VideoQuality::class, VideoQualityAsWeb)
        contextual(AudioQuality::class, AudioQualityAsWeb)
        contextual(VrConfig::class, VrConfigSerializer)
        contextual(VrViewingWindowConfig::class, VrViewingWindowAsWeb)
        contextual(SourceNetworkConfig::class, SourceNetworkConfigSerializer)
        contextual(SourceAdaptationConfig::class, SourceAdaptationConfigSerializer)
        contextual(SourceLiveConfig::class, SourceLiveConfigSerializer)
        contextual(ThumbnailTrack::class, ThumbnailTrackSerializer)
        contextual(BufferMediaTypeConfig::class, BufferMediaTypeConfigSerializer)
        contextual(TargetSynchronizationConfig::class, TargetSynchronizationConfigSerializer)
        contextual(SynchronizationConfigEntry::class, SynchronizationConfigEntrySerializer)
        // The rest of the SDK's JSON layer: configs, cast options, DRM data, ad and metadata payloads.
        contextual(AdvertisingConfig::class, AdvertisingConfigSerializer)
        contextual(AdSurvey::class, AdSurveySerializer)
        contextual(DefaultImaAdData::class, DefaultImaAdDataSerializer)
        contextual(ScheduleSurrogate::class, ScheduleSurrogateSerializer)
        contextual(Bitmap::class, BitmapSerializer)
        contextual(Uri::class, UriSerializer)
        contextual(CafSourceOptions::class, CafSourceOptionsSerializer)
        contextual(DecoderConfig::class, DecoderConfigSerializer)
        contextual(DrmData::class, DrmDataSerializer)
        contextual(LowLatencySynchronizationConfig::class, LowLatencySynchronizationConfigSerializer)
        contextual(SourceOptionsContainer::class, SourceOptionsContainerSerializer)
        contextual(OfflineErrorCode::class, OfflineErrorCodeSerializer)
        contextual(SourceErrorCode::class, SourceErrorCodeSerializer)
        contextual(VttLine::class, VttLineSerializer)
        contextual(VttPosition::class, VttPositionSerializer)
        contextual(Metadata::class, MetadataSerializer)
        contextual(CueEventSurrogate::class, CueEventSerializer)
        polymorphic(AdConfig::class) { subclass(DefaultAdConfig::class, DefaultAdConfigSerializer) }
        polymorphic(DeviceDescription::class) {
            subclass(DeviceDescription.DeviceName::class, DeviceNameSerializer)
            subclass(DeviceDescription.ModelName::class, ModelNameSerializer)
        }
        polymorphic(BandwidthEstimationMode::class) {
            subclass(BandwidthEstimationMode.ExponentialWeightedAverage::class, ExponentialWeightedAverageSerializer)
            subclass(BandwidthEstimationMode.SlidingPercentile::class, SlidingPercentileSerializer)
        }
        polymorphic(BandwidthMeterType::class) { subclass(BandwidthMeterType.Experimental::class, ExperimentalBandwidthMeterSerializer) }
        polymorphic(Metadata.Entry::class) {
            subclass(ApicFrame::class, ApicFrameSerializer)
            subclass(ChapterFrame::class, ChapterFrameSerializer)
            subclass(GeobFrame::class, GeobFrameSerializer)
            subclass(TextInformationFrame::class, TextInformationFrameSerializer)
            subclass(UrlLinkFrame::class, UrlLinkFrameSerializer)
            subclass(DateRangeMetadata::class, DateRangeMetadataSerializer)
            subclass(EventMessage::class, EventMessageSerializer)
        }
    }

    // Metadata frames have a "type" of their own, so the class discriminator takes another name.
    val json = Json { serializersModule = module; encodeDefaults = true; classDiscriminator = "@type" }

    private inline fun <reified T : Event> entry(serializer: KSerializer<T>): Pair<KClass<out Event>, KSerializer<*>> =
        T::class to serializer

    /** The SDK's serializer of each event class. */
    private val events: Map<KClass<out Event>, KSerializer<*>> = mapOf(
        entry(ActiveEventSerializer), entry(AdBreakFinishedSerializer), entry(AdBreakStartedEventSerializer),
        entry(AdClickedEventSerializer), entry(AdFinishedSerializer), entry(AdLinearityChangedSerializer),
        entry(AdScheduledEventSerializer), entry(AdStartedSerializer), entry(AudioDownloadQualityChangedSerializer),
        entry(AudioPlaybackQualityChangedSerializer), entry(AudioQualitiesChangedSerializer),
        entry(AudioQualityChangedSerializer), entry(AudioTrackAddedEventSerializer), entry(AudioTrackRemovedSerializer),
        entry(AudioTracksChangedSerializer), entry(CastPlaybackFinishedSerializer), entry(CueExitSerializer),
        entry(DownloadFinishedSerializer), entry(DrmDataParsedEventSerializer), entry(DroppedVideoFramesSerializer),
        entry(DurationChangedSerializer), entry(FullscreenDisabledSerializer), entry(FullscreenEnterSerializer),
        entry(LicenseValidatedSerializer), entry(LoadEventSerializer), entry(LoadedSerializer),
        entry(MetadataEventSerializer), entry(MutedEventSerializer), entry(PictureInPictureAvailabilitySerializer),
        entry(PictureInPictureEnterSerializer), entry(PlayEventSerializer), entry(PlayerErrorEventSerializer),
        entry(PlayingSerializer), entry(PlaylistTransitionSerializer), entry(RenderFirstFrameSerializer),
        entry(ScalingModeChangedEventSerializer), entry(SeekSerializer), entry(SourceAddedEventSerializer),
        entry(SourceRemovedEventSerializer), entry(SourceUnloadedEventSerializer), entry(StallEndedSerializer),
        entry(SubtitleChangedSerializer), entry(SubtitleTrackAddedEventSerializer), entry(SubtitleTrackRemovedSerializer),
        entry(TimeChangedEventSerializer), entry(TimeShiftEventSerializer), entry(TimeShiftedEventSerializer),
        entry(UnmutedSerializer), entry(VideoPlaybackQualityChangedSerializer), entry(VideoQualityChangedSerializer),
        entry(VrViewingDirectionChangedEventSerializer), entry(WarningSerializer), entry(WarningSerializer2),
        entry(AudioQualityRemovedSerializer), entry(PlaybackFinishedSerializer), entry(SubtitleAddedSerializer),
        entry(VideoQualityRemovedSerializer),
    )

    /** `{"type": <event>, "data": <the event as JSON>}`; null for an event the web UI does not get. */
    fun encode(event: Event): String? {
        val serializer = events[event::class] as KSerializer<Event>? ?: return null
        return json.encodeToString(buildJsonObject {
            put("type", event::class.simpleName)
            put("data", json.encodeToJsonElement(serializer, event))
        })
    }

    /** The player's set-up: its style, buffer, live, licensing and advertising settings. */
    fun setup(config: PlayerConfig): String = json.encodeToString(buildJsonObject {
        put("type", "setup")
        put("data", buildJsonObject {
            put("style", json.encodeToJsonElement(StyleConfigSerializer, config.styleConfig))
            put("buffer", json.encodeToJsonElement(BufferConfigSerializer, config.bufferConfig))
            put("live", json.encodeToJsonElement(LiveConfigSerializer, config.liveConfig))
            put("licensing", json.encodeToJsonElement(LicensingConfigSerializer, config.licensingConfig))
            put("advertising", json.encodeToJsonElement(AdvertisingConfigSerializer, config.advertisingConfig))
        })
    })
}

/** An output-only serializer writing [T] as the SDK's [surrogate] of it. */
private open class AsSurrogate<T, S>(private val surrogate: KSerializer<S>, private val map: (T) -> S) : KSerializer<T> {
    override val descriptor: SerialDescriptor get() = surrogate.descriptor
    override fun serialize(encoder: Encoder, value: T) = encoder.encodeSerializableValue(surrogate, map(value))
    override fun deserialize(decoder: Decoder): T = throw NotImplementedError("The web UI messages are output only")
}

/** An ad as the web player takes it (a linear ad). */
private object AdAsWeb : AsSurrogate<Ad, LinearAdSurrogate>(LinearAdSurrogateSerializer, { ad ->
    val linear = ad as? LinearAd
    LinearAdSurrogate(
        ad.width, ad.height, ad.isLinear, ad.id, ad.mediaFileUrl, ad.clickThroughUrl, ad.data,
        linear?.duration ?: 0.0, linear?.skippableAfter, linear?.uiConfig,
    )
})

/** A source config as the web player takes it. */
private object SourceConfigAsWeb : AsSurrogate<SourceConfig, SourceConfig3>(SourceConfig3.serializer(), { config ->
    SourceConfig3(
        url = config.url, type = config.type, title = config.title, description = config.description,
        posterImage = config.posterSource, options = config.options, subtitleTracks = config.subtitleTracks,
        thumbnailTrack = null, drmConfig = config.drmConfig, data = null, drmEnabled = config.drmConfig != null,
    )
})

private object DrmConfigAsWeb : AsSurrogate<DrmConfig, DrmConfigSurrogate>(DrmConfigSurrogate.serializer(), { drm ->
    DrmConfigSurrogate(drm.licenseUrl, drm.httpHeaders?.let { LinkedHashMap(it) })
})

private object SubtitleTrackAsWeb : AsSurrogate<SubtitleTrack, SubtitleTrackSurrogate>(SubtitleTrackSurrogateSerializer, { track ->
    SubtitleTrackSurrogate(track.language, track.mimeType, track.isForced, track.url, track.label, track.id, track.isDefault, track.roles.map { it.toString() })
})

private object AudioTrackAsWeb : AsSurrogate<AudioTrack, AudioTrackSurrogate>(AudioTrackSurrogateSerializer, { track ->
    AudioTrackSurrogate(track.url, track.label, track.id, track.isDefault, track.language, track.roles.map { it.toString() })
})

/** The fields of a value the SDK wrote without a surrogate, in order. */
private abstract class Fields<T>(name: String, private val names: List<String>) : KSerializer<T> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(name) {
        names.forEach { element(it, String.serializer().nullable.descriptor) }
    }
    abstract fun values(value: T): List<Any?>
    override fun serialize(encoder: Encoder, value: T) = encoder.encodeStructure(descriptor) {
        values(value).forEachIndexed { i, v ->
            when (v) {
                is Double -> encodeDoubleElement(descriptor, i, v)
                is Int -> encodeIntElement(descriptor, i, v)
                else -> encodeNullableSerializableElement(descriptor, i, String.serializer(), v as String?)
            }
        }
    }
    override fun deserialize(decoder: Decoder): T = throw NotImplementedError("The web UI messages are output only")
}

private object SeekPositionAsWeb : Fields<SeekPosition>("SeekPosition", listOf("time")) {
    override fun values(value: SeekPosition) = listOf(value.time)
}

private object VideoQualityAsWeb : Fields<VideoQuality>("VideoQuality", listOf("id", "label", "bitrate", "codec", "width", "height")) {
    override fun values(value: VideoQuality) = listOf(value.id, value.label, value.bitrate, value.codec, value.width, value.height)
}

private object AudioQualityAsWeb : Fields<AudioQuality>("AudioQuality", listOf("id", "label", "bitrate", "codec")) {
    override fun values(value: AudioQuality) = listOf(value.id, value.label, value.bitrate, value.codec)
}

private object VrViewingWindowAsWeb : Fields<VrViewingWindowConfig>("VrViewingWindowConfig", listOf("minYaw", "maxYaw", "minPitch", "maxPitch")) {
    override fun values(value: VrViewingWindowConfig) = listOf(value.minYaw, value.maxYaw, value.minPitch, value.maxPitch)
}
