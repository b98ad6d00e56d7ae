package app1001.common.domain.model

import androidx.compose.runtime.Stable
import kotlinx.serialization.Serializable

/**
 * An artwork of an asset or container. [templateUrl] is a resizer URL with size placeholders,
 * [url] a ready URL; callers prefer the template when it is set.
 */
@Stable
@Serializable
data class Image(
    val type: Type = Type.FullWidth,
    /** Width divided by height. */
    val aspectRatio: Float = 1f,
    val url: String = "",
    val templateUrl: String = "",
) : java.io.Serializable {
    @Serializable
    enum class Type { FullWidth, Landscape, Portrait, Square, Logo }
}
