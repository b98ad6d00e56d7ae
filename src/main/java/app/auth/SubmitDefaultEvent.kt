/*
 * Triggers the favorites API's default event; any error propagates to the caller.
 */
package app.auth

class SubmitDefaultEvent(private val repository: AccountRepository) {
    suspend operator fun invoke() {
        repository.getFavoritesApi().submitDefaultEvent()
    }
}
