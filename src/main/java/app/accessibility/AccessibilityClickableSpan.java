/*
 * ClickableSpan that, when clicked, performs a fixed action on a node and passes its own span id
 * as an argument.
 */
package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The {@code ClickableSpan} associated with an {@link android.view.accessibility.AccessibilityNodeInfo}
 * that will execute the specified action.
 */
public final class AccessibilityClickableSpan extends ClickableSpan {

    public final int mSpanId;
    public final NodeInfoCompat mNode;
    public final int mAction;

    public AccessibilityClickableSpan(int spanId, NodeInfoCompat node, int action) {
        mSpanId = spanId;
        mNode = node;
        mAction = action;
    }

    @Override
    public void onClick(View widget) {
        // A fresh Bundle on each click holds only the span id, under the
        // ACCESSIBILITY_CLICKABLE_SPAN_ID key; the clicked widget is not used.
        final Bundle arguments = new Bundle();
        arguments.putInt(
                "ACCESSIBILITY_CLICKABLE_SPAN_ID",
                mSpanId);

        mNode.info.performAction(
                mAction,
                arguments);
    }
}
