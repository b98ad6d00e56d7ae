package qc

import kotlinx.coroutines.DisposableHandle

/** Minified `kotlinx.coroutines.DisposableHandle`. */
typealias d_2 = DisposableHandle

/** `dispose()` */
fun DisposableHandle.b() = dispose()
