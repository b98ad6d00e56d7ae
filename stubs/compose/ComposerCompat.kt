package compose

import androidx.compose.runtime.Composer

/**
 * Compose 1.8's `Composer.shouldExecute(parametersChanged, flags)`: whether a restartable body has
 * to run. In the 1.7 runtime the body runs when a parameter changed or the composer is not
 * skipping (bit 0 of [flags], a forced run, counts as changed).
 */
fun Composer.shouldExecute(parametersChanged: Boolean, flags: Int): Boolean =
    parametersChanged || flags and 1 != 0 || !skipping
