/*
 * Submits the event's rating for the current userId; the event must be a RatingState, or the cast
 * throws.
 */
package app.activation.events

class SubmitRatingAction(private val event: ActivationEvent, private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        viewModel.activationService.submitRating(
            setupId = viewModel.authState.value.userId,
            rating = (event as RatingState).rating
        )
    }
}
