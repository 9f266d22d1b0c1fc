package support;

/**
 * Holds the object it belongs to, such as the TextFieldParts of a text field.
 */
public final class Holder {

    public Holder(Object owner) {
        this.owner = owner;
    }

    /**
     * The owner is stored as Object, so every reader must cast it back.
     */
    public final Object owner;
}
