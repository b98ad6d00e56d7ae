package app.prefetch

import app1001.common.domain.model.mika.MikaConfigurationResponse
import config.ConfigurationStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import repository.UserPreferencesRepository

/**
 * What the user has activated: the premium packages the account holds (as stored with the user's
 * preferences) and the configuration they are offered under.
 */
class ActivationRepository(
    preferences: UserPreferencesRepository,
    store: ConfigurationStore,
) {
    /** The code of the premium packages the user holds (0: none), again on each change. */
    val activationState: Flow<Int> = preferences.premiumContentType

    /** The Mika configuration, again on each load. */
    val configUpdates: Flow<MikaConfigurationResponse> = store.mikaConfiguration

    /** Whether the user holds any premium package. */
    val flow: Flow<Boolean> = preferences.premiumContentType.map { it != 0 }
}
