/*
 * ProfileNavAction holding a URL string, with data-class equality and copy.
 */
package app.activation.events

data class Open(
    val url: String
) : ProfileNavAction
