/*
 * An l86 subclass whose d sets the insets for type i, mapped through a96.a, from insets.e().
 */
package unnamed;

public class InsetsWindowHelper extends l86 {
    @Override // unnamed.l86
    public void d(int i, tf2 insets) {
        this.e.setInsets(a96.a(i), insets.e());
    }

    public InsetsWindowHelper(b96 windowInsets) {
        super(windowInsets);
    }

    public InsetsWindowHelper() {
    }
}
