package app.more

import app.main.ui.PlayerState

// The values of the player's settings sheet that FlagStateAction reads.

/** The selected audio track's id. */
internal val PlayerState.primaryValue: String?
    get() = selectedAudio

/** The selected subtitle track's id; null while subtitles are off. */
internal val PlayerState.secondaryValue: String?
    get() = selectedSubtitle

/** The label of an audio track given as (label, id). */
internal val Pair<String, String>.g: String
    get() = first
