/*
 * Sets the name on a given EventBuilder to track a language change.
 */
package app.activation.events

import analytics2.EventBuilder

object TrackLanguageChange : (EventBuilder) -> Unit {
  override fun invoke(builder: EventBuilder) {
    builder.name = "language.change"
  }
}
