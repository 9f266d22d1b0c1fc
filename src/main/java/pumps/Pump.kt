package pumps

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import services.Service

/** Hands the service to the sink in the context it runs in. The continuation is unused. */
class Pump(
    @JvmField val service: Service,
    @JvmField val sink: Sink,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // scope goes unused; accept runs directly in the calling coroutine's context.
        sink.accept(service)
    }
}
