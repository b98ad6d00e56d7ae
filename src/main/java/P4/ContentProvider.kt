package P4

import D4.ContentRepository

/**
 * Catalogue use cases of the view models, each holding the content repository. The release
 * build merged them into one class; [kind] tells which one an instance stands for.
 */
class ContentProvider(
    val repository: ContentRepository,
    val kind: Int,
)
