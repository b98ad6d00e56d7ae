package androidx.core.view

import android.net.Uri
import android.os.Bundle

/**
 * `ContentInfoCompat.BuilderCompat` (package-private in androidx.core), with the members the
 * merged adapter implements; `h` is `setFlags`.
 */
interface e_2 {
    fun setExtras(bundle: Bundle)

    fun setLinkUri(uri: Uri)

    fun h(flags: Int)

    fun build(): h_2
}
