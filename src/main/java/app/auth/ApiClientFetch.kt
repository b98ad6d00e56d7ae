package app.auth

/**
 * Caso de uso auxiliar interno de [ApiClientCallWrapper].
 */
class ApiClientFetch(private val repository: AccountRepository) {
    suspend operator fun invoke(): Any? {
        // Errors from the gateway call are not caught here and reach the caller.
        return repository.getGatewayApi().fetchApiClient()
    }
}
