/*
 * Forwards each emitted value according to kind, which the public constructor sets: kind 0 casts
 * the value to ConstraintsState and reports it with the Target to the Handler, while kind 1 passes
 * it to the payload block and then to the wrapped collector.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector
import model.Target

class FlowCollectorAdapter private constructor(kind: Int, delegate: Any, payload: Any) : FlowCollector<Any?> {
    val kind: Int
    val delegate: Any
    val payload: Any

    constructor(delegate: Handler, payload: Target) : this(0, delegate, payload)

    constructor(delegate: FlowCollector<Any?>, payload: suspend (Any?) -> Any?) : this(1, delegate, payload)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> (delegate as Handler).onConstraintsStateChanged(payload as Target, value as ConstraintsState)
            else -> {
                (payload as suspend (Any?) -> Any?).invoke(value)
                (delegate as FlowCollector<Any?>).emit(value)
            }
        }
    }

    init {
        this.kind = kind
        this.delegate = delegate
        this.payload = payload
    }
}
