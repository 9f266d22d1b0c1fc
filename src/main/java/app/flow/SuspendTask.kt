package app.flow

import android.content.Context
import controllers.FlowHolder
import controllers.Guard
import controllers.Subscriber
import kotlin.coroutines.Continuation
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
    @JvmField var value: Any? = value

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(thesis: Any?): Any? {
        return when (kind) {
            // Kind 0 waits 1000 ms and then reports Callback(7) to the captured producer; trySend
            // never suspends, and its result is ignored if the channel is already closed.
            0 -> {
                delay(1000L)
                Logger.get().debug(NetworkRequestConstraints.TAG, "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms")
                (source as ProducerScope<Any?>).trySend(Callback(7))
                Unit
            }
            1 -> {
                val collector = thesis as ProducerScope<Any?>
                val holder = source as FlowHolder
                val holder2 = Subscriber(holder, collector)
                val holder3 = holder.tracker
                // Adding, starting tracking and reading the state share the tracker lock, so two
                // subscribers cannot both see themselves as first.
                synchronized(holder3.lock) {
                    if (holder3.listeners.add(holder2)) {
                        // Only the first listener reads the system state and starts tracking;
                        // later ones get the cached currentState.
                        if (holder3.listeners.size == 1) {
                            holder3.currentState = holder3.readSystemState()
                            Logger.get().debug(ConstraintTrackers.TAG, holder3.javaClass.simpleName + ": initial state = " + holder3.currentState)
                            holder3.startTracking()
                        }
                        // If add reports no change, this subscriber gets no initial state.
                        holder2.onConstraintChanged(holder3.currentState)
                    }
                }
                val inputCollector = Guard(source as FlowHolder, 0, holder2)
                // Suspends until collection stops or the channel closes, then runs the Guard.
                collector.awaitClose(inputCollector)
                Unit
            }
            2 -> {
                val holder = source as Holder
                val liveData = holder.appList
                val context: Context = holder.appContext
                val filterApps = holder.prefs
                val loader = Loader(context, filterApps, true, false, null as Continuation<Unit>?)
                // The Loader runs on Dispatchers.IO; its result is handed to the list back in the
                // calling context.
                val result = withContext(Dispatchers.IO, loader)
                liveData.setValue(result)
                Unit
            }
            3 -> {
                delay(500L)
                // Kind 3 runs Pump on the main thread 500 ms after invocation, with the captured
                // value as the service.
                withContext(Dispatchers.Main, Pump(value as Service, source as Sink, null as Continuation<Unit>?))
                Unit
            }
            4 -> {
                val requestContext = thesis as ProducerScope<Any?>
                val sink = source as ChannelSource<*>
                sink.collectTo(requestContext)
                Unit
            }
            5 -> {
                val requestContext2 = thesis as FlowCollector<Any?>
                val source2 = source as FlowChannelSource<*>
                source2.flow.collect(requestContext2)
                Unit
            }
            else -> {
                val requestContext3 = thesis
                val source3 = source as FlowCollector<Any?>
                source3.emit(requestContext3)
                Unit
            }
        }
    }
}
