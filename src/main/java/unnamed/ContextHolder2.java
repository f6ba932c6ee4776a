/*
 * Contract for objects that receive a Context through attach and expose it through getContext.
 */
package unnamed;

import android.content.Context;

public interface ContextHolder2 {
   void attach(Context context);

   Context getContext();
}
