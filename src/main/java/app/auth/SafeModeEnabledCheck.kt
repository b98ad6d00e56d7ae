/*
 * Reports whether the gateway's safe mode setting maps to ON; gateway errors reach the caller
 * unhandled.
 */
package app.auth

import app1001.common.domain.model.safeMode.SafeModeValues

class SafeModeEnabledCheck(private val repository: AccountRepository) {

    suspend fun run(): Boolean {
        return SafeModeValues.valueFor(
            repository.gatewayApi().getSafeModeSettings()
                .value
        ) == SafeModeValues.ON
    }
}
