package unnamed;

/**
 * Abstract base that hands a receiver, owner class, name, signature and flags unchanged to
 * AbstractPropertyReference.
 */
public abstract class ReflectionReference extends AbstractPropertyReference {
  public ReflectionReference(Object receiver, Class owner, String name, String signature, int flags) {
    super(receiver, owner, name, signature, flags);
  }
}
