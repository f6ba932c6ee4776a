/*
 * Descriptor of a structured value built from a builder's per-element lists. Names, descriptors,
 * annotations and optionality become parallel arrays indexed by element position, with a
 * name-to-index map and a name set for lookups. Equality compares name, children, element count
 * and each element's name and kind. hashCode reads a lazily computed value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ValueDescriptor implements KeyNamesHolder, Descriptor {
   
   public final String name;
   public final DeferredAwaiter kind;
   public final int elementCount;
   public final String[] elementNames;
   public final Descriptor[] elements;
   public final List[] elementAnnotations;
   public final boolean[] nullableFlags;
   public final HashSet keyNames;
   public final Map indexByName;
   public final Descriptor[] children;
   public final LazyValue hashLazy;
   
   @Override
   public final String getName() {
      return name;
   }
   
   @Override
   public final Set getKeyNames() {
      return keyNames;
   }
   
   @Override
   public final int indexOf(String name) {
      Integer index = (Integer) indexByName.get(name);
      // Unknown names give -3 instead of an index.
      return index != null ? index.intValue() : -3;
   }
   
   @Override
   public final DeferredAwaiter getKind() {
      return kind;
   }
   
   @Override
   public final int getElementCount() {
      return elementCount;
   }
   
   @Override
   public final String getElementName(int index) {
      return elementNames[index];
   }
   
   @Override
   public final int hashCode() {
      // The hash comes from the lazy value built with this descriptor.
      return ((Number)hashLazy.getValue()).intValue();
   }
   
   @Override
   public final List getAnnotations() {
      // Annotations on the descriptor itself are always empty; element annotations are kept per
      // index.
      return EmptyList.INSTANCE;
   }
   
   @Override
   public final List getElementAnnotations(int index) {
      return elementAnnotations[index];
   }
   
   @Override
   public final Descriptor getElement(int index) {
      return elements[index];
   }
   
   @Override
   public final boolean isElementNullable(int index) {
      return nullableFlags[index];
   }
   
   @Override
   public final String toString() {
      return ListUtil.describeSignature(this);
   }
   
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof ValueDescriptor)) {
         return false;
      }
      Descriptor other2 = (Descriptor)other;
      // Only ValueDescriptor instances can be equal, and their children arrays must match element
      // by element before the elements are compared.
      if (
         name.equals(other2.getName()) &&
         Arrays.equals(children, ((ValueDescriptor)other).children) &&
         getElementCount() == other2.getElementCount()
      ) {
         int j = 0;
         do {
            int index = j;
            if (index < getElementCount()) {
               // Elements are compared only by name and kind, so differently built elements that
               // share both still count as equal.
               if (!(ObjectUtil.areEqual(elements[index].getName(), other2.getElement(index).getName())
                     && ObjectUtil.areEqual(elements[index].getKind(), other2.getElement(index).getKind())
               )) {
                  return false;
               }
               j++;
            } else {
               return true;
            }
         } while (true);
      } else {
         return false;
      }
   }
   
   public ValueDescriptor(
      String serialName, DeferredAwaiter d, int elementsCount, List elements, DescriptorBuilder descriptor
   ) {
      name = serialName;
      kind = d;
      elementCount = elementsCount;
      ArrayList collection = descriptor.elementNames;
      HashSet collection2 =
      new HashSet(MapUtilsKt.mapCapacity(CollectionUtils.sizeOrDefault(collection, 12)));
      CollectionsExt.copyInto(collection, collection2);
      keyNames = collection2;
      elementNames = (String[]) collection.toArray(new String[0]);
      this.elements = CoroutineLauncher.toDescriptorArray(descriptor.elementDescriptors);
      elementAnnotations = (List[]) descriptor.elementAnnotations.toArray(new List[0]);
      ArrayList flags = descriptor.elementOptionality;
      // Flags are unboxed in iteration order, so nullableFlags[i] belongs to element i.
      boolean[] array = new boolean[flags.size()];
      int j = 0;
      for (Iterator iterator = flags.iterator(); iterator.hasNext(); j++) {
         Object flag = iterator.next();
         array[j] = ((Boolean)flag).booleanValue();
      }
      nullableFlags = array;
      IndexedIterable indexed = new IndexedIterable(
         new Action(elementNames, (byte)5),
         (byte)0
      );
      ArrayList pairs = new ArrayList(CollectionUtils.sizeOrDefault(indexed, 10));
      Iterator indexedIterator = indexed.iterator();
      // Pairs each name with its position; for example, names a and b give a→0 and b→1.
      while (((IndexingIterator) indexedIterator).source.hasNext()) {
         IndexedValue entry = (IndexedValue) ((IndexingIterator) indexedIterator).next();
         pairs.add(new Pair(entry.value, entry.index));
      }
      indexByName = MapUtilsKt.pairsToMap(pairs);
      // children comes from the constructor's elements list, while elements comes from the
      // builder's element descriptors.
      children = CoroutineLauncher.toDescriptorArray(elements);
      hashLazy = new LazyValue(new ListenerConnectedTask(this, (byte)23));
   }
   
}
