/*
 * Element lookups take an index below getElementsCount(). getElementDescriptor returns a nested
 * descriptor, so a tree of types can be walked.
 */
package unnamed;

/** Describes a serializable type: its name, kind and elements (what serializers give as getDescriptor). */
public interface TypeDescriptor {
    String getSerialName();

    DescriptorKind getKind();

    int getElementsCount();

    String getElementName(int index);

    TypeDescriptor getElementDescriptor(int index);
}
