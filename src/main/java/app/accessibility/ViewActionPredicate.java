package app.accessibility;

import android.view.View;

/**
 * Type of AccessibilityActionCompat.filter. Every built-in action leaves it null.
 */
public interface ViewActionPredicate {

    /**
     * Returns whether the specified action can be performed on the specified view.
     *
     * @param view The view performing the action.
     */
    boolean perform(View view);
}
