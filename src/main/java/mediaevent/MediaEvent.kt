package mediaevent

import app1001.common.domain.model.Media

/** What the main screen does with media. */
sealed class MediaEvent {
    /** Start playing [media]. */
    data class PlayMedia(val media: Media) : MediaEvent()
}
