/*
 * Returns a new random UUID string on each call; instance is one shared generator.
 */
package app.subscription.details

import java.util.UUID
import callbacks.Action2

class UuidGenerator : Action2<String> {
    override fun invoke(): String =
        UUID.randomUUID().toString()

    companion object {
        val instance = UuidGenerator()
    }
}
