/*
 * Holds a function mapping a Genre to its name, for joinToString.
 */
package unnamed

import app1001.common.domain.model.Genre

internal object GenreNameSelector {
    val NAME_SELECTOR: (Genre) -> String = { it.name }

}
