package navigation

import androidx.navigation.PopUpToBuilder

/** The app's navigator, under the name the subscription deep link uses. */
typealias EventTracker = app.tracking.EventTracker

/** Options the app pops the back stack with. */
object NavOptionDefaults {
    /** The destination popped up to goes too. */
    val popUpToOptions: PopUpToBuilder.() -> Unit = {
        inclusive = true
    }
}
