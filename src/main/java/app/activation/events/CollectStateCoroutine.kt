/*
 * Collects every value of mainState and does nothing with it.
 */
package app.activation.events

private suspend fun MainViewModel.collectState() {
    mainState.collect {}
}
