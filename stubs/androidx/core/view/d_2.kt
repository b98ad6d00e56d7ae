/*
 * Creates platform ContentInfo builders and sets their link URI and extras.
 */
package androidx.core.view

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo

/** R8 API-outline helpers for the platform `ContentInfo.Builder` (API 31). */
object d_2 {
    fun i(clip: ClipData?, source: Int): ContentInfo.Builder = ContentInfo.Builder(clip!!, source)

    fun t(builder: ContentInfo.Builder, uri: Uri?) {
        builder.setLinkUri(uri)
    }

    fun u(builder: ContentInfo.Builder, extras: Bundle?) {
        builder.setExtras(extras)
    }
}
