package Se

/** Minified `kotlinx.coroutines.CompletableJob` (a second R8 name for it). */
typealias s0_2 = kotlinx.coroutines.CompletableJob
