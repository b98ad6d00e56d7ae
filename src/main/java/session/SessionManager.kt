package session

import java.util.UUID

/** The id of this app session, new for each process. */
class SessionManager {
    val sessionId: String = UUID.randomUUID().toString()
}
