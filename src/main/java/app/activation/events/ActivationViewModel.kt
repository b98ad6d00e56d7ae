package app.activation.events

/** The main view model, under the name the activation actions use. */
typealias ActivationViewModel = MainViewModel
