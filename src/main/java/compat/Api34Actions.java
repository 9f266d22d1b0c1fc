package compat;

import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;

/**
 * Platform actions that exist from API 34 on.
 */
public final class Api34Actions {

    /**
     * Reading this field before API 34 fails at run time, so check Build.VERSION.SDK_INT first.
     */
    public static AccessibilityAction scrollInDirection() {
        return AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }
}
