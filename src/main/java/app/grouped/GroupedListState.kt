package app.grouped

/** A list shown in sections: each header with its entries, and the entry that is selected. */
data class GroupedListState(
    val sections: Map<String, List<Any?>>,
    val selectedKey: Any?,
)
