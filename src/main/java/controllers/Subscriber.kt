package controllers

import app.flow.ConstraintsState
import kotlinx.coroutines.channels.SendChannel

/** A listener of the tracker that sends each state into its channel. */
class Subscriber(val holder: FlowHolder, val channel: SendChannel<Any?>) {
    fun onConstraintChanged(state: ConstraintsState) {
        // trySend never suspends, so it can run under the tracker's lock. A full or closed channel
        // drops the state.
        channel.trySend(state)
    }
}
