/*
 * Installs three fake launcher apps before each test, then starts MainActivity through an
 * ActivityController and waits until its app list has filled. Each test clicks views reached
 * through the activity's binding and asserts on visibility, text, started intents, toasts and
 * stored preferences. shownTexts walks the visible view tree, so the start test can compare the
 * whole screen as one ordered list. The rename test destroys and relaunches the activity to show
 * that a changed label survives a reload.
 */
package app.ixtato;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import adapters.AppListAdapter;
import app.ixtato.listeners.ViewClickListener;
import app.ixtato.ui.SettingsFragment;
import model.AppModel;
import views.AppRowBinding;

/**
 * MainActivity as the app starts it, with three launcher apps installed. The start test prints
 * what the screen shows: it is the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept so that tests can drive the lifecycle further after launch, through destroy, pause and
     * resume.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void installApps() {
        // Runs before each test, so every test starts with the same three apps; the install order
        // differs from the order the list shows (Clock, Maps, Notes), so the assertions also check
        // ordering.
        install("org.example.maps", "Maps");
        install("org.example.clock", "Clock");
        install("org.example.notes", "Notes");
    }

    private static void install(String packageName, String label) {
        // Each app gets a package, an activity named package + ".Main" and a MAIN/LAUNCHER intent
        // filter on that activity; the filter is what makes the activity resolvable as a launcher
        // entry.
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // nonLocalizedLabel is the label the package manager reports for the app, which is why
        // rows read Maps rather than the package name.
        info.applicationInfo.nonLocalizedLabel = label;
        packageManager.installPackage(info);
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        packageManager.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(component, filter);
    }

    /** Starts MainActivity and idles the main thread until the list loaded on IO has reached it. */
    private void launch() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Polls up to 500 times, 10 ms apart (about 5 s at most), because the list arrives from
        // another thread; each idle runs any main-thread post that has come in since the last
        // check.
        for (int i = 0; i < 500 && activity.binding.list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // Advances the main looper 100 ms further, so delayed posts queued after the list arrived
        // also run before the test asserts.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void shownTexts(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
        // skipped; texts are collected depth first, parent before children, in child order.
        if (!view.isShown()) return;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) shownTexts(((ViewGroup) view).getChildAt(i), texts);
    }

    @Test
    public void start() throws Exception {
        launch();
        List<String> texts = new ArrayList<>();
        shownTexts(activity.getWindow().getDecorView(), texts);
        // Printing comes before the assertion, so the screen contents show up even when the check
        // fails.
        System.out.println("The screen shows:\n  " + String.join("\n  ", texts));
        // Three app rows come between the settings line "On" and the overlay buttons, followed by
        // app.ixtato.MainActivity as a fourth entry.
        assertEquals(List.of("On", "Clock", "Maps", "Notes", "app.ixtato.MainActivity",
                "Usage access", "Store", "Close", "Rate it", "Love it", "Share"), texts);
    }

    @Test
    public void overlayButtonsRunTheirActionThenHideTheOverlay() throws Exception {
        launch();
        // Exactly three of the six clicks start an activity, so the indexes in started follow
        // click order among those three, not button positions.
        View[] buttons = {activity.binding.usageButton, activity.binding.storeButton, activity.binding.closeButton,
                activity.binding.rateButton, activity.binding.loveButton, activity.binding.shareButton};
        List<Intent> started = new ArrayList<>();
        List<String> toasts = new ArrayList<>();
        for (View button : buttons) {
            // The overlay is made visible before every click, so each button is seen to hide it
            // itself.
            activity.binding.overlay.setVisibility(View.VISIBLE);
            assertTrue(button.performClick());
            assertEquals(View.GONE, activity.binding.overlay.getVisibility());
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) started.add(intent);
            // The latest toast is read after every click, so a button that shows no toast repeats
            // the previous entry; only the last three entries are checked.
            toasts.add(ShadowToast.getTextOfLatestToast());
        }
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", started.get(0).getAction());
        assertEquals("market://details?id=app.ixtato", started.get(1).getDataString());
        Intent share = started.get(2).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, started.get(2).getAction());
        assertEquals(activity.getString(R.string.are_you_using_your_phone_or_is_your_phone_using_you),
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(3, started.size());
        assertEquals(List.of("😇❤️", "🤩❤️", "😊❤️"), toasts.subList(3, 6));
        // The rate click is also recorded in preferences under RATE_CLICKED.
        assertTrue(((SharedPreferences) activity.prefs.preferences).getBoolean("RATE_CLICKED", false));
    }

    @Test
    public void renameSavesTheLabelAndTheNextLoadKeepsIt() throws Exception {
        launch();
        // Child 1 is the Maps row, second after Clock.
        View row = activity.binding.list.getChildAt(1);
        TextView label = row.findViewById(R.id.label);
        View itemLayout = row.findViewById(R.id.item_layout);
        View editLayout = row.findViewById(R.id.edit_layout);
        EditText editText = row.findViewById(R.id.edit_text);
        assertEquals("Maps", label.getText().toString());
        // Clicking the row swaps the label for an editor that is prefilled and hinted with the
        // current label.
        itemLayout.performClick();
        assertEquals(View.VISIBLE, editLayout.getVisibility());
        assertEquals(View.GONE, itemLayout.getVisibility());
        assertEquals("Maps", editText.getHint().toString());
        assertEquals("Maps", editText.getText().toString());

        editText.setText("Directions");
        // IME_ACTION_DONE commits the edit, so the label shows the new text and the row returns to
        // display mode.
        editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Directions", label.getText().toString());
        assertEquals(View.VISIBLE, itemLayout.getVisibility());
        assertEquals(View.GONE, editLayout.getVisibility());

        // Destroying and relaunching builds a new activity with a freshly loaded list, in which
        // the saved label replaces Maps.
        controller.destroy();
        launch();
        List<String> labels = new ArrayList<>();
        AppListAdapter adapter = (AppListAdapter) activity.binding.list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) labels.add(adapter.getItem(i).label);
        assertEquals(List.of("Clock", "Directions", "Notes", "app.ixtato.MainActivity"), labels);

        // A row whose package name is empty opens no editor.
        AppRowBinding empty = AppRowBinding.inflate(activity.getLayoutInflater(), activity.binding.list, false);
        new ViewClickListener(empty, new AppModel("", "Nothing"), adapter).onClick(empty.itemLayout);
        assertEquals(View.GONE, empty.editLayout.getVisibility());

        // A row whose app was uninstalled after the load still opens its editor, hinted by its label.
        shadowOf(activity.getPackageManager()).deletePackage("org.example.notes");
        View notes = activity.binding.list.getChildAt(2);
        notes.findViewById(R.id.item_layout).performClick();
        assertEquals(View.VISIBLE, notes.findViewById(R.id.edit_layout).getVisibility());
        assertEquals("Notes", ((EditText) notes.findViewById(R.id.edit_text)).getHint().toString());
    }

    @Test
    public void settingsLineFlipsEnabled() throws Exception {
        launch();
        // The settings line lives in a fragment inside settings_container, so it is reached
        // through the fragment manager rather than the activity binding.
        SettingsFragment fragment = (SettingsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.settings_container);
        TextView line = fragment.binding.enabledText;
        SharedPreferences prefs = (SharedPreferences) activity.prefs.preferences;
        // Each click flips the line text and the stored enabled flag together; each getBoolean
        // default is the opposite of the expected value, so a missing key fails the check.
        line.performClick();
        assertEquals("Off", line.getText().toString());
        assertFalse(prefs.getBoolean("enabled", true));
        line.performClick();
        assertEquals("On", line.getText().toString());
        assertTrue(prefs.getBoolean("enabled", false));
    }

    @Test
    public void resumeRefreshesTheContentView() throws Exception {
        launch();
        // Pausing and then idling settles any pending layout, so the later check can pass only if
        // resume itself requested a new layout.
        controller.pause();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(activity.binding.root.isLayoutRequested());
        controller.resume();
        assertTrue(activity.binding.root.isLayoutRequested());
    }
}
