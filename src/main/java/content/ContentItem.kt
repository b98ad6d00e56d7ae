package content

/** An entry of a content list: the content it opens and the category it is listed under. */
data class ContentItem(
    val contentId: String,
    val category: String,
)
