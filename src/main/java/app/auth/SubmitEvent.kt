package app.auth

/**
 * Quita un elemento de la lista de favoritos del usuario.
 *
 * @param eventName Nombre del evento a quitar de la lista de favoritos.
 */
class SubmitEvent(
    private val eventName: String,
    private val repository: AccountRepository
) {
    suspend operator fun invoke() {
        // This removes a favorite by eventName, and any errors reach the caller.
        repository.getFavoritesApi().removeFavorite(eventName)
    }
}
