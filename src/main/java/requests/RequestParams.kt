package requests

/**
 * The parameters a data request is made with: the taxonomy filter switch ([enabled]) and the
 * playing item's [metadata].
 */
data class RequestParams(
    val enabled: Boolean = false,
    val metadata: Map<String, String>? = null,
) {
    companion object {
        /**
         * `copy` in the compiled `$default` form: [mask] bit 2 keeps [enabled], bit 8 keeps
         * [metadata] (the other arguments are unused slots of the form).
         */
        @Suppress("UNUSED_PARAMETER")
        fun copy(
            params: RequestParams,
            first: Any?,
            enabled: Boolean,
            third: Any?,
            metadata: Map<String, String>?,
            mask: Int,
        ): RequestParams = params.copy(
            enabled = if (mask and 2 != 0) params.enabled else enabled,
            metadata = if (mask and 8 != 0) params.metadata else metadata,
        )
    }
}

/** A data request in flight; [client] is the repository that serves it. */
class RequestHandle(val client: Any)
