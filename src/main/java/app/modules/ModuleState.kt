package app.modules

import app1001.common.domain.model.Asset

/**
 * The load state of one container of a container list: the [items] loaded so far, whether a page
 * is loading, whether the last load failed, the offset of the next page ([nextPage]), whether all
 * pages are in ([complete]), and the first visible item of the container's row ([scrollIndex]).
 */
data class ModuleState(
    @JvmField val items: List<Asset> = emptyList(),
    @JvmField val isLoading: Boolean = true,
    @JvmField val hasError: Boolean = false,
    @JvmField val nextPage: Int = 0,
    @JvmField val complete: Boolean = false,
    @JvmField val scrollIndex: Int = 0,
) {
    companion object {
        /**
         * A copy of [state] as the compiled `copy` calls make it: a set bit of [mask] keeps the
         * state's own value instead of the argument (bit 2 items, 3 isLoading, 4 hasError,
         * 5 nextPage, 6 complete, 7 scrollIndex; the other bits name nothing here).
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun copy(
            state: ModuleState,
            items: List<*>?,
            isLoading: Boolean,
            hasError: Boolean,
            nextPage: Int,
            complete: Boolean,
            scrollIndex: Int,
            mask: Int,
        ): ModuleState = ModuleState(
            items = if (mask and 0x4 != 0) state.items else items as List<Asset>,
            isLoading = if (mask and 0x8 != 0) state.isLoading else isLoading,
            hasError = if (mask and 0x10 != 0) state.hasError else hasError,
            nextPage = if (mask and 0x20 != 0) state.nextPage else nextPage,
            complete = if (mask and 0x40 != 0) state.complete else complete,
            scrollIndex = if (mask and 0x80 != 0) state.scrollIndex else scrollIndex,
        )
    }
}
