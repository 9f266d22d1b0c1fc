package viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.flow.SuspendTask
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import model.AppModel
import support.Provider

/** Holds the app list; load() fills it through SuspendTask kind 2, started on the main thread. */
class Holder(@JvmField val appContext: Context, @JvmField val prefs: Provider) {
    @JvmField val appList = MutableLiveData<List<AppModel>>()

    fun load() {
        // MainScope dispatches on the main thread, so SuspendTask starts there. Each call makes a
        // fresh scope.
        MainScope().launch { SuspendTask(2, this@Holder).invoke(null) }
    }
}
