package app.mycontent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.Button
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import app.effects.detailRoute
import app.inject.appComponent
import app1001.common.domain.model.MediaAsset
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app1001.common.domain.model.cms.Page
import tv.app1001.android.R

/** The user's own content (my list, continue watching): the MY_CONTENT page. */
object MyContentRoutes {
    const val route: String = "my-content"
}

/**
 * Registers the my-content page: signed in, the account's favourites (their ids from the
 * account's favourites call, their assets from the catalogue), each opening its details through
 * [action]; signed out, a way to sign in. Back goes through [action2]; [action3] runs when the
 * page opens.
 */
fun NavGraphBuilder.myContentRoute(page: Page, action: (String) -> Unit, action2: () -> Unit, action3: () -> Unit) {
    composable(MyContentRoutes.route) {
        LaunchedEffect(page.id) { action3() }
        val component = appComponent()
        // Null while loading; the favourite assets once loaded (null again for a signed-out user).
        val favorites by produceState<List<MediaAsset>?>(null) {
            if (!component.authData.isLoggedIn()) return@produceState
            val ids = component.gatewayAccount.getFavorites().getOrNull().orEmpty().map { it.id }
            @Suppress("UNCHECKED_CAST")
            value = component.mediaRepository.fetchFavorites(ids).getOrNull() as? List<MediaAsset> ?: emptyList()
        }
        Column(modifier = Modifier.fillMaxSize().padding(16.dp).testTag("my_content_screen")) {
            TextButton(onClick = action2) { Text(stringResource(R.string.navBack)) }
            Text(page.title.ifEmpty { stringResource(R.string.myList) }, style = MaterialTheme.typography.headlineSmall)
            if (!component.authData.isLoggedIn()) {
                Button(onClick = { action(SIGN_IN) }, modifier = Modifier.testTag("my_content_sign_in")) {
                    Text(stringResource(R.string.navSignIn))
                }
            } else if (favorites?.isEmpty() == true) {
                Text(stringResource(R.string.noContent))
            }
            for (asset in favorites.orEmpty()) {
                Text(
                    asset.displayTitle.ifEmpty { asset.title },
                    modifier = Modifier.fillMaxWidth().clickable { action(detailRoute(asset)) }.padding(vertical = 8.dp),
                )
            }
        }
    }
}

/** The sign-in destination, as a signed-out user is sent to it from here. */
private const val SIGN_IN = "sign-in?proceed_to_subscription=false&back_to_content_details=false&asset_id=&token="
