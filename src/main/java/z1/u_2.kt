package z1

import android.util.Log

/** The log: e() gives the shared instance, a(tag, message) writes a debug line. */
class u_2 {
    fun a(tag: String, message: String) {
        Log.d(tag, message)
    }

    companion object {
        private val instance = u_2()

        @JvmStatic
        fun e(): u_2 = instance
    }
}
