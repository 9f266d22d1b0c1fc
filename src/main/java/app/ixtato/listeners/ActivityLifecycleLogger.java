/*
 * Lifecycle callbacks in which every method checks that its arguments are non-null and throws
 * otherwise; only resume does further work. On each resume it passes the activity's root content
 * view to ViewUtils.refresh, so that view is refreshed every time an activity returns to the
 * foreground.
 */
package app.ixtato.listeners;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import views.ViewUtils;

public final class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        try {
            // android.R.id.content is the frame that holds the activity's layout, and its first
            // child is the root view. A missing or empty frame skips the refresh, and any
            // exception from the lookup or the refresh is swallowed so that resuming goes on.
            ViewGroup viewGroup = activity.findViewById(android.R.id.content);
            View contentView = viewGroup != null ? viewGroup.getChildAt(0) : null;
            if (contentView != null) ViewUtils.refresh(contentView, activity);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
