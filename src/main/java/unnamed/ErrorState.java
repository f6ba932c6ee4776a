/*
 * Carries a Throwable and a boolean flag. Two shared flag-only instances with no error are built
 * when the class loads, unless Concurrency.useFallback is set; in that case both stay null.
 */
package unnamed;

public final class ErrorState {
   public static ErrorState FALSE_STATE;
   public static ErrorState TRUE_STATE;
   public final boolean flag;
   public final Throwable error;

   static {
      if (Concurrency.useFallback) {
         TRUE_STATE = null;
         FALSE_STATE = null;
      } else {
         TRUE_STATE = new ErrorState(null, true);
         FALSE_STATE = new ErrorState(null, false);
      }
   }

   public ErrorState(Throwable error, boolean flag) {
      this.flag = flag;
      this.error = error;
   }
}
