package app.lambda

/**
 * Handles a request: a read loads the data unless it is already there or
 * the store is closed, a write is passed on to [PinViewModel.write].
 */
class ActionHandler(private val viewModel: PinViewModel) {
    suspend operator fun invoke(request: Request) {
        when (request) {
            is ReadRequest -> {
                // A read that already succeeded is not repeated, and in the closed state the
                // request fails with an error.
                when (val cur = viewModel.stateFlow.value) {
                    // Only retry a failed read if nothing changed since the request was made
                    is Failure -> if (cur === request.lastState) viewModel.read()

                    // Nothing has been loaded yet, so this always starts a read.
                    Initial -> viewModel.read()
                    is Success -> {}
                    is Closed -> error(
                        "Can't read in final state."
                    )
                }
            }

            is WriteRequest -> viewModel.write(request)
        }
    }
}
