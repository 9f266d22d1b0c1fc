/*
 * Collects in one of three ways chosen by mode: mode 0 combines an array of ConstraintsState flows
 * and emits the first non-Empty state on each update; mode 1 feeds the payload flow into a
 * Wrapper; other modes run a Producer against a SafeCollector tied to the caller's coroutine
 * context.
 */
package app.flow

import collectors.SafeCollector
import collectors.Wrapper
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform
import producers.Producer

class CombinedFlow(@JvmField val mode: Int, @JvmField val payload: Any) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // If the payload does not match its mode, its cast fails only when collect runs.
        when (mode) {
            0 -> {
                combineTransform(*(payload as Array<Flow<ConstraintsState>>), transform = FallbackSuspendLambda()).collect(collector)
            }
            1 -> {
                (payload as Flow<Any?>).collect(Wrapper(0, collector))
            }
            else -> {
                // The block emits through a context-checking collector that is released afterwards.
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    (payload as Producer).invoke(safeCollector)
                } finally {
                    safeCollector.release()
                }
            }
        }
    }
}
