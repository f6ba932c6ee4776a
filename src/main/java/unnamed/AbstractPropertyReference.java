/*
 * A property reference that compares, hashes and prints itself by owner, name, signature and
 * receiver. It lazily resolves a reflected form through computeReflected and stores it in the
 * inherited reflected field, so later getReflected, equals and toString calls reuse it.
 */
package unnamed;

public abstract class AbstractPropertyReference extends PropertyReferenceBase
        implements KPropertyLike {

  public final boolean unbound;

  public AbstractPropertyReference(Object receiver, Class owner, String name,
                                   String signature, int flags) {
    // Only bit 0 of flags reaches the base constructor: flags 3 passes true, flags 2 passes false.
    super(receiver, owner, name, signature, (flags & 1) == 1);
    unbound = false;
  }

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof AbstractPropertyReference) {
      AbstractPropertyReference o = (AbstractPropertyReference) object;
      // Two references are equal only when owner, name, signature and receiver all match, with the
      // receiver compared through ObjectUtil.equal.
      return getOwner().equals(o.getOwner()) &&
              (name.equals(o.name)) &&
              (signature.equals(o.signature)) &&
              (ObjectUtil.equal(receiver, o.receiver));
    } else {
      if (object instanceof KPropertyLike) {
        // Any other KPropertyLike is compared against the reflected form, so that object's own
        // equals decides the result.
        return object.equals(getReflected());
      }
      return false;
    }
  }

  public final KReflectedProperty getReflected() {
    if (unbound) return this;
    // The field is read once into a local; the first call computes the value and stores it, and
    // later calls return the stored value.
    KReflectedProperty reflected = this.reflected;
    if (reflected == null) {
      reflected = computeReflected();
      this.reflected = reflected;
    }
    return reflected;
  }

  @Override
  public final int hashCode() {
    // The receiver is left out of the hash, but equal references share owner, name and signature,
    // so equal objects still hash alike.
    int result = getOwner().hashCode() * 31;
    int combined = HashHelper.combine(name, result, 31);
    return signature.hashCode() + combined;
  }

  @Override
  public final String toString() {
    KReflectedProperty kProperty = getReflected();
    // Uses the resolved form's text when reflection produced a distinct object; otherwise falls
    // back to the fixed message built from name.
    if (kProperty != this) {
      return kProperty.toString();
    }
    return StringHelper.join(new StringBuilder("property "), name, " (Kotlin reflection is not available)");
  }

}
