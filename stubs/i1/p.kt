package i1

import android.view.View
import android.view.ViewGroup

/**
 * Compose UI's `AndroidViewHolder` (internal to Compose UI), through its public base class: the
 * view group that holds an Android view inside a composition.
 */
typealias p = ViewGroup

/** `AndroidViewHolder.view`: the held view, its only child. */
val ViewGroup.view: View
    get() = getChildAt(0)
