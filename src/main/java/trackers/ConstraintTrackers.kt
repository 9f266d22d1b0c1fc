/*
 * Keeps the current network state and a set of Subscribers under one lock. startTracking registers
 * a default-network callback. Any capabilities change sets Empty, and a lost network sets Callback
 * with STOP_REASON_CONSTRAINT_CONNECTIVITY. Each change is stored and sent to every listener.
 * readSystemState asks ConnectivityManager directly and leaves currentState alone.
 */
package trackers

import android.app.job.JobParameters.STOP_REASON_CONSTRAINT_CONNECTIVITY
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.flow.Callback
import app.flow.ConstraintsState
import app.flow.Empty
import controllers.Subscriber

/** Tracks the network: Empty while there is one, the network's Callback while there is none. */
class ConstraintTrackers(context: Context) {
    val lock = Any()
    val listeners = LinkedHashSet<Subscriber>()
    /**
     * The state counts as not met until the first callback reports a network.
     */
    var currentState: ConstraintsState = Callback(STOP_REASON_CONSTRAINT_CONNECTIVITY)

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            setState(Empty)
        }

        override fun onLost(network: Network) {
            setState(Callback(STOP_REASON_CONSTRAINT_CONNECTIVITY))
        }
    }

    fun readSystemState(): ConstraintsState =
        if (connectivityManager.activeNetwork != null) Empty else Callback(STOP_REASON_CONSTRAINT_CONNECTIVITY)

    fun startTracking() {
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    fun stopTracking() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    /** Stores the state and tells every listener. */
    private fun setState(state: ConstraintsState) {
        synchronized(lock) {
            currentState = state
            // The set is copied first, so a listener whose callback ends in its own removal cannot
            // change the set while it is being iterated. The lock is reentrant, so Guard's removal
            // on the same thread does not block.
            listeners.toList().forEach { it.onConstraintChanged(state) }
        }
    }

    companion object {
        const val TAG = "ConstraintTrackers"
    }
}
