// Stand-in for the Bitmovin Analytics SDK (not served here): where stored samples are resent.
package channel

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Runs resends of stored samples off the caller's thread, one at a time. */
class ChannelHolder(val executor: Executor = Executors.newSingleThreadExecutor())
