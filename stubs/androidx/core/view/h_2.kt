package androidx.core.view

/** Minified `androidx.core.view.ContentInfoCompat`. */
typealias h_2 = ContentInfoCompat
