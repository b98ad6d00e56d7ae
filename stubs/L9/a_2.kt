package L9

/**
 * Minified state value of an unidentified library controller (see `d9.m_2`); the library could
 * not be identified, so this carries only what its one reader (`z0.c_2.q`) asks of it.
 */
open class a_2(
    /** Whether the controller is locked in this state, so user toggles are ignored. */
    @JvmField val locked: Boolean
)
