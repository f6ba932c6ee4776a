/*
 * NamedEntry subtype that passes its string and byte arguments unchanged to the base.
 */
package unnamed;

public final class StyleEnum extends NamedEntry {

    public StyleEnum(String str, byte b) {
        super(str, b);
    }

}
