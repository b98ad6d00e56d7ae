package callbacks

/** A one-argument function object (kotlin `Function1` under the name the merged lambdas give it). */
interface Callback<P, R> : (P) -> R
