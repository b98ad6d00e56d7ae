package navigator

import android.app.Activity
import android.content.Intent
import app1001.common.domain.model.MediaAsset
import navcommands.NavigationCommand

/** Carries out the navigations the view models ask for, from [activity]. */
class AppNavigator(private val activity: Activity) {

    fun navigate(command: NavigationCommand) {
        when (command.kind) {
            NavigationCommand.SHARE_MOVIE, NavigationCommand.SHARE_SHOW -> share(command.payload as MediaAsset)
            else -> throw IllegalArgumentException("Unknown navigation ${command.kind}")
        }
    }

    /** Opens the share sheet with the asset's title and its link. */
    private fun share(asset: MediaAsset) {
        val link = "https://media.example/${asset.type}/${asset.id}"
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, asset.title)
            .putExtra(Intent.EXTRA_TEXT, "${asset.title}\n$link")
        activity.startActivity(Intent.createChooser(send, asset.title))
    }
}
