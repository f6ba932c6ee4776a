/*
 * Looks up a message adapter through an ordered array of providers. The first provider whose
 * isAdaptable accepts the type supplies the adapter, and isAdaptable is true when any provider
 * accepts. factories must be assigned before either method runs, and its order decides which
 * provider wins when several accept.
 */
package unnamed;

public final class CompositeMessageInfoFactory implements TypeAdapterProvider {

  public TypeAdapterProvider[] factories;

  @Override
  public final RawMessageInfo getAdapter(Class messageType) {
    for (TypeAdapterProvider factory : factories) {
      if (factory.isAdaptable(messageType)) {
        return factory.getAdapter(messageType);
      }
    }
    // No provider accepted the type, so ExceptionThrower raises the error; the null return is
    // reached only if that call returns normally.
    ExceptionThrower.throwUnsupported("No factory is available for message type: " + messageType.getName());
    return null;
  }

  @Override
  public final boolean isAdaptable(Class messageType) {
    for (TypeAdapterProvider factory : this.factories) {
      if (factory.isAdaptable(messageType)) {
        return true;
      }
    }
    return false;
  }

}
