/*
 * Forwards each emitted value unchanged to the wrapped collector and suspends until that
 * collector's emit returns.
 */
package collectors

import kotlinx.coroutines.flow.FlowCollector

/** Passes each value to collector. */
class Wrapper(@JvmField val kind: Int, @JvmField val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(value)
    }
}
