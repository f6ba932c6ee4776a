/*
 * Key and label pair whose equality, hashing and text form are all built from both fields. key
 * must be non-null.
 */
package unnamed;

public final class TextFieldKey {
    public final String key;
    public final String label;

    public TextFieldKey(String key, String label) {
        key.getClass();
        this.key = key;
        this.label = label;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextFieldKey)) {
            return false;
        }
        TextFieldKey textFieldKey = (TextFieldKey) obj;
        // label is dereferenced directly here, so it must be non-null, unlike key, which is
        // compared through ObjectUtil.areEqual.
        return ObjectUtil.areEqual(this.key, textFieldKey.key) && this.label.equals(textFieldKey.label);
    }

    public final int hashCode() {
        // Computed as 31 * key hash + label hash, covering the same fields equals compares.
        return this.label.hashCode() + (this.key.hashCode() * 31);
    }

    public final String toString() {
        return ErrorLogger.startBuilder("TextField(key=", this.key, ", label=", this.label, ")").toString();
    }
}
