/*
 * Function that turns an element index into a "name: serial name" label using the descriptor.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Kind 17: labels element i of descriptor as "name: serialName of its type" (ListUtil.describeSignature). */
public final class ElementLabeler implements Function1 {
    public final TypeDescriptor descriptor;
    public final byte kind;

    public ElementLabeler(TypeDescriptor descriptor, byte kind) {
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index) {
        // The index arrives boxed as a Number. kind is never checked, so every instance produces
        // the same label.
        int i = ((Number) index).intValue();
        // Example: element 0 named "id", whose type's serial name is "Int", gives "id: Int".
        return this.descriptor.getElementName(i) + ": " + this.descriptor.getElementDescriptor(i).getSerialName();
    }
}
