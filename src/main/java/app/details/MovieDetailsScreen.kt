/*
 * Shows movie details: gets a MovieDetailsViewModel from the current ViewModelStoreOwner, collects
 * its UI state, and hands that state with the callback and ActionCallback to ContentScaffold, then
 * calls TrackScreen.
 */
package app.details

import L3.l
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.inject.componentViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.moviedetails.MovieDetailsState
import app.moviedetails.MovieDetailsViewModel
import app.player.ui.ContentScaffold
import callbacks.ActionCallback
import app.tracking.TrackScreen

internal
class MovieDetailsScreen(
    val variant: Int,
    val callback: () -> Unit,
    val state : ActionCallback
) {
    @Composable
    operator fun invoke(entry: l) {
        // Fails fast with this message when no ViewModelStoreOwner is in the composition, because
        // the view model is kept by one.
        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
         val viewModel: MovieDetailsViewModel = componentViewModel(owner)

        // Reading value through collectAsState recomposes this function each time the view model
        // emits a new state.
        val state = viewModel.uiState().collectAsState().value
        val defaultState = MovieDetailsState.DEFAULT


        // this.state is the ActionCallback property, because the local val state shadows it here.
        ContentScaffold(
            state,
            callback,
            this.state
        )

        TrackScreen("Movie Details", "page")
    }
}
