package controllers

/** Run when the channel closes: removes the subscriber, and stops tracking when none is left. */
class Guard(val holder: FlowHolder, val kind: Int, val subscriber: Subscriber) : () -> Unit {
    override fun invoke() {
        val tracker = holder.tracker
        synchronized(tracker.lock) {
            // remove returns false for an absent subscriber, so a repeated call never stops
            // tracking twice.
            if (tracker.listeners.remove(subscriber) && tracker.listeners.isEmpty()) tracker.stopTracking()
        }
    }
}
