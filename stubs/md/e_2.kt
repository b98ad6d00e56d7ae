package md

/** Minified `kotlin.coroutines.Continuation` (of any result, as the compiled state machines pass it). */
typealias e_2 = kotlin.coroutines.Continuation<Any?>
