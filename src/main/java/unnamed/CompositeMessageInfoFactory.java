package unnamed;

public final class CompositeMessageInfoFactory implements MessageInfoFactory {

  public MessageInfoFactory[] factories;

  @Override
  public final MessageInfo createMessageInfo(Class messageType) {
    // The first factory that supports the type wins, so array order sets priority.
    for (MessageInfoFactory factory : factories) {
      if (factory.isSupported(messageType)) {
        return factory.createMessageInfo(messageType);
      }
    }
    // Expected to throw; the return null is only reached if it does not.
    ExceptionHelper.throwUnsupported("No factory is available for message type: " + messageType.getName());
    return null;
  }

  @Override
  public final boolean isSupported(Class messageType) {
    for (MessageInfoFactory factory : this.factories) {
      if (factory.isSupported(messageType)) {
        return true;
      }
    }
    return false;
  }

}
