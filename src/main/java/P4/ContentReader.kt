package P4

import D4.ContentRepository

/** Reads catalogue entries for the player. */
class ContentReader(val repository: ContentRepository)
