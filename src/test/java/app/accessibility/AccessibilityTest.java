/*
 * Robolectric tests of the accessibility helpers, which run in a JVM with shadow platform classes.
 * They check the ids, equality and names of AccessibilityActionCompat, and that
 * AccessibilityClickableSpan performs its action on the node. They also check that
 * NodeProviderAdapter forwards to a caller's Provider, and how TouchExplorationListener sets a
 * text field container's accessibility importance. shadowOf records the actions performed on a
 * node so they can be checked afterwards.
 */
package app.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.Holder;
import support.Provider;
import textfield.TextFieldParts;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityTest {

    @Test
    public void actionsKeepTheirIdsCompareByPlatformActionAndPrintTheirNames() {
        assertEquals(AccessibilityNodeInfo.ACTION_CLICK, AccessibilityActionCompat.ACTION_CLICK.getId());
        assertEquals(android.R.id.accessibilityActionScrollUp, AccessibilityActionCompat.ACTION_SCROLL_UP.getId());
        assertSame(AccessibilityAction.ACTION_SCROLL_IN_DIRECTION,
                AccessibilityActionCompat.ACTION_SCROLL_IN_DIRECTION.platformAction);

        // This object is built from the same platform action and id but is separate, so the next
        // checks test value equality and a matching hashCode rather than identity.
        AccessibilityActionCompat click = new AccessibilityActionCompat(AccessibilityAction.ACTION_CLICK,
                AccessibilityNodeInfo.ACTION_CLICK, null, null, null);
        assertEquals(AccessibilityActionCompat.ACTION_CLICK, click);
        assertEquals(AccessibilityActionCompat.ACTION_CLICK.hashCode(), click.hashCode());
        assertNotEquals(AccessibilityActionCompat.ACTION_CLICK, AccessibilityActionCompat.ACTION_EXPAND);

        assertEquals("AccessibilityActionCompat: ACTION_CLICK", AccessibilityActionCompat.ACTION_CLICK.toString());
        assertEquals("AccessibilityActionCompat: ACTION_SCROLL_UP", AccessibilityActionCompat.ACTION_SCROLL_UP.toString());
        assertEquals("AccessibilityActionCompat: ACTION_SCROLL_IN_DIRECTION",
                AccessibilityActionCompat.ACTION_SCROLL_IN_DIRECTION.toString());
        // For an id with no symbolic name, toString prints the label when one is given; without a
        // label the next case prints ACTION_UNKNOWN.
        assertEquals("AccessibilityActionCompat: Archive",
                new AccessibilityActionCompat(null, 0x7f0a0001, "Archive", null, null).toString());
        assertEquals("AccessibilityActionCompat: ACTION_UNKNOWN",
                new AccessibilityActionCompat(null, 0x7f0a0002, null, null, null).toString());
    }

    @Test
    public void clickableSpanPerformsItsActionWithTheSpanId() {
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain();
        // A null widget is passed, so onClick must not use the clicked view. 42 is the span id it
        // has to pass along with the action.
        new AccessibilityClickableSpan(42, new NodeInfoCompat(info), AccessibilityNodeInfo.ACTION_CLICK).onClick(null);
        assertEquals(AccessibilityNodeInfo.ACTION_CLICK, (int) shadowOf(info).getPerformedActionsWithArgs().get(0).first);
        // The action's arguments Bundle must carry the span id under
        // ACCESSIBILITY_CLICKABLE_SPAN_ID.
        assertEquals(42, shadowOf(info).getPerformedActionsWithArgs().get(0).second.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID"));
    }

    @Test
    public void providerAdaptersBridgeTheCallersProvider() {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        // Provider(null) holds no preferences. The subclass answers only for virtual view 1, so
        // each bridge method is checked on both a hit and a miss.
        Provider helper = new Provider(null) {
            @Override
            public NodeInfoCompat createNodeInfo(int virtualViewId) {
                return virtualViewId == 1 ? new NodeInfoCompat(node) : null;
            }

            @Override
            public NodeInfoCompat findFocus(int focus) {
                return new NodeInfoCompat(node);
            }

            @Override
            public boolean performAction(int virtualViewId, int action, Bundle arguments) {
                return virtualViewId == 1 && action == AccessibilityNodeInfo.ACTION_CLICK;
            }
        };
        NodeProviderAdapter adapter = new ExtraDataNodeProviderAdapter(helper);
        // assertSame requires the adapter to return the very node the helper wrapped, not a copy.
        assertSame(node, adapter.createAccessibilityNodeInfo(1));
        assertNull(adapter.createAccessibilityNodeInfo(2));
        // This helper ignores the focus type, so any type returns the node.
        assertSame(node, adapter.findFocus(AccessibilityNodeInfo.FOCUS_ACCESSIBILITY));
        assertTrue(adapter.performAction(1, AccessibilityNodeInfo.ACTION_CLICK, null));
        assertFalse(adapter.performAction(2, AccessibilityNodeInfo.ACTION_CLICK, null));

        // The base Provider gives no node and performs nothing, so the plain adapter must pass
        // null and false through.
        NodeProviderAdapter plain = new NodeProviderAdapter(new Provider(null));
        assertNull(plain.createAccessibilityNodeInfo(1));
        assertNull(plain.findFocus(AccessibilityNodeInfo.FOCUS_INPUT));
        assertFalse(plain.performAction(1, AccessibilityNodeInfo.ACTION_CLICK, null));
    }

    @Test
    public void touchExplorationHidesTheContainerOfANonEditableTextOnly() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout container = new FrameLayout(context);
        // Holder carries the TextFieldParts as its owner, and that is how the listener reaches the
        // container and the text view.
        TouchExplorationListener listener =
                new TouchExplorationListener(new Holder(new TextFieldParts(container, new TextView(context))));
        // Turning touch exploration on hides a container whose text view is not editable. Turning
        // it off marks the container YES, not AUTO.
        listener.onTouchExplorationStateChanged(true);
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO, container.getImportantForAccessibility());
        listener.onTouchExplorationStateChanged(false);
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, container.getImportantForAccessibility());

        // A container holding an EditText keeps AUTO, the value a new view starts with, which
        // shows the listener leaves editable fields alone.
        FrameLayout editable = new FrameLayout(context);
        new TouchExplorationListener(new Holder(new TextFieldParts(editable, new EditText(context))))
                .onTouchExplorationStateChanged(true);
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO, editable.getImportantForAccessibility());
    }
}
