package app.flow

import model.Target

/** Whether a constraint is met: Empty when it is, Callback with the stop reason when it isn't. */
sealed class ConstraintsState

/** The constraints are met. */
object Empty : ConstraintsState()

/** The constraints are not met; the network's reason is STOP_REASON_CONSTRAINT_CONNECTIVITY. */
data class Callback(val reason: Int) : ConstraintsState()

/** Told each constraints state with its target; handed in by the caller. */
fun interface Handler {
    /**
     * Both the target and the state are passed on each change. As a fun interface, it can be
     * implemented by a Kotlin or Java lambda.
     */
    fun onConstraintsStateChanged(target: Target, state: ConstraintsState)
}

object NetworkRequestConstraints {
    const val TAG = "NetworkRequestConstraints"
}
