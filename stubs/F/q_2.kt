package F

import androidx.compose.foundation.lazy.LazyListItemInfo

/** Minified item of a lazy list's layout (`LazyListItemInfo`). */
typealias q_2 = LazyListItemInfo

/** `index` */
val LazyListItemInfo.a: Int
    get() = index

/** `key` */
val LazyListItemInfo.b: Any
    get() = key

/** `offset`: where the item starts along the list's axis. */
val LazyListItemInfo.u: Int
    get() = offset

/** `size`: the item's length along the list's axis. */
val LazyListItemInfo.v: Int
    get() = size
