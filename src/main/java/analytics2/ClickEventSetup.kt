/*
 * Fills an EventBuilder for one of two click events, and kind decides how the three strings are
 * used. Kind 0 stores s as a normalized provider name and s2 and s3 as provider category and
 * selection source, and it leaves the event name unset. Any other kind names the event
 * action.click.item and stores s, s2 and s3 as component title, content ID and title.
 */
package analytics2

class ClickEventSetup(val kind: Int, val s: String, val s2: String, val s3: String) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val builder = p1 as EventBuilder
                TrackingUtils.putProviderName(builder, this.s)
                builder.addProperty(
                    key = "provider_category",
                    value = s2
                )
                builder.addProperty(
                    key = "selection_source",
                    value = s3
                )
                return Unit
            }

            else -> {
                val builder = p1 as EventBuilder
                builder.name = "action.click.item"
                builder.addProperty(
                    key = "componentTitle",
                    value = s
                )
                builder.addProperty(key = "contentId", value = s2)
                builder.addProperty(
                    key = "title",
                    value = s3
                )
                return Unit
            }
        }
    }
}
