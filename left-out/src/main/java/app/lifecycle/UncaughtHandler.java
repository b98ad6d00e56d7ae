/*
 * On the first exception, looks up a static method on Thread by reflection and caches the outcome
 * in a volatile field. On each call it then invokes that method to get a handler and passes it the
 * current thread and the exception. On API 28 and above nothing happens.
 */
package app.lifecycle;

import app.concurrency.ExceptionHandler;
import app.concurrency.ExceptionHandlerKey;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import app.player.ui.ContextElementBase;
import app.player.ui.ExecutionContext;

/** Forwards exceptions to the thread's uncaught exception pre-handler below API 28. */
public final class UncaughtHandler extends ContextElementBase implements ExceptionHandler {
    // Holds this until the lookup has run, then the found method or null.
    private volatile Object _preHandler = this;

    public UncaughtHandler() {
        super(ExceptionHandlerKey.INSTANCE);
    }

    @Override
    public final void handleException(ExecutionContext context, Throwable th) throws IllegalAccessException, InvocationTargetException {
        Method method;
        if (Build.VERSION.SDK_INT < 28) {
            Object obj = this._preHandler;
            // Any value other than this means the lookup has already run; a cached null skips
            // forwarding.
            if (obj != this) {
                method = (Method) obj;
            } else {
                method = null;
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // Only a public static method is kept, because it is called below with a null
                    // receiver.
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                        method = null;
                    }
                } catch (Throwable unused) {
                    method = null;
                }
                // Concurrent first calls may each run the lookup, but they store the same result.
                this._preHandler = method;
            }
            Object preHandler = method != null ? method.invoke(null, new Object[0]) : null;
            // A null return, or one that is not an UncaughtExceptionHandler, means nothing is
            // forwarded.
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = preHandler instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) preHandler : null;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
            }
        }
    }
}
