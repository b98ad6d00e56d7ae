package activation

/** The main view model, under the name the activation actions of the main graph use. */
typealias ActivationViewModel = app.activation.events.MainViewModel
