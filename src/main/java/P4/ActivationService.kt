package P4

/** The generated code's name for the content ratings the user allows. */
typealias ActivationService = usecase.ContentRatingController
