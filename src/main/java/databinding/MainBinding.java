/*
 * Inflates layout/main and looks up its views once, so callers read fields instead of calling
 * findViewById. An id missing from the layout leaves its field null rather than failing here,
 * because findViewById returns null when nothing matches.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import app.ixtato.R;

/**
 * View binding of layout/main.xml: the app list and the settings under an overlay of six buttons.
 */
public final class MainBinding {

    public final View root;
    public final FrameLayout overlay;
    public final Button usageButton;
    public final Button storeButton;
    public final Button closeButton;
    public final Button rateButton;
    public final Button loveButton;
    public final Button shareButton;
    public final ListView list;
    public final FrameLayout settingsContainer;

    private MainBinding(View root) {
        this.root = root;
        overlay = root.findViewById(R.id.overlay);
        usageButton = root.findViewById(R.id.usage_button);
        storeButton = root.findViewById(R.id.store_button);
        closeButton = root.findViewById(R.id.close_button);
        rateButton = root.findViewById(R.id.rate_button);
        loveButton = root.findViewById(R.id.love_button);
        shareButton = root.findViewById(R.id.share_button);
        list = root.findViewById(R.id.list);
        settingsContainer = root.findViewById(R.id.settings_container);
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        // No parent is given because MainActivity passes the root to setContentView, which
        // attaches it.
        return new MainBinding(inflater.inflate(R.layout.main, null, false));
    }
}
