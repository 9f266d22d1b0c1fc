package producers

import kotlinx.coroutines.channels.ProducerScope

/** Produces its values into a scope. */
abstract class ChannelSource<T> {
    /**
     * FlowChannelSource implements this by sending each value of its flow.
     */
    abstract suspend fun collectTo(scope: ProducerScope<T>)
}
