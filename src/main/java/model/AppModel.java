package model;

/**
 * A launcher app: its package name and the label shown for it, which the user may rename.
 */
public final class AppModel {

    public AppModel(String packageName, String label) {
        this.packageName = packageName;
        this.label = label;
    }

    /**
     * packageName is the prefs key for a saved label; only label may change.
     */
    public final String packageName;
    public String label;
}
