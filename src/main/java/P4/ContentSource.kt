package P4

import D4.ContentRepository

/**
 * Catalogue sources of the player, each holding the content repository. The release build merged
 * them into one class; [kind] tells which one an instance stands for.
 */
class ContentSource(
    val repository: ContentRepository,
    val kind: Int,
)
