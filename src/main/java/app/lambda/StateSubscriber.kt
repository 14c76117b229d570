package app.lambda

import kotlinx.coroutines.flow.FlowCollector

/**
 * Requests a read unless data is already loaded, then emits the values of
 * the following states to [collector].
 */
class StateSubscriber(private val viewModel: PinViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val current = viewModel.stateFlow.value
        // Passes the current state so that a failed read is retried only if the state is
        // unchanged.
        if (current !is Success<*>) viewModel.events.send(ReadRequest(current))
        val transform = StateTransform(current, null)
        val flow = TransformedFlow(viewModel.stateFlow, transform)
        val mapped = MappedFlow(flow)
        mapped.collect(collector)
    }
}
