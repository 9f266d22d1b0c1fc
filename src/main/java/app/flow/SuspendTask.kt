/*
 * Bundles several unrelated suspending blocks behind one function type, selected by kind, with
 * source holding each block's captured receiver. Kind 1 registers a subscriber with a shared
 * constraint tracker and suspends until the producer closes. Kinds 2 and 3 run a loader on the IO
 * dispatcher and a pump on the Main dispatcher. Kinds 4 and 5 and the default forward data between
 * channels, flows and collectors.
 */
package app.flow

import android.app.job.JobParameters.STOP_REASON_CONSTRAINT_CONNECTIVITY
import android.content.Context
import controllers.FlowHolder
import controllers.Guard
import controllers.Subscriber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import loaders.Loader
import logging.Logger
import producers.ChannelSource
import producers.FlowChannelSource
import pumps.Pump
import pumps.Sink
import services.Service
import trackers.ConstraintTrackers
import viewmodel.Holder

// One suspending block per kind; kinds 0 and 3 use the captured value, the others the invoke argument.
class SuspendTask(
    @JvmField val kind: Int,
    @JvmField val source: Any?,
    value: Any? = null,
) : suspend (Any?) -> Any? {
    /**
     * Only kind 3 reads this field, as the Service passed to Pump.
     */
    @JvmField var value: Any? = value

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(argument: Any?): Any? {
        return when (kind) {
            // Kind 0 waits 1000 ms and then reports the network's Callback to the captured producer;
            // trySend never suspends, and its result is ignored if the channel is already closed.
            0 -> {
                delay(1000L)
                Logger.get().debug(NetworkRequestConstraints.TAG, "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms")
                (source as ProducerScope<Any?>).trySend(Callback(STOP_REASON_CONSTRAINT_CONNECTIVITY))
                Unit
            }
            1 -> {
                val producer = argument as ProducerScope<Any?>
                val holder = source as FlowHolder
                val subscriber = Subscriber(holder, producer)
                val tracker = holder.tracker
                synchronized(tracker.lock) {
                    if (tracker.listeners.add(subscriber)) {
                        // The first listener leaves the set at size 1 after add, so it reads the
                        // system state and starts tracking; a second subscriber skips this and
                        // only receives the stored currentState. A subscriber already in the set
                        // is not notified again.
                        if (tracker.listeners.size == 1) {
                            tracker.currentState = tracker.readSystemState()
                            Logger.get().debug(ConstraintTrackers.TAG, tracker.javaClass.simpleName + ": initial state = " + tracker.currentState)
                            tracker.startTracking()
                        }
                        subscriber.onConstraintChanged(tracker.currentState)
                    }
                }
                val guard = Guard(holder, 0, subscriber)
                // awaitClose suspends until the producer's channel closes or is cancelled, then
                // runs the Guard built from this holder and subscriber.
                producer.awaitClose(guard)
                Unit
            }
            2 -> {
                val holder = source as Holder
                val liveData = holder.appList
                val context: Context = holder.appContext
                val prefs = holder.prefs
                val loader = Loader(context, prefs, true, false, null)
                // The Loader runs as the withContext block on Dispatchers.IO, and its result is
                // set on appList after control returns to the caller's context.
                val result = withContext(Dispatchers.IO, loader)
                liveData.setValue(result)
                Unit
            }
            3 -> {
                // Waits 500 ms, then runs the Pump on the Main dispatcher with the captured
                // Service and the Sink source.
                delay(500L)
                withContext(Dispatchers.Main, Pump(value as Service, source as Sink, null))
                Unit
            }
            4 -> {
                val scope = argument as ProducerScope<Any?>
                val channelSource = source as ChannelSource<*>
                channelSource.collectTo(scope)
                Unit
            }
            5 -> {
                val collector = argument as FlowCollector<Any?>
                val flowSource = source as FlowChannelSource<*>
                flowSource.flow.collect(collector)
                Unit
            }
            else -> {
                // By default the task emits the invoke argument into the captured collector,
                // forwarding one value per call.
                val collector = source as FlowCollector<Any?>
                collector.emit(argument)
                Unit
            }
        }
    }
}
