package app.auth

import reporting.reportException

import java.util.concurrent.CancellationException

import timber.log.Timber

/**
 * Obtiene el token de autenticación para un contenido específico.
 */
class FetchContentToken(
    private val contentId: String,
    private val repository: AccountRepository
) {
    suspend operator fun invoke(): Result<String> {
        return try {
            val response = repository.getGatewayApi().getContentToken(contentId)
            // A null token becomes an empty string, so success does not guarantee a usable token.
            Result.success(response.token ?: "")
        } catch (err: Throwable) {
            // Registra y reporta el error (salvo cancelación) y lo devuelve como fallo
            try {
                // Cancellation skips logging and reporting but still comes back as a failure.
                if (err !is CancellationException) {
                    Timber.tag("runCatchingWithLog").d(err, "Error: %s", err.message)
                    reportException(null, err)
                }
                Result.failure(err)
            } catch (reportErr: Throwable) {
                // A failure while logging or reporting replaces the original error in the result.
                reportException(null, reportErr)
                Result.failure(reportErr)
            }
        }
    }
}
