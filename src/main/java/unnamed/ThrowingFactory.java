/*
 * Adapter factory whose create always throws AssertionError; the constructor's int argument is
 * ignored.
 */
package unnamed;

public class ThrowingFactory implements AdapterFactory {
   public ThrowingFactory(int unused) {
      this();
   }

   private ThrowingFactory() {}

   @Override
   public final ValueAdapter create(JsonMapper mapper, TypeWrapper type) {
      throw new AssertionError("Factory should not be used");
   }
}
