package F7

/** Minified Bitmovin `EventListener<E>`: in the stand-in SDK a listener is a function of the event. */
typealias c_2<E> = (E) -> Unit
