package input;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class InputUtils {

    /**
     * Requests focus for view and, when show is true, shows the soft keyboard for it.
     */
    public static void focus(View view, boolean show) {
        // Focus comes first because showSoftInput acts only for the view that has input focus.
        view.requestFocus();
        if (show) {
            InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
