package callbacks

/** A no-argument function object (kotlin `Function0` under the name the merged lambdas give it). */
interface Action2<R> : () -> R
