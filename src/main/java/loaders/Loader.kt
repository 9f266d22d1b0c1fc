package loaders

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import model.AppModel
import support.Provider

/**
 * Gives every launcher activity as an AppModel, labelled with the label saved in prefs under its
 * package name, else the app's own, sorted by label. The two flags and the continuation are unused.
 */
class Loader(
    @JvmField val context: Context,
    @JvmField val prefs: Provider,
    first: Boolean,
    second: Boolean,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> List<AppModel> {
    override suspend fun invoke(scope: CoroutineScope): List<AppModel> {
        val packageManager = context.packageManager
        val preferences = prefs.preferences as SharedPreferences
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // There is one entry per launcher activity, so a package with several yields several
        // entries sharing one saved label. Sorting is by String order, so "Zoo" precedes "apple".
        return packageManager.queryIntentActivities(intent, 0).map {
            val packageName = it.activityInfo.packageName
            // An empty saved string is not null, so it still replaces the app's own label.
            AppModel(packageName, preferences.getString(packageName, null) ?: it.loadLabel(packageManager).toString())
        }.sortedBy { it.label }
    }
}
