/*
 * Sends the device info and the current session id to the gateway and turns any thrown error into
 * a failed Result. Errors other than cancellation are logged and reported first.
 */
package app.auth

import app1001.common.domain.model.device.DeviceInfo
import reporting.reportException

import java.util.concurrent.CancellationException

import timber.log.Timber

/**
 * Tarea de registro de dispositivo en el backend.
 */
class DeviceRegistrationTask(
    private val repository: AccountRepository,
    private val deviceInfo: DeviceInfo,
) {
    suspend operator fun invoke(): Result<Unit> {
        return try {
            // A failed or missing session lookup does not stop the registration.
            val sessionId = repository.getSessionId().getOrNull() ?: ""
            repository.getGatewayApi().sendDeviceInfo(deviceInfo, sessionId, "2.36.0")
            Result.success(Unit)
        } catch (err: Throwable) {
            // Registra y reporta el error (salvo cancelación) y lo devuelve como fallo
            try {
                if (err !is CancellationException) {
                    Timber.tag("runCatchingWithLog").d(err, "Error: %s", err.message)
                    reportException(null, err)
                }
                Result.failure(err)
            } catch (reportErr: Throwable) {
                // Reached only if logging or reporting throws; that error is reported and returned
                // in place of the original.
                reportException(null, reportErr)
                Result.failure(reportErr)
            }
        }
    }
}
