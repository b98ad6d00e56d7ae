package versioning

import app1001.common.domain.model.device.AppInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The update dialog: shown when the app is older than the configured minimum. */
data class AppVersionState(
    val showUpdateDialog: Boolean = false,
    val currentVersion: String = "",
    val minRequiredVersion: String = "",
    val storeUrl: String = "",
)

class AppVersionChecker {

    private val mutableState = MutableStateFlow(AppVersionState())
    val state: StateFlow<AppVersionState> = mutableState.asStateFlow()

    /** The minimum the user postponed; its dialog is not shown again in this run. */
    private var postponedVersion: String? = null

    fun check(appInfo: AppInfo, minRequiredVersion: String, storeUrl: String) {
        val outdated = minRequiredVersion.isNotEmpty() && compareVersions(appInfo.version, minRequiredVersion) < 0
        mutableState.value = AppVersionState(
            showUpdateDialog = outdated && postponedVersion != minRequiredVersion,
            currentVersion = appInfo.version,
            minRequiredVersion = minRequiredVersion,
            storeUrl = storeUrl,
        )
    }

    suspend fun postpone() {
        postponedVersion = state.value.minRequiredVersion
        mutableState.value = state.value.copy(showUpdateDialog = false)
    }

    companion object {
        /** Compares dotted versions part by part ("2.10.0" > "2.9.3"); missing parts count as 0. */
        fun compareVersions(a: String, b: String): Int {
            val left = a.split('.', '-').map { it.toIntOrNull() ?: 0 }
            val right = b.split('.', '-').map { it.toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(left.size, right.size)) {
                val diff = left.getOrElse(i) { 0 }.compareTo(right.getOrElse(i) { 0 })
                if (diff != 0) return diff
            }
            return 0
        }
    }
}
