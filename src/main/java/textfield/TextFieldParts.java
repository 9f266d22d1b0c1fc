package textfield;

import android.view.View;
import android.widget.TextView;

/**
 * The views of a text field: the container and the text view inside it.
 */
public final class TextFieldParts {

    public TextFieldParts(View container, TextView textView) {
        // Both views are fixed at construction, and neither is checked for null.
        this.container = container;
        this.textView = textView;
    }

    public final View container;
    public final TextView textView;
}
