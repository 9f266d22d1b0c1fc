/*
 * Backs a list view with the launcher apps. setApps swaps in the whole list and asks the view to
 * redraw, and getView builds each row fresh from AppRowBinding. A click on a row goes to
 * ViewClickListener along with the row's binding and its app. The Done key in the row's editor
 * saves the typed label to the preferences under the package name, updates the AppModel in place
 * and switches the row from the editor back to the label.
 */
package adapters;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import app.ixtato.listeners.ViewClickListener;
import model.AppModel;
import views.AppRowBinding;

/**
 * A row per app showing its label. Clicking a row opens its editor; Done saves the typed label in
 * prefs under the package name and shows it.
 */
public final class AppListAdapter extends BaseAdapter {

    public AppListAdapter(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public final SharedPreferences prefs;
    public List<AppModel> apps = new ArrayList<>();

    public void setApps(List<AppModel> apps) {
        this.apps = apps;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public AppModel getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot in the current list rather than a
        // particular app.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppModel app = getItem(position);
        // Each call inflates a new row and leaves convertView unused. attachToParent is false
        // because ListView adds the returned view itself.
        AppRowBinding rowBinding = AppRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        rowBinding.label.setText(app.label);
        rowBinding.itemLayout.setOnClickListener(new ViewClickListener(rowBinding, app, this));
        rowBinding.editText.setOnEditorActionListener((view, actionId, event) -> {
            // Returning false for any other action lets the editor handle it as usual; only Done
            // saves.
            if (actionId != EditorInfo.IME_ACTION_DONE) return false;
            String label = String.valueOf(rowBinding.editText.getText());
            // apply() writes to disk in the background, but the in-memory preferences hold the
            // label at once, so a later Loader run reads it.
            prefs.edit().putString(app.packageName, label).apply();
            app.label = label;
            rowBinding.label.setText(label);
            rowBinding.editLayout.setVisibility(View.GONE);
            rowBinding.itemLayout.setVisibility(View.VISIBLE);
            return true;
        });
        return rowBinding.root;
    }
}
