/*
 * Builds the main screen. It inflates MainBinding, gives each overlay button a ClickActionTask of
 * its own kind, feeds the app list adapter from a Holder's LiveData and adds SettingsFragment
 * once. The Provider that wraps the private "prefs" preferences is created first, because the
 * adapter, the Holder and SettingsFragment all read it.
 */
package app.ixtato;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import app.ixtato.listeners.ActivityLifecycleLogger;
import app.ixtato.listeners.ClickActionTask;
import app.ixtato.listeners.ObserverAdapter;
import app.ixtato.listeners.ViewClickListener;
import app.ixtato.ui.SettingsFragment;

import adapters.AppListAdapter;
import databinding.MainBinding;
import kotlin.Unit;
import model.AppModel;
import support.Provider;
import viewmodel.Holder;

/**
 * The app's start: the overlay buttons over the list of launcher apps and the settings.
 */
public class MainActivity extends AppCompatActivity {

    public MainBinding binding;
    public Provider prefs;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must be set before the fragment is added, because SettingsFragment casts
        // requireActivity() to MainActivity and reads prefs.preferences.
        prefs = new Provider(getSharedPreferences("prefs", MODE_PRIVATE));
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // Registered on this activity alone, so every resume refreshes its content view.
        registerActivityLifecycleCallbacks(new ActivityLifecycleLogger());

        // The kinds of ClickActionTask, in the overlay's order; 5 shares.
        Button[] buttons = {binding.usageButton, binding.storeButton, binding.closeButton,
                binding.rateButton, binding.loveButton, binding.shareButton};
        // kind is the button's index in the array, so the usage button gets 0 and the share button
        // 5. Reordering the array changes what each button does.
        for (int kind = 0; kind < buttons.length; kind++)
            buttons[kind].setOnClickListener(new ViewClickListener(new ClickActionTask(this, kind), 0, this));

        AppListAdapter adapter = new AppListAdapter((SharedPreferences) prefs.preferences);
        binding.list.setAdapter(adapter);
        Holder holder = new Holder(getApplicationContext(), prefs);
        // With this activity as the owner, the adapter is updated only while the activity is
        // started, and the observer is dropped when the activity is destroyed.
        holder.appList.observe(this, new ObserverAdapter(apps -> {
            adapter.setApps((List<AppModel>) apps);
            return Unit.INSTANCE;
        }, 0));
        // load is called after the observer is in place. LiveData would still hand an earlier
        // value to the observer once it becomes active.
        holder.load();

        // On recreation the fragment manager restores SettingsFragment itself, so adding it again
        // would put a second copy in settings_container.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.settings_container, new SettingsFragment()).commit();
    }
}
