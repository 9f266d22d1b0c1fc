package common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Base of the span marker classes, and home of two helpers the app calls.
 */
public abstract class Base {

    /**
     * Shows message in a Toast for duration (Toast.LENGTH_SHORT or LENGTH_LONG).
     */
    public static void showMessage(int duration, Context context, String message) {
        Toast.makeText(context, message, duration).show();
    }

    /**
     * Opens the store page of packageName, or of this app when it is empty.
     */
    public static void open(Activity activity, String packageName) {
        // A null packageName throws NullPointerException. Only an empty one means this app.
        String id = packageName.isEmpty() ? activity.getPackageName() : packageName;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
    }
}
