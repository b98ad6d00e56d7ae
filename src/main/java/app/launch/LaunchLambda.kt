package app.launch

import mobile.app.Mobile1001Activity

/**
 * Actions of the launcher activity's root content, chosen by [kind]: 1 runs after each
 * composition of the main screen (the first frame is up, so startup is reported as complete);
 * 2 leaves the app, finishing the activity.
 */
class LaunchLambda(
    private val activity: Mobile1001Activity,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> activity.reportFullyDrawn()
            else -> activity.finish()
        }
    }
}
