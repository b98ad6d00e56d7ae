package app1001.common.domain.model.isp

import kotlinx.serialization.Serializable
import tv.app1001.android.R

/** The partner content providers whose catalogues are aggregated; None for in-house content. */
@Serializable
enum class ContentProviderType {
    TOD,
    OSN,
    YANGO,
    None;

    /** Logo of the provider. No partner logo is bundled, so partners show the placeholder logo. */
    fun getIconRes(): Int = R.drawable.logo_placeholder
}
