package environment

import kotlinx.coroutines.flow.StateFlow

/** Stored choice of backend environment. */
interface EnvironmentPreferences {
    /** Whether a custom (non-production) backend environment is stored. */
    fun hasCustomEnv(): StateFlow<Boolean>
}

/** Reads the stored backend environment setting for the login screen's hidden switch. */
class EnvironmentRepository(val preferences: EnvironmentPreferences)
