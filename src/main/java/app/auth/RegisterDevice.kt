/*
 * Builds a registration request from the device info, push token and current session id, sends it
 * to the gateway and returns the device id from the answer. Every error, including cancellation,
 * comes back as a failed Result; only errors other than cancellation are logged and reported.
 */
package app.auth

import app1001.common.domain.model.device.DeviceInfo
import app1001.common.domain.model.device.DeviceRegistrationRequest
import reporting.reportException

import java.util.concurrent.CancellationException

import timber.log.Timber

/**
 * Registra el dispositivo en el backend (gateway).
 */
class RegisterDevice(
    private val repository: AccountRepository,
    private val deviceInfo: DeviceInfo,
    private val fcmToken: String
) {
    suspend operator fun invoke(): Result<String?> {
        return try {
            // Unlike DeviceRegistrationTask, a missing session id stays null here and goes into
            // the request as is.
            val sessionId = repository.getSessionId().getOrNull()
            val request = DeviceRegistrationRequest(
                deviceInfo.id,
                "Android",
                deviceInfo.brand,
                deviceInfo.manufacturer,
                deviceInfo.model,
                fcmToken,
                sessionId
            )
            val response = repository.getGatewayApi().registerDevice(request)
            Result.success(response.deviceId)
        } catch (err: Throwable) {
            // Registra y reporta el error (salvo cancelación) y lo devuelve como fallo
            try {
                if (err !is CancellationException) {
                    Timber.tag("runCatchingWithLog").d(err, "Error: %s", err.message)
                    reportException(null, err)
                }
                Result.failure(err)
            } catch (reportErr: Throwable) {
                // Runs only if logging or reporting throws; the reporting error replaces the
                // original in the result.
                reportException(null, reportErr)
                Result.failure(reportErr)
            }
        }
    }
}
