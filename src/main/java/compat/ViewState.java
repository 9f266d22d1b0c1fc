package compat;

import java.util.WeakHashMap;

/**
 * State kept per view without holding the views alive.
 */
public final class ViewState {

    public static final WeakHashMap viewMap = new WeakHashMap();
}
