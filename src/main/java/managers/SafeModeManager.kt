package managers

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Family mode (safe mode): whether it is on, its PIN, and the dialogs around it. The switch and
 * the PIN are kept in the app's preferences.
 */
data class SafeModeState(
    /** Family mode is on: only family content is shown. */
    val activateSafeMode: Boolean = false,
    /** The family mode popup (activate now / later) is shown. */
    val showPopup: Boolean = false,
    /** The switch in the menu shows family mode as on. */
    val showSafeModeSwitch: Boolean = false,
    val showPinDialog: Boolean = false,
    /** The last PIN entered was wrong. */
    val isPinError: Boolean = false,
    /** Shown when family mode blocks what the user opened. */
    val showSafeModeWarningDialog: Boolean = false,
    /** Where to go back to after the PIN dialog, if anywhere. */
    val returnRoute: String? = null,
    /** The family mode popup was shown once already; it is not offered again. */
    val isAwarenessSeen: Boolean = false,
)

class SafeModeManager(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** Written directly by the family mode popup actions, and through the functions below. */
    val state = MutableStateFlow(
        SafeModeState(
            activateSafeMode = preferences.getBoolean(KEY_ENABLED, false),
            showSafeModeSwitch = preferences.getBoolean(KEY_ENABLED, false),
            isAwarenessSeen = preferences.getBoolean(KEY_AWARENESS_SEEN, false),
        )
    )
    private val mutableState get() = state

    /** Held while a switch of family mode is being written. */
    private val activation = Mutex()

    fun updateState(transform: (SafeModeState) -> SafeModeState) {
        mutableState.update(transform)
    }

    /** Suspends until no switch of family mode is in progress. */
    suspend fun awaitActivation() {
        activation.withLock { }
    }

    /** Loads the stored switch into the state, in [scope]. */
    fun observe(scope: CoroutineScope) {
        scope.launch {
            val enabled = preferences.getBoolean(KEY_ENABLED, false)
            mutableState.update { it.copy(activateSafeMode = enabled, showSafeModeSwitch = enabled) }
        }
    }

    /** Offers family mode in its popup, once: the popup is remembered as seen. */
    fun showAwareness() {
        preferences.edit().putBoolean(KEY_AWARENESS_SEEN, true).apply()
        mutableState.update { it.copy(showPopup = true, isAwarenessSeen = true) }
    }

    fun showPinDialog() {
        mutableState.update { it.copy(showPinDialog = true, isPinError = false) }
    }

    fun dismissPinDialog() {
        mutableState.update { it.copy(showPinDialog = false, isPinError = false) }
    }

    /**
     * The first PIN entered becomes the PIN and turns family mode on; later, the right PIN
     * switches family mode over and a wrong one marks the error.
     */
    suspend fun submitPin(pin: String) {
        val stored = preferences.getString(KEY_PIN, null)
        when {
            stored == null -> {
                preferences.edit().putString(KEY_PIN, pin).apply()
                setSafeModeLocked(true, null)
            }
            stored == pin -> setSafeModeLocked(!state.value.activateSafeMode, state.value.returnRoute)
            else -> mutableState.update { it.copy(isPinError = true) }
        }
    }

    suspend fun changePin(pin: String) {
        activation.withLock {
            preferences.edit().putString(KEY_PIN, pin).apply()
        }
        dismissPinDialog()
    }

    /** Forgets the PIN and turns family mode off. */
    suspend fun resetPin() {
        activation.withLock {
            preferences.edit().remove(KEY_PIN).apply()
        }
        setSafeModeLocked(false, null)
    }

    fun setEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(KEY_ENABLED, enabled).apply()
        mutableState.update { it.copy(activateSafeMode = enabled, showSafeModeSwitch = enabled) }
    }

    /**
     * Turns family mode [active] on or off; when the configuration forces it ([configSafeMode]),
     * it stays on. [returnRoute] is where the app goes back to afterwards.
     */
    suspend fun setSafeMode(active: Boolean, configSafeMode: Boolean, returnRoute: String?) {
        setSafeModeLocked(active || configSafeMode, returnRoute)
    }

    private suspend fun setSafeModeLocked(active: Boolean, returnRoute: String?) {
        activation.withLock {
            preferences.edit().putBoolean(KEY_ENABLED, active).apply()
            mutableState.update {
                it.copy(
                    activateSafeMode = active,
                    showSafeModeSwitch = active,
                    showPinDialog = false,
                    isPinError = false,
                    showPopup = false,
                    returnRoute = returnRoute,
                )
            }
        }
    }

    private companion object {
        const val PREFS_NAME = "safe_mode"
        const val KEY_ENABLED = "enabled"
        const val KEY_PIN = "pin"
        const val KEY_AWARENESS_SEEN = "awareness_seen"
    }
}
