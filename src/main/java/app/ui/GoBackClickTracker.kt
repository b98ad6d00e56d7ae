/*
 * Sets the name of whatever event builder it is given to goback-button.click.
 */
package app.ui

import analytics2.EventBuilder

object GoBackClickTracker : (EventBuilder) -> Unit {
    override fun invoke(builder: EventBuilder) {
        builder.name = "goback-button.click"
    }
}
