/*
 * Installs a prebuilt composable lambda as an activity's whole Compose content.
 */
package ui.host

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

object ComposeHost {
    /** Makes [content] the activity's whole window content. */
    fun setContent(activity: ComponentActivity, content: ComposableLambda) {
        activity.setContent {
            // Passes changed flags 0, so none of the lambda's inputs are marked unchanged.
            content.invoke(currentComposer, 0)
        }
    }
}
