package support;

import android.os.Bundle;

import app.accessibility.NodeInfoCompat;

/**
 * Holds the app's preferences (MainActivity.prefs), and is the accessibility helper that
 * NodeProviderAdapter bridges: a caller's subclass overrides the node and action methods, which
 * give no node and perform no action here.
 */
public class Provider {

    /**
     * Pass SharedPreferences for the app's preferences. Readers cast this field, so a helper built
     * with null must not reach them.
     */
    public Provider(Object preferences) {
        this.preferences = preferences;
    }

    /**
     * The app's SharedPreferences, or null for an accessibility helper.
     */
    public final Object preferences;

    /**
     * These defaults report no node and no focus, and they refuse every action.
     */
    public NodeInfoCompat createNodeInfo(int virtualViewId) {
        return null;
    }

    public NodeInfoCompat findFocus(int focus) {
        return null;
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }
}
