package model

import app1001.common.domain.model.Media

/** App-wide action: play this trailer (sent to the activity, which opens the player). */
data class PlayTrailerAction(val media: Media)
