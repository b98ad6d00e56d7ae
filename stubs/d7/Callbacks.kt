package d7

import java.io.IOException

/** A request's outcome callback (minified): failure with its cause. */
interface i_2 {
    fun c(e: IOException, onFailure: () -> Unit)
}

/** A request's outcome callback (minified): success. */
interface j_2 {
    fun a()
}
