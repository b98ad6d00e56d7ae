package app.moviedetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** A film's details screen: the film (by [assetId]) and how its loading stands. */
data class MovieDetailsState(
    val assetId: String,
    val title: String,
    val description: String,
    val isLoading: Boolean,
    /** Message of the failed load; null while none failed. */
    val errorMessage: String?,
) {
    companion object {
        /** Nothing loaded yet. */
        val DEFAULT = MovieDetailsState("", "", "", isLoading = false, errorMessage = null)
    }
}

/**
 * Loads the details of the film named by the "assetId" argument through [loadDetails] (the
 * gateway's movie details) into [uiState].
 */
class MovieDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    private val loadDetails: suspend (String) -> Result<JsonElement>,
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
                .onSuccess { json ->
                    val fields = json as? JsonObject
                    state.update {
                        it.copy(
                            title = (fields?.get("title") as? JsonPrimitive)?.content.orEmpty(),
                            description = (fields?.get("description") as? JsonPrimitive)?.content.orEmpty(),
                            isLoading = false,
                        )
                    }
                }
                .onFailure { error -> state.update { it.copy(isLoading = false, errorMessage = error.message ?: "") } }
        }
    }
}
