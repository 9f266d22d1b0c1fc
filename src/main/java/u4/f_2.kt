package u4

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

/** Sends every value of e into the scope. */
class f_2<T>(@JvmField val e: Flow<T>) : e_2<T>() {
    override suspend fun c(scope: ProducerScope<T>) {
        e.collect { scope.send(it) }
    }
}
