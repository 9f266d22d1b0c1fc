package pumps

import services.Service

/** Takes the service that a Pump hands over; handed in by the caller. */
fun interface Sink {
    /**
     * accept is called once per Pump invocation, inside that Pump's coroutine.
     */
    fun accept(service: Service)
}
