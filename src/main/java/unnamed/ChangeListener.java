/*
 * Single-method callback with no arguments or result.
 */
package unnamed;

public interface ChangeListener {
   void onChanged();
}
