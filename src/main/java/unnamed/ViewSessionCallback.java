/*
 * Callback for a session's start and end and for each attached view, each given a classInfo map.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

public interface ViewSessionCallback {
   void onSessionStart(HashMap classInfo);

   void onSessionEnd(HashMap classInfo);

   void onViewAttached(HashMap classInfo, Context context, View view);
}
