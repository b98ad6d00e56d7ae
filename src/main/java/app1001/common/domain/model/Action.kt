package app1001.common.domain.model

/** An action a details screen offers for its content (a button or menu entry). */
sealed class Action : java.io.Serializable {

    /** Play [episode] (the show's next one); [enabled] when there is one, [needsConsent] when it asks for a consent first. */
    data class Play(val episode: Episode?, val enabled: Boolean, val needsConsent: Boolean) : Action()

    /** The season and episode picker, opened at [episode]. */
    data class SeasonAndEpisode(val episode: Episode?) : Action()

    data object Download : Action()

    data object Share : Action()

    /** Play the free part of the content without a subscription. */
    data object WatchForFree : Action()

    /** Play content that the user's package does not include, which asks for the package first. */
    data object RestrictedContentPlay : Action()
}
