/*
 * Holds a table of accessibility actions, each wrapping a platform AccessibilityAction together
 * with its integer id, an optional ViewActionPredicate and an optional span class. The static
 * block runs once, when the class is first used, and builds one instance per action. Every
 * constructor ends in the five-argument one, which builds a platform action from the id when none
 * is passed. Identity follows the wrapped platform action: equals and hashCode look only at
 * platformAction. toString prints a symbolic name looked up from actionId and can fall back to the
 * platform action's label.
 */
package app.accessibility;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;

import compat.Api34Actions;

/**
 * Represents an action that can be performed on a specific view.
 */
public final class AccessibilityActionCompat {

    /**
     * Each public constant is assigned once in the static block below and, being final, keeps that
     * instance for the life of the process.
     */
    public static final AccessibilityActionCompat ACTION_CLICK;

    public static final AccessibilityActionCompat ACTION_SCROLL_FORWARD;

    public static final AccessibilityActionCompat ACTION_SCROLL_BACKWARD;

    public static final AccessibilityActionCompat ACTION_EXPAND;

    public static final AccessibilityActionCompat ACTION_COLLAPSE;

    public static final AccessibilityActionCompat ACTION_DISMISS;

    public static final AccessibilityActionCompat ACTION_SCROLL_TO_POSITION;

    public static final AccessibilityActionCompat ACTION_SCROLL_UP;

    public static final AccessibilityActionCompat ACTION_SCROLL_DOWN;

    /**
     * Holds the platform constant only from SDK 34 on; on older versions it wraps a new
     * AccessibilityAction made from the resource id with no label.
     */
    public static final AccessibilityActionCompat ACTION_SCROLL_IN_DIRECTION;

