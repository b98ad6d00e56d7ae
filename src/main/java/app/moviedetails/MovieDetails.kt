package app.moviedetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app1001.common.domain.model.MediaAsset

/** A film's details screen: the film (by [assetId]) and how its loading stands. */
data class MovieDetailsState(
    val assetId: String,
    val title: String,
    val description: String,
    val isLoading: Boolean,
    /** Message of the failed load; null while none failed. */
    val errorMessage: String?,
    /** The loaded film; null until it is loaded. */
    val asset: MediaAsset? = null,
) {
    companion object {
        /** Nothing loaded yet. */
        val DEFAULT = MovieDetailsState("", "", "", isLoading = false, errorMessage = null)
    }
}

/**
 * Loads the details of the film named by the "assetId" argument through [loadDetails] (the
 * catalogue's details, MediaRepository.fetchDetails) into [uiState].
 */
class MovieDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    private val loadDetails: suspend (String) -> Result<Any>,
) : ViewModel() {

    private val state = MutableStateFlow(MovieDetailsState.DEFAULT.copy(assetId = savedStateHandle["assetId"] ?: ""))

    fun uiState(): StateFlow<MovieDetailsState> = state.asStateFlow()

    init {
        if (state.value.assetId.isNotEmpty()) load()
    }

    fun load() {
        state.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            loadDetails(state.value.assetId)
                .onSuccess { asset ->
                    asset as MediaAsset
                    state.update { it.copy(title = asset.displayTitle.ifEmpty { asset.title }, asset = asset, isLoading = false) }
                }
                .onFailure { error -> state.update { it.copy(isLoading = false, errorMessage = error.message ?: "") } }
        }
    }
}
