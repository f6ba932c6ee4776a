/*
 * Modifier element carrying a vw: e creates an n82 node holding it, and f writes it onto an
 * existing n82.
 */
package unnamed;

public final class ValueSpecModifier extends ef3 {
    public final vw value;

    public ValueSpecModifier(vw value) {
        this.value = value;
    }

    @Override // unnamed.ef3
    public final BaseNode e() {
        n82 node = new n82();
        node.C = this.value;
        return node;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        ValueSpecModifier valueSpecModifier = obj instanceof ValueSpecModifier ? (ValueSpecModifier) obj : null;
        // Anything that is not a ValueSpecModifier, including null, gives false.
        return valueSpecModifier != null && this.value.equals(valueSpecModifier.value);
    }

    @Override // unnamed.ef3
    public final void f(BaseNode baseNode) {
        ((n82) baseNode).C = this.value;
    }

    public final int hashCode() {
        return Float.hashCode(this.value.a);
    }
}
