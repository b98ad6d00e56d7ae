package remote

import kotlinx.coroutines.flow.StateFlow

/**
 * The language code the gateway calls are made in ("en", "ar"): the language the user picked, as
 * the user preferences keep it. The clients read it from [valueFlow].
 */
class RemoteConfig(val valueFlow: StateFlow<String>) {

    /** The same language, under the name the content repository reads it by. */
    val events: StateFlow<String> get() = valueFlow
}
