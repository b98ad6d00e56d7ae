package compat

import android.view.ContentInfo

/** androidx.core's API-31 outline for `ContentInfo.Builder.setFlags`. */
object ContentInfoHelper {
    fun setFlags(builder: ContentInfo.Builder, flags: Int) {
        builder.setFlags(flags)
    }
}
