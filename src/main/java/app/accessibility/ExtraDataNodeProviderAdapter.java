/*
 * Node provider that forwards all work to the Provider through NodeProviderAdapter but answers
 * extra-data requests by leaving the node info unchanged.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import support.Provider;

public final class ExtraDataNodeProviderAdapter extends NodeProviderAdapter {

    public ExtraDataNodeProviderAdapter(Provider helper) {
        super(helper);
    }

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(
            int virtualViewId,
            AccessibilityNodeInfo info,
            String extraDataKey,
            Bundle arguments) {
        // No extra data is added.
    }
}
