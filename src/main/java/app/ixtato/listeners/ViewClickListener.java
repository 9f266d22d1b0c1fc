/*
 * Click listener whose kind decides how payload and target are read. Kind 0 runs a Function0 and
 * then hides MainActivity's overlay. Kind 1 opens an inline rename editor on an app row. Any other
 * kind toggles the enabled preference and updates SettingsFragment's label. The casts in onClick
 * need the matching types for each kind.
 */
package app.ixtato.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.ixtato.MainActivity;
import app.ixtato.R;
import app.ixtato.ui.SettingsFragment;

import adapters.AppListAdapter;
import bindings.SettingsBinding;
import databinding.MainBinding;
import kotlin.jvm.functions.Function0;
import input.InputUtils;
import kotlin.jvm.internal.Intrinsics;
import model.AppModel;
import views.AppRowBinding;

public final class ViewClickListener implements View.OnClickListener {

    public final Object payload;
    public final Object target;
    public final int kind;

    public ViewClickListener(Object payload, int kind, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Shortcut for kind 1, with the app model as payload and the row binding as target.
     */
    public ViewClickListener(AppRowBinding binding, AppModel appModel, AppListAdapter adapter) {
        this.kind = 1;
        this.payload = appModel;
        this.target = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Function0 action = (Function0) payload;
                MainActivity mainActivity = (MainActivity) target;
                // The action runs before the binding check, so it has already taken effect when an
                // unset binding throws.
                action.invoke();
                MainBinding mainBinding = mainActivity.binding;
                if (mainBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                mainBinding.overlay.setVisibility(View.GONE);
                break;
            case 1:
                AppModel app = (AppModel) payload;
                AppRowBinding row = (AppRowBinding) target;

                String packageName = app.packageName;
                // An empty package name makes the click do nothing.
                if (packageName.length() > 0) {
                    AppCompatEditText editText = row.editText;
                    Context context = editText.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    PackageManager packageManager = context.getPackageManager();
                    String appName;
                    // A package uninstalled since the list was loaded falls back to app.label.
                    try {
                        appName = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
                    } catch (PackageManager.NameNotFoundException e) {
                        appName = app.label;
                    }
                    // The hint shows the label the package manager reports, while the editable
                    // text starts from app.label and is fully selected on focus, so typing
                    // replaces it.
                    editText.setHint(appName);

                    editText.setText(app.label);
                    editText.setSelectAllOnFocus(true);

                    // Swaps the row from its normal layout to the edit layout before focusing the
                    // field.
                    row.editLayout.setVisibility(View.VISIBLE);
                    row.itemLayout.setVisibility(View.GONE);

                    InputUtils.focus(editText, true);
                    editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                }
                break;

            default:
                SharedPreferences preferences = (SharedPreferences) payload;
                SettingsFragment fragment = (SettingsFragment) target;

                // A missing key counts as enabled, so the first click stores false.
                boolean isEnabled = preferences.getBoolean("enabled", true);

                preferences.edit().putBoolean("enabled", !isEnabled).apply();

                SettingsBinding settingsBinding = fragment.binding;
                // Throws if the fragment's binding is null, after the preference has already
                // changed.
                Intrinsics.checkNotNull(settingsBinding);

                TextView textView = settingsBinding.enabledText;
                if (textView != null) {
                    // The label shows the new state: isEnabled holds the old value, so true before
                    // the click gives R.string.off. A null enabledText skips only the label, since
                    // the preference is already written.
                    textView.setText(fragment.getString(isEnabled ? R.string.off : R.string.on));
                }

                break;
        }
    }
}
