/*
 * Fills an EventBuilder with properties that describe a how-to-watch source, and kind chooses
 * which set is written. Kind 0 writes the content type, a fixed entry point, a user segment and
 * whether providers were detected. Kind 1 writes only the source screen. Any other kind writes the
 * content type, the source screen and the segment. addProperty keeps the first value for a key, so
 * properties already on the builder are not replaced.
 */
package analytics2

class B2bSourceEventSetup(val info: HowToWatchSource, val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if the argument is anything other than an
                // EventBuilder.
                val builder = p1 as EventBuilder
                val contentType = info.contentType
                // When the source has no content type, content_type is left out rather than
                // written as empty.
                if (contentType != null) builder.addProperty(
                    key = "content_type",
                    value = contentType
                )
                builder.addProperty(
                    key = "entry_point",
                    value = "how_to_watch_button"
                )
                val b = info.isSignedUp
                val c = info.providersDetected
                builder.addProperty(
                    key = "user_segment",
                    value = when {
                        !b -> "anonymous"
                        c -> "signed_up_providers_detected"
                        else -> "signed_up_providers_undetected"
                    }
                )
                // Written as the text true or false.
                builder.addProperty(
                    key = "providers_detected",
                    value = c.toString()
                )
                return Unit
            }

            1 -> {
                val builder = p1 as EventBuilder
                builder.addProperty(
                    key = "source_screen",
                    value = info.sourceScreen
                )
                return Unit
            }

            else -> {
                val builder = p1 as EventBuilder
                val contentType = info.contentType
                if (contentType != null) builder.addProperty(
                    key = "content_type",
                    value = contentType
                )
                builder.addProperty(
                    key = "source_screen",
                    value = info.sourceScreen
                )
                builder.addProperty(
                    key = "user_segment",
                    value = when {
                        !info.isSignedUp -> "anonymous"
                        info.providersDetected -> "signed_up_providers_detected"
                        else -> "signed_up_providers_undetected"
                    }
                )
                return Unit
            }
        }
    }
}
