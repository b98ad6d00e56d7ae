package cast

/**
 * Receives what happens on the player's cast button; the player overlay hands it on to the cast
 * button. (The overlay files use it as a type only.)
 */
interface CastEventListener
