/*
 * Checked exception that carries only a message and no cause.
 */
package unnamed;

public final class ValidationException2 extends Exception {
   public ValidationException2(String message) {
      super(message);
   }
}
