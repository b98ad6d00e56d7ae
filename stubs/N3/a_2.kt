@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package N3

import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.compose.BackStackEntryIdViewModel
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * Minified navigation-compose `BackStackEntryIdViewModel` (internal to navigation-compose in
 * Kotlin, so these names are internal too).
 */
internal typealias a_2 = BackStackEntryIdViewModel

/** `id` */
internal val BackStackEntryIdViewModel.b: UUID
    get() = this.id

/** `saveableStateHolderRef` */
internal var BackStackEntryIdViewModel.c: WeakReference<SaveableStateHolder>
    get() = saveableStateHolderRef
    set(value) {
        saveableStateHolderRef = value
    }
