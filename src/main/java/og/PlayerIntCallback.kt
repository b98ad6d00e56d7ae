package og

import app.player.PlayerCallbacks
import playercontrol.PlayerEvent

// Wraps an Int value into a PlayerEvent field chosen by index and passes it to the callbacks.
class PlayerIntCallback(
    private val index: Int,
    private val callback: PlayerCallbacks,
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        // Index 0 sets position, 1 sets volume and any other index sets duration; other
        // PlayerEvent fields keep their defaults.
        when (index) {
            0 -> callback(PlayerEvent(position = p1))
            1 -> callback(PlayerEvent(volume = p1))
            else -> callback(PlayerEvent(duration = p1))
        }
    }
}
