package app.flow

import kotlinx.coroutines.flow.FlowCollector

class FallbackSuspendLambda : suspend (FlowCollector<ConstraintsState>, Array<ConstraintsState>) -> Unit {
    // Emits the first state that differs from Empty, or Empty when there is none.
    override suspend fun invoke(collector: FlowCollector<ConstraintsState>, states: Array<ConstraintsState>) {
        // Array order sets priority: an earlier non-Empty state wins over later ones.
        val state = states.firstOrNull { it != Empty } ?: Empty
        collector.emit(state)
    }
}
