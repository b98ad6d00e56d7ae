/*
 * Helpers for filling events: they turn provider names into snake case and send how-to-watch
 * events through the app's analytics provider.
 */
package analytics2

import app.activation.events.MultiActionLambda
import analytics.AnalyticsHolder
import java.util.Locale

object TrackingUtils {
    val CAMEL_CASE_REGEX = Regex("([a-z0-9])([A-Z])")
    val WHITESPACE_REGEX = Regex("[\\s-]+")

    // Turns "ProviderName" or "provider name" into "provider_name".
    fun putProviderName(eventBuilder: EventBuilder, str: String) {
        // An underscore goes in only where a lowercase letter or digit meets an uppercase one, and
        // runs of spaces or hyphens become one underscore; for example, "Prime Video-Plus" gives
        // prime_video_plus and "HBOMax" gives hbomax.
        eventBuilder.addProperty(
            key = "provider_name",
            value = WHITESPACE_REGEX.replace(
                input = CAMEL_CASE_REGEX.replace(
                    str,
                    "$1_$2"
                ), replacement = "_"
            ).lowercase(Locale.ROOT)
        )
    }

    /**
     * Casts the current provider to CompositeEventDispatcher, so a provider of any other type
     * throws ClassCastException; the setup passed to track is a MultiActionLambda built from these
     * arguments.
     */
    fun dispatchB2bEvent(
        str: String,
        howToWatchSource: HowToWatchSource,
        block: Function1<EventBuilder, Unit>
    ) {
        (AnalyticsHolder.provider() as CompositeEventDispatcher).track(
            setup = MultiActionLambda(
                str,
                6,
                howToWatchSource,
                block
            )
        )
    }
}
