package u4

import kotlinx.coroutines.channels.ProducerScope

/** Produces its values into a scope. */
abstract class e_2<T> {
    abstract suspend fun c(scope: ProducerScope<T>)
}
