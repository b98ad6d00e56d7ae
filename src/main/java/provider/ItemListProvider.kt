package provider

/** The items of a screen part, in order; the first is the one on show. */
class ItemListProvider(items: List<Any?>) : List<Any?> by items
