package collectors

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards values to collector only from the coroutine it was made for (the Job of context), and
 * none after release(); any other emit throws IllegalStateException.
 */
class SafeCollector(@JvmField val collector: FlowCollector<Any?>, @JvmField val context: CoroutineContext) : FlowCollector<Any?> {
    private var released = false

    override suspend fun emit(value: Any?) {
        check(!released) { "Flow collector was released: emission after the block has finished" }
        // Calling launch or withContext inside the block gives a new Job, which fails here. When
        // neither context has a Job, null === null passes.
        check(currentCoroutineContext()[Job] === context[Job]) { "Flow invariant is violated: emission from another coroutine" }
        collector.emit(value)
    }

    fun release() {
        released = true
    }
}
