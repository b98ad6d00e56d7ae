package app.auth

import app1001.common.domain.model.consent.ConsentUserResponse
import reporting.reportException

import java.util.concurrent.CancellationException

import timber.log.Timber

/**
 * Obtiene el estado de consentimiento del usuario desde el gateway.
 */
class FetchConsentUser(
    private val userId: String,
    private val repository: AccountRepository,
) {
    suspend operator fun invoke(): Result<ConsentUserResponse> {
        return try {
            // The gateway response is returned as is, with no checks on its content.
            Result.success(repository.getGatewayApi().getConsentUser(userId))
        } catch (err: Throwable) {
            // Registra y reporta el error (salvo cancelación) y lo devuelve como fallo
            try {
                // Cancellation skips logging and reporting but is still returned as a failure.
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
