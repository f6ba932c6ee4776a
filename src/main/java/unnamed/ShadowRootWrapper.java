/*
 * A RecordEditor that only forwards its message to the superclass constructor.
 */
package unnamed;

public final class ShadowRootWrapper extends RecordEditor {

   public ShadowRootWrapper(GeneratedMessage message) {
      super(message);
   }
}
