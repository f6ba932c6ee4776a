/*
 * Describes a primitive type by its serial name and kind, with no elements. Every element query
 * (name, descriptor, annotations, optionality, index lookup) goes through throwNoElements and
 * fails with an IllegalStateException naming the descriptor, while getElementsCount reports 0. Two
 * descriptors are equal when their names and kinds match.
 */
package unnamed;

import java.util.List;

public final class PrimitiveDescriptorImpl implements Descriptor {
    public final String fullName;
    public final TypeInfo typeInfo;

    public PrimitiveDescriptorImpl(String str, TypeInfo typeInfo2) {
        this.fullName = str;
        this.typeInfo = typeInfo2;
    }

    @Override
    public final List getElementAnnotations(int i) {
        throwNoElements();
        // Never reached, because throwNoElements always throws. The statement lets the method end
        // without a return value.
        throw null;
    }

    @Override
    public final Descriptor getElementDescriptor(int i) {
        throwNoElements();
        throw null;
    }

    @Override
    public final int getElementsCount() {
        return 0;
    }

    @Override
    public final int getIndex(String str) {
        throwNoElements();
        throw null;
    }

    @Override
    public final DeferredAwaiter getKind() {
        return this.typeInfo;
    }

    @Override
    public final String getSerialName() {
        return this.fullName;
    }

    @Override
    public final boolean isElementOptional(int i) {
        throwNoElements();
        throw null;
    }

    @Override
    public final String toString() {
        return "PrimitiveDescriptor(" + this.fullName + ")";
    }

    public final void throwNoElements() {
        throw new IllegalStateException(StringUtil.concat(new StringBuilder("Primitive descriptor "), this.fullName, " does not have elements"));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrimitiveDescriptorImpl)) {
            return false;
        }
        PrimitiveDescriptorImpl primitiveDescriptorImpl = (PrimitiveDescriptorImpl) obj;
        // Kinds are compared through levelFromRequired.areEqual, while names use String.equals.
        return this.fullName.equals(primitiveDescriptorImpl.fullName) && levelFromRequired.areEqual(this.typeInfo, primitiveDescriptorImpl.typeInfo);
    }

    @Override
    public final String getElementName(int i) {
        throwNoElements();
        throw null;
    }

    @Override
    public final int hashCode() {
        // Multiplies the kind's hash by 31 and adds the name's hash, which keeps it in step with
        // equals comparing both fields.
        return (this.typeInfo.hashCode() * 31) + this.fullName.hashCode();
    }
}
