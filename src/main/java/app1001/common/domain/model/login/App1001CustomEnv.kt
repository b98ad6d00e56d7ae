package app1001.common.domain.model.login

import kotlinx.serialization.Serializable

/**
 * A backend environment chosen on the device instead of the built-in one (the testing-environment
 * setting). [mwBaseUrl] is the middleware gateway base URL, ending in "/"; empty means the
 * built-in gateway. [name] labels the environment on the switch screen.
 */
@Serializable
data class App1001CustomEnv(
    val name: String = "",
    val mwBaseUrl: String = "",
) {
    /** True when this environment overrides the built-in gateway. */
    fun isCustom(): Boolean = mwBaseUrl.isNotEmpty()

    companion object {
        /** Back to the built-in environment. */
        val CLEAR_ENV: App1001CustomEnv = App1001CustomEnv()

        /** The staging gateway. */
        val STAGE_ENV: App1001CustomEnv = App1001CustomEnv("stage", "https://api-gateway.stage.example/")
    }
}
