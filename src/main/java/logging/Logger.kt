package logging

import android.util.Log

/** The log: get() gives the shared instance, debug(tag, message) writes a debug line. */
class Logger {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    companion object {
        /**
         * The instance is created eagerly with the class, and get() always returns this one.
         */
        private val instance = Logger()

        @JvmStatic
        fun get(): Logger = instance
    }
}
