package app.activation.events

import content.ContentItem

/** The user picked [item] from a content list. */
data class ContentItemEvent(val item: ContentItem) : ActivationEvent
