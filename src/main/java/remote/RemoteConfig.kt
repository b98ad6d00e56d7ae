package remote

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The language code the gateway calls are made in ("en", "ar"). The clients read it from
 * [valueFlow]; the app updates it when the user changes language.
 */
class RemoteConfig(initialLocale: String = "en") {

    private val locale = MutableStateFlow(initialLocale)

    val valueFlow: StateFlow<String> = locale.asStateFlow()

    /** The same language, under the name the content repository reads it by. */
    val events: StateFlow<String> get() = valueFlow

    fun setLocale(code: String) {
        locale.value = code
    }
}
