/*
 * Suspending wrapper that loads the given source screen through fetchSourceScreen.
 */
package app.activation.events

internal suspend fun ActivationViewModel.loadSourceScreen(screen: String) {
    fetchSourceScreen(screen)
}
