package session

/** Holds a value of the playback session for the screens that follow it (the playback repository). */
class SessionHolder(@JvmField var value: Any?)
