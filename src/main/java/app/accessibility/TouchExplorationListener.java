package app.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import java.util.WeakHashMap;

import compat.ViewState;
import support.Holder;
import textfield.TextFieldParts;

/**
 * Reacts to touch exploration turning on or off by changing whether the holder's container is
 * exposed to accessibility.
 */
public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {

    public TouchExplorationListener(Holder holder) {
        this.holder = holder;
    }

    public final Holder holder;

    /**
     * Equality and hash follow the holder only, so two listeners made for the same holder count as
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        return this == obj
                || (obj instanceof TouchExplorationListener
                && holder.equals(((TouchExplorationListener) obj).holder));
    }

    @Override
    public int hashCode() {
        return holder.hashCode();
    }

    @Override
    public void onTouchExplorationStateChanged(boolean isEnabled) {
        TextFieldParts parts = ((TextFieldParts) holder.owner);
        TextView textView = parts.textView;
        if (textView != null) {
            // Fields with a nonzero input type are left unchanged.
            if (textView.getInputType() != 0) return;
            View decorView = parts.container;
            // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO and 1 is _YES, so the container is hidden from
            // accessibility while touch exploration is on.
            int important = isEnabled ? 2 : 1;
            WeakHashMap weakHashMap = ViewState.viewMap;
            decorView.setImportantForAccessibility(important);
        }
    }
}
