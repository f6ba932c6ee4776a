/*
 * Describes the shape of a serializable class: a serial name, a fixed number of elements each with
 * a name, an optional flag and annotations, and lazily built child serializers, type parameters
 * and hash code. Elements are filled in order through addElement. The name-to-index map is built
 * only when the final slot is written, so name lookups before then see the initial map. Element
 * descriptors come from the child serializer array, which is built on first use, and equals
 * compares names, type parameters and the name and kind of each element.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GeneratedDescriptor implements ElementDescriptor, NamedElements {
    public final String serialName;
    public final DescriptorOwner owner;
    public final byte kindCode;
    /**
     * Index of the most recently added element; it starts at -1 so the first addElement writes
     * slot 0.
     */
    public int lastIndex;
    public final String[] elementNames;
    public final List[] elementAnnotations;
    public final boolean[] elementOptional;
    public Map elementIndices;
    public final KSerializer childSerializers;
    public final KSerializer typeParameters;
    public final KSerializer hashCodeCache;

    public GeneratedDescriptor(String serialName, DescriptorOwner owner, int kindCode) {
        this.serialName = serialName;
        this.owner = owner;
        // Counts above 127 wrap when stored in the byte field, so array sizes and the element count
        // are taken from the unwrapped int and the names array.
        this.kindCode = (byte) kindCode;
        this.lastIndex = -1;
        String[] names = new String[kindCode];
        // Each slot holds a placeholder name until addElement overwrites it.
        for (int i = 0; i < kindCode; i++) {
            names[i] = "[UNINITIALIZED]";
        }
        this.elementNames = names;
        int kindCode1 = kindCode;
        this.elementAnnotations = new List[kindCode1];
        this.elementOptional = new boolean[kindCode1];
        this.elementIndices = EmptyAlignmentLines.INSTANCE;
        // Each lazy gets this descriptor and a byte that selects what it computes; all three share
        // the same mode.
        DescriptorLazyInit childSerializersSupplier = new DescriptorLazyInit(this, (byte) 0);
        LazyMode lazyMode = LazyMode.PUBLICATION;
        this.childSerializers = AppContext.lazy(lazyMode, childSerializersSupplier);
        this.typeParameters = AppContext.lazy(lazyMode, new SerializerArgs(this, (byte) 27));
        this.hashCodeCache = AppContext.lazy(lazyMode, new DescriptorLazyInit(this, (byte) 1));
    }

    @Override
    public final String getSerialName() {
        return this.serialName;
    }

    @Override
    public final Set getSerialNames() {
        return this.elementIndices.keySet();
    }

    @Override
    public final int getElementIndex(String name) {
        // A null name throws NullPointerException here, before the map lookup.
        name.getClass();
        Integer index = (Integer) this.elementIndices.get(name);
        if (index != null) {
            return index;
        }
        // -3 marks an unknown name, so callers must test for it before using the result as an
        // index.
        return -3;
    }

    @Override
    public final DescriptorKind getKind() {
        // The kind is always CLASS, whatever count was passed to the constructor.
        return StructureKinds.CLASS;
    }

    @Override
    public boolean equals(Object other) {
        // Identity returns true at once. Otherwise the other object must be a GeneratedDescriptor
        // with the same serial name, equal type-parameter arrays and the same element count, and
        // each element's descriptor must match by serial name and kind. Element names and optional
        // flags are not compared.
        if (this != other) {
            if (other instanceof GeneratedDescriptor) {
                ElementDescriptor descriptor = (ElementDescriptor) other;
                String name = descriptor.getSerialName();
                if (this.serialName.equals(name)) {
                    GeneratedDescriptor otherDescriptor = (GeneratedDescriptor) other;
                    if (Arrays.equals((ElementDescriptor[]) this.typeParameters.getValue(), (ElementDescriptor[]) otherDescriptor.typeParameters.getValue())) {
                        int otherKindCode = descriptor.getElementsCount();
                        int kindCode = this.elementNames.length;
                        if (kindCode == otherKindCode) {
                            for (int i = 0; i < kindCode; i++) {
                                if (!ObjectUtil.areEqual(this.getElementDescriptor(i).getSerialName(), descriptor.getElementDescriptor(i).getSerialName()) || !ObjectUtil.areEqual(this.getElementDescriptor(i).getKind(), descriptor.getElementDescriptor(i).getKind())) {
                                    return false;
                                }
                            }
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int getElementsCount() {
        return this.elementNames.length;
    }

    @Override
    public final String getElementName(int index) {
        return this.elementNames[index];
    }

    @Override
    public final List getAnnotations() {
        return EmptyList.INSTANCE;
    }

    @Override
    public int hashCode() {
        // The hash is computed on first call and then reused from the lazy.
        return ((Number) this.hashCodeCache.getValue()).intValue();
    }

    @Override
    public final List getElementAnnotations(int index) {
        List list = this.elementAnnotations[index];
        // Slots that never got annotations hold null and are reported as the empty list.
        return list == null ? EmptyList.INSTANCE : list;
    }

    @Override
    public final ElementDescriptor getElementDescriptor(int index) {
        // Forces the child serializer array on first call; an index past its end throws
        // ArrayIndexOutOfBoundsException.
        return ((KSerializer2[]) this.childSerializers.getValue())[index].getDescriptor();
    }

    @Override
    public final boolean isElementOptional(int index) {
        return this.elementOptional[index];
    }

    /**
     * Fills the next free slot. Calling it more times than there are elements throws
     * ArrayIndexOutOfBoundsException, because lastIndex runs past the arrays.
     */
    public final void addElement(String name, boolean isOptional) {
        int index = this.lastIndex + 1;
        this.lastIndex = index;
        String[] names = this.elementNames;
        names[index] = name;
        this.elementOptional[index] = isOptional;
        // Resets this slot's annotations, so getElementAnnotations reports the empty list for it.
        this.elementAnnotations[index] = null;
        // Build the name-to-index map once the last element has been added
        if (index == this.elementNames.length - 1) {
            HashMap map = new HashMap();
            int length = names.length;
            for (int elementIndex = 0; elementIndex < length; elementIndex++) {
                // A repeated name keeps its later index, because put overwrites. For names [a, b,
                // a], a maps to 2 and b to 1.
                map.put(names[elementIndex], elementIndex);
            }
            this.elementIndices = map;
        }
    }

    @Override
    public final String toString() {
        return ListUtil.describeSignature(this);
    }
}
