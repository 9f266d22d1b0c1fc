package views;

import android.app.Activity;
import android.view.View;

public final class ViewUtils {

    /**
     * Lays out and redraws view, a view of activity.
     */
    public static void refresh(View view, Activity activity) {
        // activity is unused. requestLayout schedules a new layout pass, and invalidate schedules
        // a redraw.
        view.requestLayout();
        view.invalidate();
    }
}
