/*
 * Makes a source configuration serializable with the kotlinx.serialization plugin, passing url,
 * type, posterImage, autoplay and options to the SourceConfig2 constructor. The file annotation
 * routes the listed player types through contextual serializers, so the format's serializers
 * module must supply one for each. Constructor parameters without defaults, such as title,
 * thumbnailTrack, data and drmEnabled, are required in decoded input. Transient parameters need
 * defaults and are never written.
 */
@file:UseContextualSerialization(SubtitleTrack::class, ThumbnailTrack::class, DrmConfig::class, VrConfig::class, SourceLiveConfig::class, SourceNetworkConfig::class, SourceAdaptationConfig::class)

package app.serializers

import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.source.SourceAdaptationConfig
import com.bitmovin.player.api.source.SourceNetworkConfig
import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.api.vr.VrConfig
import java.io.File
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.UseContextualSerialization

/**
 * url, type and options are transient: they are handed to SourceConfig2; posterImage and autoplay are
 * kept here and also passed up.
 */
@Serializable
internal class SourceConfig3(
    @Transient val url: String = "",
    @Transient val type: SourceType = SourceType.Progressive,
    val title: String?,
    val description: String? = null,
    val posterImage: String? = null,
    val autoplay: Boolean = false,
    @Transient val options: SourceOptions? = null,
    val subtitleTracks: List<SubtitleTrack> = emptyList(),
    val thumbnailTrack: ThumbnailTrack?,
    val drmConfig: DrmConfig? = null,
    val vr: VrConfig = VrConfig(),
    val videoCodecPriority: List<String> = emptyList(),
    val audioCodecPriority: List<String> = emptyList(),
    val headers: Map<String, String>? = null,
    val data: ByteArray?,
    // Files are not serialized; their paths are kept below
    @Transient val localFile: File? = null,
    @Transient val localSubtitleFile: File? = null,
    val drmEnabled: Boolean,
    val liveConfig: SourceLiveConfig? = null,
    val networkConfig: SourceNetworkConfig = SourceNetworkConfig(),
) : SourceConfig2(url, type, posterImage, autoplay, options) {
    /**
     * Body properties with initializers are serialized as optional elements; this one always
     * starts as SourceAdaptationConfig(null) when the object is built in code.
     */
    val adaptationConfig: SourceAdaptationConfig = SourceAdaptationConfig(null)
    /**
     * This path is computed when the object is built in code. After decoding, localFile is null,
     * but this property keeps the decoded path if the input had one.
     */
    val localFilePath: String? = localFile?.absolutePath
    val localSubtitleFilePath: String? = localSubtitleFile?.absolutePath
}