    // Only some of the actions are kept in fields; the rest are created and dropped.
    static {
        // Plain int ids take the two-step path: the one-argument constructor passes a null
        // platform action, so the main constructor creates new AccessibilityAction(id, null).
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_FOCUS);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLEAR_FOCUS);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_SELECT);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLEAR_SELECTION);
        ACTION_CLICK = new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_LONG_CLICK);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS);
        new AccessibilityActionCompat(
                AccessibilityNodeInfo.ACTION_NEXT_AT_MOVEMENT_GRANULARITY, MovementGranularitySpan.class);
        new AccessibilityActionCompat(
                AccessibilityNodeInfo.ACTION_PREVIOUS_AT_MOVEMENT_GRANULARITY, MovementGranularitySpan.class);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_NEXT_HTML_ELEMENT, HtmlElementSpan.class);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_PREVIOUS_HTML_ELEMENT, HtmlElementSpan.class);
        ACTION_SCROLL_FORWARD = new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
        ACTION_SCROLL_BACKWARD = new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_COPY);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_PASTE);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CUT);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_SET_SELECTION, SetSelectionSpan.class);
        ACTION_EXPAND = new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_EXPAND);
        ACTION_COLLAPSE = new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_COLLAPSE);
        ACTION_DISMISS = new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_DISMISS);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_SET_TEXT, SetTextSpan.class);
        int sdk = Build.VERSION.SDK_INT;
        // From here each entry passes a platform AccessibilityAction object together with its
        // android.R.id value; when the object is given, the id is kept only in actionId and no new
        // AccessibilityAction is built.
        new AccessibilityActionCompat(AccessibilityAction.ACTION_SHOW_ON_SCREEN,
                android.R.id.accessibilityActionShowOnScreen, null, null, null);
        ACTION_SCROLL_TO_POSITION = new AccessibilityActionCompat(AccessibilityAction.ACTION_SCROLL_TO_POSITION,
                android.R.id.accessibilityActionScrollToPosition, null, null, ScrollToPositionSpan.class);
        ACTION_SCROLL_UP = new AccessibilityActionCompat(AccessibilityAction.ACTION_SCROLL_UP,
                android.R.id.accessibilityActionScrollUp, null, null, null);
        new AccessibilityActionCompat(AccessibilityAction.ACTION_SCROLL_LEFT,
                android.R.id.accessibilityActionScrollLeft, null, null, null);
        ACTION_SCROLL_DOWN = new AccessibilityActionCompat(AccessibilityAction.ACTION_SCROLL_DOWN,
                android.R.id.accessibilityActionScrollDown, null, null, null);
        new AccessibilityActionCompat(AccessibilityAction.ACTION_SCROLL_RIGHT,
                android.R.id.accessibilityActionScrollRight, null, null, null);
        // Below SDK 29 the ternary yields null, so the constructor substitutes new
        // AccessibilityAction(android.R.id.accessibilityActionPageUp, null); from 29 on the
        // platform's own constant is wrapped. Each gated entry below follows the same pattern with
        // its own threshold.
        new AccessibilityActionCompat(sdk >= 29 ? AccessibilityAction.ACTION_PAGE_UP : null,
                android.R.id.accessibilityActionPageUp, null, null, null);
        new AccessibilityActionCompat(sdk >= 29 ? AccessibilityAction.ACTION_PAGE_DOWN : null,
                android.R.id.accessibilityActionPageDown, null, null, null);
        new AccessibilityActionCompat(sdk >= 29 ? AccessibilityAction.ACTION_PAGE_LEFT : null,
                android.R.id.accessibilityActionPageLeft, null, null, null);
        new AccessibilityActionCompat(sdk >= 29 ? AccessibilityAction.ACTION_PAGE_RIGHT : null,
                android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityActionCompat(AccessibilityAction.ACTION_CONTEXT_CLICK,
                android.R.id.accessibilityActionContextClick, null, null, null);
        new AccessibilityActionCompat(AccessibilityAction.ACTION_SET_PROGRESS,
                android.R.id.accessibilityActionSetProgress, null, null, SetProgressSpan.class);
        new AccessibilityActionCompat(sdk >= 26 ? AccessibilityAction.ACTION_MOVE_WINDOW : null,
                android.R.id.accessibilityActionMoveWindow, null, null, MoveWindowSpan.class);
        new AccessibilityActionCompat(sdk >= 28 ? AccessibilityAction.ACTION_SHOW_TOOLTIP : null,
                android.R.id.accessibilityActionShowTooltip, null, null, null);
        new AccessibilityActionCompat(sdk >= 28 ? AccessibilityAction.ACTION_HIDE_TOOLTIP : null,
                android.R.id.accessibilityActionHideTooltip, null, null, null);
        new AccessibilityActionCompat(sdk >= 30 ? AccessibilityAction.ACTION_PRESS_AND_HOLD : null,
                android.R.id.accessibilityActionPressAndHold, null, null, null);
        new AccessibilityActionCompat(sdk >= 30 ? AccessibilityAction.ACTION_IME_ENTER : null,
                android.R.id.accessibilityActionImeEnter, null, null, null);
        new AccessibilityActionCompat(sdk >= 32 ? AccessibilityAction.ACTION_DRAG_START : null,
                android.R.id.accessibilityActionDragStart, null, null, null);
        new AccessibilityActionCompat(sdk >= 32 ? AccessibilityAction.ACTION_DRAG_DROP : null,
                android.R.id.accessibilityActionDragDrop, null, null, null);
        new AccessibilityActionCompat(sdk >= 32 ? AccessibilityAction.ACTION_DRAG_CANCEL : null,
                android.R.id.accessibilityActionDragCancel, null, null, null);
        new AccessibilityActionCompat(sdk >= 33 ? AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null,
                android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
        // The ternary evaluates Api34Actions.scrollInDirection() only when sdk is 34 or higher, so
        // that call is never made on older versions.
        ACTION_SCROLL_IN_DIRECTION = new AccessibilityActionCompat(sdk >= 34 ? Api34Actions.scrollInDirection() : null,
                android.R.id.accessibilityActionScrollInDirection, null, null, null);
    }

    /**
     * Builds an action from a bare id, with no platform object, label, predicate or span class, so
     * the main constructor creates the platform action.
     */
    public AccessibilityActionCompat(int action) {
        this(null, action, null, null, null);
    }

    /**
     * Requires platformAction to be an AccessibilityAction, which holds for every entry in the
     * static table.
     */
    public int getId() {
        return ((AccessibilityAction) platformAction).getId();
    }

    /**
     * Predicate given at construction; every entry in the static table passes null.
     */
    public final ViewActionPredicate filter;
    /**
     * The integer id given at construction; toString looks its symbolic name up from this value,
     * not from platformAction.
     */
    public final int actionId;
    /**
     * Declared as Object; getId and toString cast it to AccessibilityAction.
     */
    public final Object platformAction;
    /**
     * Null in most table entries; otherwise one of this package's span types, e.g. SetTextSpan for
     * ACTION_SET_TEXT.
     */
    public final Class spanClass;

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (!(o instanceof AccessibilityActionCompat)) return false;
        Object other = ((AccessibilityActionCompat) o).platformAction;
        if (platformAction == null) {
            if (other != null) return false;
        } else if (!platformAction.equals(other)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return platformAction != null ? platformAction.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append("AccessibilityActionCompat: ");
        String actionSymbolicName = NodeInfoCompat.actionSymbolicName(actionId);
        if (actionSymbolicName.equals("ACTION_UNKNOWN")
                && ((AccessibilityAction) platformAction).getLabel() != null)
            actionSymbolicName = ((AccessibilityAction) platformAction).getLabel().toString();
        return builder.append(actionSymbolicName).toString();
    }

    /**
     * A null platformAction is replaced by new AccessibilityAction(actionId, label), so
     * platformAction is never null after construction.
     */
    public AccessibilityActionCompat(
            Object platformAction,
            int actionId,
            String label,
            ViewActionPredicate filter,
            Class spanClass) {
        this.actionId = actionId;
        this.filter = filter;
        if (platformAction == null) this.platformAction = new AccessibilityAction(actionId, label);
        else this.platformAction = platformAction;
        this.spanClass = spanClass;
    }

    /**
     * Same as the one-argument constructor, but also records spanClass.
     */
    public AccessibilityActionCompat(
            int action,
            Class spanClass) {
        this(null, action, null, null, spanClass);
    }
}
