/*
 * Drives this package's coroutine helpers under runTest, whose virtual clock lets each delay be
 * checked as an exact currentTime value without real waiting. Each test builds a CombinedFlow,
 * SuspendTask or FlowCollectorAdapter with a number as its first argument. It runs that object
 * against plain flows, channels or collectors and asserts on what arrives and when. The class runs
 * under Robolectric so that ConnectivityManager and its registered network callbacks can be
 * counted and fired through a shadow.
 */
package app.flow

import android.net.ConnectivityManager
import controllers.FlowHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.channels.toList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withContext
import model.Target
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import producers.FlowChannelSource
import producers.Producer
import pumps.Sink
import services.Service
import trackers.ConstraintTrackers

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class FlowTest {

    @Test
    fun combinedStatesTellTheHandlerTheFirstUnmetOne() = runTest {
        val target = Target()
        // Records each handler call as a pair, so the assertion checks both the target passed
        // through and the order of the calls.
        val told = mutableListOf<Pair<Target, ConstraintsState>>()
        val adapter = FlowCollectorAdapter(Handler { t, state -> told.add(t to state) }, target)
        // Of Empty, Callback(7) and Callback(3), the handler is told Callback(7), the first
        // non-Empty state, and Callback(3) is never reported; when every input is Empty, as on the
        // next line, Empty itself is passed on.
        CombinedFlow(0, arrayOf<Flow<ConstraintsState>>(flowOf(Empty), flowOf(Callback(7)), flowOf(Callback(3)))).collect(adapter)
        CombinedFlow(0, arrayOf<Flow<ConstraintsState>>(flowOf(Empty), flowOf(Empty))).collect(adapter)
        assertEquals(listOf(target to Callback(7), target to Empty), told)
    }

    @Test
    fun timeoutSendsNetworkStopReasonAfterOneSecond() = runTest {
        // produce gives SuspendTask a SendChannel; the received value and the clock reading show
        // that it sent Callback(7) after exactly 1000 virtual ms.
        val channel = produce<Any?> { SuspendTask(0, this).invoke(null) }
        assertEquals(Callback(7), channel.receive())
        assertEquals(1000L, currentTime)
    }

    @Test
    fun networkTrackerStreamsStatesWhileSubscribed() = runTest {
        val context = RuntimeEnvironment.getApplication()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val tracker = ConstraintTrackers(context)
        // callbackFlow starts a new producer for each collector, so each launch below runs its own
        // SuspendTask against the one shared tracker.
        val states = callbackFlow<Any?> { SuspendTask(1, FlowHolder(tracker)).invoke(this) }
        val first = Channel<Any?>(Channel.UNLIMITED)
        val second = Channel<Any?>(Channel.UNLIMITED)
        val firstJob = launch { states.collect { first.send(it) } }
        // runCurrent lets the launched collector start before the test reads its channel and
        // counts the registered callbacks.
        runCurrent()
        assertEquals(Empty, first.receive())
        val secondJob = launch { states.collect { second.send(it) } }
        runCurrent()
        assertEquals(Empty, second.receive())
        // Two subscribers share a single registered network callback.
        assertEquals(1, shadowOf(connectivity).networkCallbacks.size)

        // Firing onLost on that single callback reaches both subscribers with Callback(7).
        shadowOf(connectivity).networkCallbacks.single().onLost(connectivity.activeNetwork!!)
        assertEquals(Callback(7), first.receive())
        assertEquals(Callback(7), second.receive())

        // After the first subscriber leaves, the callback stays registered for the second; only
        // cancelling the last one empties both the tracker's listeners and the system callbacks.
        firstJob.cancel()
        runCurrent()
        assertEquals(1, shadowOf(connectivity).networkCallbacks.size)
        secondJob.cancel()
        runCurrent()
        assertTrue(tracker.listeners.isEmpty())
        assertTrue(shadowOf(connectivity).networkCallbacks.isEmpty())

        // With no active network info, a fresh subscriber starts with Callback(7) rather than the
        // Empty seen at the start.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val lastJob = launch { states.collect { first.send(it) } }
        runCurrent()
        assertEquals(Callback(7), first.receive())
        lastJob.cancel()
    }

    @Test
    fun pumpHandsTheServiceToTheSinkOnMainAfterHalfASecond() = runTest {
        // Main is pointed at a dispatcher on the test scheduler, so work sent to Main runs there
        // and its delays count toward currentTime; resetMain in finally keeps that setting from
        // leaking into other tests.
        Dispatchers.setMain(StandardTestDispatcher(testScheduler))
        try {
            val service = Service()
            var handed: Service? = null
            // The sink receives the very same Service instance after 500 virtual ms.
            SuspendTask(3, Sink { handed = it }, service).invoke(null)
            assertSame(service, handed)
            assertEquals(500L, currentTime)
        } finally {
            Dispatchers.resetMain()
        }
    }

    @Test
    fun combinedFlowReEmitsAndChecksTheBlocksCoroutine() = runTest {
        // CombinedFlow(1, flow) emits the flow's values unchanged, and CombinedFlow(2, block)
        // emits whatever the block emits, in order.
        assertEquals(listOf(1, 2), CombinedFlow(1, flowOf(1, 2)).toList())
        val block: Producer = { it.emit("a"); it.emit("b") }
        assertEquals(listOf("a", "b"), CombinedFlow(2, block).toList())
        // Emitting from inside withContext(Job()) changes the collector's Job, which flow context
        // preservation rejects with IllegalStateException; the test expects that failure to reach
        // toList.
        val foreign: Producer = { collector -> withContext(Job()) { collector.emit("x") } }
        assertTrue(runCatching { CombinedFlow(2, foreign).toList() }.exceptionOrNull() is IllegalStateException)
    }

    @Test
    fun collectorAdapterAndTasksPassValuesOn() = runTest {
        val seen = mutableListOf<Any?>()
        val sink = FlowCollector<Any?> { seen.add(it) }
        // The adapter runs its action before forwarding, so "before 1" lands ahead of 1.
        FlowCollectorAdapter(sink) { seen.add("before $it") }.emit(1)
        // When the action throws, the value is not forwarded: 2 never appears in seen, and
        // runCatching absorbs the error.
        runCatching { FlowCollectorAdapter(sink) { error("refused") }.emit(2) }
        // SuspendTask 5 collects the source flow into the sink, appending 5 and 6; SuspendTask 6
        // then emits its own argument, 7.
        SuspendTask(5, FlowChannelSource(flowOf(5, 6))).invoke(sink)
        SuspendTask(6, sink).invoke(7)
        assertEquals(listOf("before 1", 1, 5, 6, 7), seen)
        // SuspendTask 4 sends the source's values into the produce channel; toList ends once
        // produce closes the channel when the block returns.
        assertEquals(listOf(3, 4), produce<Any?> { SuspendTask(4, FlowChannelSource(flowOf(3, 4))).invoke(this) }.toList())
    }
}
