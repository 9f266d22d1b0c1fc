/*
 * Kotlin Function0 that, when invoked, runs one MainActivity action chosen by kind and returns
 * Unit. Kind 0 opens the usage-access settings screen, kind 1 calls Base.open, kind 2 hides the
 * overlay, and kinds 3 and 4 record the rating preference. Any other kind shows a toast and a
 * share chooser.
 */
package app.ixtato.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import app.ixtato.MainActivity;
import app.ixtato.R;

import common.Base;
import databinding.MainBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import support.Provider;

public final class ClickActionTask implements Function0 {

    public ClickActionTask(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.mainActivity = mainActivity;
    }

    public final int kind;
    public final MainActivity mainActivity;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                mainActivity.startActivity(intent);
                break;
            case 1:
                Base.open(mainActivity, "");
                break;
            case 2:
                MainBinding binding = mainActivity.binding;
                // A null binding means it was never set; the helper throws, so the throw null
                // after it is never reached.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.overlay.setVisibility(View.GONE);
                break;
            case 3:
                // Kinds 3 and 4 differ only in the toast text: both set RATE_CLICKED to true in
                // the SharedPreferences held by prefs, and both throw when prefs is unset.
                Provider provider = mainActivity.prefs;
                if (provider != null) {
                    SharedPreferences.Editor editor = ((SharedPreferences) provider.preferences).edit();
                    editor.putBoolean("RATE_CLICKED", true).apply();
                    editor.apply();
                    Base.showMessage(Toast.LENGTH_SHORT, mainActivity, "😇❤️");
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
            case 4:
                Provider savedPrefs = mainActivity.prefs;
                if (savedPrefs != null) {
                    SharedPreferences.Editor editor = ((SharedPreferences) savedPrefs.preferences).edit();
                    editor.putBoolean("RATE_CLICKED", true).apply();
                    editor.apply();
                    Base.showMessage(Toast.LENGTH_SHORT, mainActivity, "🤩❤️");
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
            // Any kind above 4 or below 0 lands here: it shows a toast, then offers the app's
            // share string as plain text through a chooser with no title.
            default:
                Base.showMessage(Toast.LENGTH_SHORT, mainActivity, "😊❤️");
                String shareText = mainActivity.getString(R.string.are_you_using_your_phone_or_is_your_phone_using_you);
                Intrinsics.checkNotNullExpressionValue(shareText, "getString(...)");

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                shareIntent.setType("text/plain");
                mainActivity.startActivity(Intent.createChooser(shareIntent, null));
        }
        // Function0 must return a value, and Unit.INSTANCE is Kotlin's unit value.
        return Unit.INSTANCE;
    }
}
