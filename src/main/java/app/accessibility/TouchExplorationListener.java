/*
 * Reacts when touch exploration is switched on or off by changing whether a non-editable text
 * field's container is exposed to accessibility. The holder's owner must be a TextFieldParts.
 * Equality and hash come from the holder, so two listeners on one holder count as equal.
 */
package app.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import support.Holder;
import textfield.TextFieldParts;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {

    public TouchExplorationListener(Holder holder) {
        this.holder = holder;
    }

    public final Holder holder;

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
            // Editable fields, whose input type is non-zero, are left as they are; a null textView
            // likewise changes nothing.
            if (textView.getInputType() != 0) return;
            View container = parts.container;
            // The container is hidden from accessibility while touch exploration is on.
            int important = isEnabled ? View.IMPORTANT_FOR_ACCESSIBILITY_NO : View.IMPORTANT_FOR_ACCESSIBILITY_YES;
            container.setImportantForAccessibility(important);
        }
    }
}
