package app.activation.events

/** The main screen's state, under the name the main view model writes it by. */
typealias MainUiState = MainActivityState
