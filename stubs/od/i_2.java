package od;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Minified `kotlin.coroutines.jvm.internal.SuspendLambda`, the base of compiled suspend lambdas
 * (a Java class, since Kotlin code cannot name the stdlib's internal one). Subclasses override
 * {@code create} and {@code invokeSuspend(Result)}.
 */
public abstract class i_2 extends SuspendLambda {
    @SuppressWarnings("unchecked")
    public i_2(int arity, Continuation<?> completion) {
        super(arity, (Continuation<Object>) completion);
    }
}
