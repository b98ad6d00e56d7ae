package app.player.ui

/** Minified `kotlin.coroutines.Continuation`. */
typealias e_2<T> = kotlin.coroutines.Continuation<T>
