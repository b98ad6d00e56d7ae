package app1001.common.domain.model.cms

import app1001.common.domain.model.MediaAsset
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A rail or grid of a CMS page. Its items come from the catalogue query ([query]) or the
 * recommendation ([recommendationId]) it names; the CMS sends it without items.
 */
@Serializable
data class Container(
    val id: String = "",
    val title: String = "",
    val query: String = "",
    val recommendationId: String = "",
    /** Resizer path of the landscape artwork; the CMS may send the text "null". */
    val imageLandscape: String = "",
    /** Resizer path of the portrait artwork; the CMS may send the text "null". */
    val image: String = "",
    val template: Template = Template.Rail(),
    val type: ContainerType = ContainerType.NonClickable,
    /** Where an InternalLink or ExternalLink container leads. */
    val link: String = "",
    /** Content discovery rails are filled by the discovery service named in the Mika configuration. */
    @get:JvmName("getIsContentDiscovery")
    val isContentDiscovery: Boolean = false,
    @get:JvmName("getIsLiveContent")
    val isLiveContent: Boolean = false,
    @Transient
    val items: List<MediaAsset> = emptyList(),
) {
    fun isContentDiscovery(): Boolean = isContentDiscovery

    fun isLiveContent(): Boolean = isLiveContent

    /** How the container lays out its items, and which kind of items it holds. */
    @Serializable
    sealed class Template {
        abstract val itemType: ItemType

        @Serializable
        @SerialName("rail")
        data class Rail(override val itemType: ItemType = ItemType.Default) : Template()

        @Serializable
        @SerialName("grid")
        data class Grid(override val itemType: ItemType = ItemType.Default) : Template()

        @Serializable
        @SerialName("hero")
        data class Hero(override val itemType: ItemType = ItemType.Default) : Template()
    }

    @Serializable
    enum class ItemType { Default, ContinueWatching, MovieRecommendations, ShowRecommendations }

    /** What tapping the container header does. */
    @Serializable
    enum class ContainerType { InternalLink, ExternalLink, NonClickable }
}
