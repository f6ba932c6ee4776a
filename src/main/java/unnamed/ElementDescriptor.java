/*
 * Extends TypeDescriptor with lookup of an element's index by name, annotations for the whole type
 * and for each element, and a per-element optional flag. getElementDescriptor is narrowed to
 * return this richer type.
 */
package unnamed;

import java.util.List;

/**
 * A TypeDescriptor that also tells each element's index by name, its annotations and whether it
 * may be left out.
 */
public interface ElementDescriptor extends TypeDescriptor {
    @Override
    ElementDescriptor getElementDescriptor(int index);

    int getElementIndex(String name);

    List getAnnotations();

    List getElementAnnotations(int index);

    boolean isElementOptional(int index);
}
