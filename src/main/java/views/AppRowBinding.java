/*
 * Inflates layout/app_row and finds its views once for AppListAdapter. itemLayout holds the label
 * and editLayout holds editText for renaming. The adapter switches between the two by making one
 * GONE and the other VISIBLE.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.ixtato.R;

/**
 * View binding of layout/app_row.xml.
 */
public final class AppRowBinding {

    public final View root;
    public final LinearLayout itemLayout;
    public final TextView label;
    public final LinearLayout editLayout;
    public final AppCompatEditText editText;

    private AppRowBinding(View root) {
        this.root = root;
        itemLayout = root.findViewById(R.id.item_layout);
        label = root.findViewById(R.id.label);
        editLayout = root.findViewById(R.id.edit_layout);
        editText = root.findViewById(R.id.edit_text);
    }

    public static AppRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AppRowBinding(inflater.inflate(R.layout.app_row, parent, attachToParent));
    }
}
