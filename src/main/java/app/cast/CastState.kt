package app.cast

import kotlinx.coroutines.flow.StateFlow

/** Whether a cast session is playing, for the details screens' cast controls. */
class CastState(val castStateFlow: StateFlow<Boolean>)
