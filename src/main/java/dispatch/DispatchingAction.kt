package dispatch

import app.player2.PlayerActionDispatcher

/** Hands the value it is given on to [dispatcher]; kind 6 is the main graph's action forwarder. */
class DispatchingAction(private val dispatcher: PlayerActionDispatcher, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        dispatcher.invoke(value)
    }
}
