package actions

import app1001.common.domain.model.Action
import app1001.common.domain.model.Episode
import app1001.common.domain.model.MediaAsset

/** The actions a details screen offers for an episode of a season (play, the season picker). */
class SeasonActions {

    /** Play [episode] (enabled when there is one) and the season picker opened at it. */
    fun actionsFor(episode: Episode?): List<Action> = listOf(
        Action.Play(episode, episode != null, MediaAsset.hasRequiredConsent(episode)),
        Action.SeasonAndEpisode(episode),
    )
}
