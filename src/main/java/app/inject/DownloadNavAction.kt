package app.inject

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import logging.ErrorReporter
import mobile.app.Mobile1001Activity

/**
 * The main activity's start-up job: checks the install referrer once per installation. If the
 * check fails the splash is let go all the same.
 */
class DownloadNavAction(
    val activity: Mobile1001Activity,
    val completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            activity.fetchInstallReferrer()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            ErrorReporter.report("InstallReferrer", error)
            activity.referrerChecked = true
        }
    }
}
