/*
 * Holds a text value, the text plus a packed size, in an AtomicReference so it is read and
 * replaced as one unit. The value starts as empty text with PackedSize.UNSPECIFIED. snapshot wraps
 * whatever is current. withSize builds a new Value instead of changing one, so a Value already
 * handed out never changes.
 */
package unnamed;

/** The layout state of a lazy list; ListUtil.layoutItems keeps items around only while one is given. */
public final class LayoutState {
    /** A text field's layout: the text shown and its measured size. */
    public final java.util.concurrent.atomic.AtomicReference<Value> valueState =
            new java.util.concurrent.atomic.AtomicReference<>(new Value("", PackedSize.UNSPECIFIED));
    /** The density the text was laid out with. */
    public Object density;
    /** The size last stored in valueState. */
    public PackedSize lastSize;

    /** The value as it is now. */
    public Snapshot snapshot() {
        // valueState is read once, so the snapshot keeps that value even if valueState is replaced
        // later.
        return new Snapshot(valueState.get());
    }

    /** value with its size replaced by size. */
    public static Value withSize(Value value, long size) {
        // Value is immutable, so a new one is built with the old text; storing it in valueState is
        // left to the caller.
        return new Value(value.text, size);
    }

    public static final class Value {
        public final String text;
        public final long size;

        public Value(String text, long size) {
            this.text = text;
            this.size = size;
        }
    }

    public static final class Snapshot {
        public final Value value;

        public Snapshot(Value value) {
            this.value = value;
        }
    }
}
