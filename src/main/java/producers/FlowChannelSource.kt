package producers

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

/** Sends every value of flow into the scope. */
class FlowChannelSource<T>(@JvmField val flow: Flow<T>) : ChannelSource<T>() {
    override suspend fun collectTo(scope: ProducerScope<T>) {
        // send suspends while the channel is full, so collection waits for the consumer.
        flow.collect { scope.send(it) }
    }
}
