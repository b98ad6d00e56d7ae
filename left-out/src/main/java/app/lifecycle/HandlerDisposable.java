/*
 * Disposable that cancels the pending posts of one Runnable by removing them from the Android
 * Handler held in a PlayerLogSettings. It cannot stop a run already in progress.
 */
package app.lifecycle;

import app.concurrency.Disposable;

public final class HandlerDisposable implements Disposable {
    public final PlayerLogSettings handler;
    public final Runnable task;

    public HandlerDisposable(PlayerLogSettings playerLogSettings, Runnable runnable) {
        this.handler = playerLogSettings;
        this.task = runnable;
    }

    @Override
    public final void dispose() {
        this.handler.handler.removeCallbacks(this.task);
    }
}
