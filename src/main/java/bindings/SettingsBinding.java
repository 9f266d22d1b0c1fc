/*
 * Inflates layout/settings and keeps its root as a TextView. enabledText is looked up under that
 * root, and findViewById also checks the view itself, so enabledText is the root when the root
 * carries the enabled_text id.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ixtato.R;

/**
 * View binding of layout/settings.xml, whose root is the enabled line.
 */
public final class SettingsBinding {

    public final TextView root;
    public final TextView enabledText;

    private SettingsBinding(TextView root) {
        this.root = root;
        enabledText = root.findViewById(R.id.enabled_text);
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SettingsBinding((TextView) inflater.inflate(R.layout.settings, parent, attachToParent));
    }
}
