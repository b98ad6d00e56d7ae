package app.player

import og.PlayerViewModel

/**
 * The receiver that the player-event references of `app.dispatch3.FunctionDispatch` (kinds 24 to
 * 28 and the ad-finished default) are bound to: the player screen's view model.
 */
class PlayerPresenterRef(val presenter: PlayerViewModel)
