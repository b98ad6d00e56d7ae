package F

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo

/** Minified layout info of a lazy list (`LazyListLayoutInfo`). */
typealias p = LazyListLayoutInfo

/** `visibleItemsInfo` */
val LazyListLayoutInfo.l: List<LazyListItemInfo>
    get() = visibleItemsInfo
