/*
 * Adapts a Provider to the platform AccessibilityNodeProvider. Node creation and focus lookup ask
 * the helper for a NodeInfoCompat and hand back its wrapped info, or null when the helper returns
 * null. performAction passes its arguments and result through unchanged, and text search returns
 * null. These overrides are final, so subclasses can change only the remaining callbacks.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

import support.Provider;

public class NodeProviderAdapter extends AccessibilityNodeProvider {

    public final Provider helper;

    public NodeProviderAdapter(Provider helper) {
        this.helper = helper;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        NodeInfoCompat node = helper.createNodeInfo(virtualViewId);
        if (node == null) return null;
        return node.info;
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String searched, int virtualViewId) {
        // Searching by text is not supported.
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int focus) {
        NodeInfoCompat node = helper.findFocus(focus);
        if (node == null) return null;
        return node.info;
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return helper.performAction(virtualViewId, action, arguments);
    }
}
