/*
 * Inflates the settings line and shows on or off from the "enabled" preference, which counts as
 * true when unset. Clicks go to a ViewClickListener of kind 2 that holds the same preferences.
 */
package app.ixtato.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ixtato.MainActivity;
import app.ixtato.R;
import app.ixtato.listeners.ViewClickListener;
import bindings.SettingsBinding;

/**
 * Shows whether the app is enabled; clicking the line flips it.
 */
public final class SettingsFragment extends Fragment {

    public SettingsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SettingsBinding.inflate(inflater, container, false);
        // This relies on MainActivity having set prefs in onCreate before the fragment's view is
        // created.
        SharedPreferences preferences = (SharedPreferences) ((MainActivity) requireActivity()).prefs.preferences;
        binding.enabledText.setText(preferences.getBoolean("enabled", true) ? R.string.on : R.string.off);
        binding.enabledText.setOnClickListener(new ViewClickListener(preferences, 2, this));
        return binding.root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding keeps the fragment from holding destroyed views between
        // onDestroyView and a later onCreateView.
        binding = null;
    }
}
