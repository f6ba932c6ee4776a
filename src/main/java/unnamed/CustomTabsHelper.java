/*
 * Finds a browser package that exports the Custom Tabs service and opens sessions on a bound
 * service. findCustomTabsPackage asks the PackageManager for the default handler of an http VIEW
 * intent and checks that the same package resolves the Custom Tabs service action. newSession
 * wraps the listener in a SessionCallback, registers it with the service and wraps the service,
 * callback and component in a TabSession.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;

public final class CustomTabsHelper {
   public final ComponentName componentName;
   public final ServiceBinder service;

   public CustomTabsHelper(ServiceBinder service, ComponentName componentName) {
      this.service = service;
      this.componentName = componentName;
   }

   /**
    * Only the default handler's package is examined. Its name is returned when it exports the
    * service; otherwise the method returns null.
    */
   public static String findCustomTabsPackage(Context context) {
      PackageManager packageManager = context.getPackageManager();
      ArrayList packages = new ArrayList<>();
      ResolveInfo defaultHandler = packageManager.resolveActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://")), 0);
      if (defaultHandler != null) {
         String packageName = defaultHandler.activityInfo.packageName;
         packages = new ArrayList<>(packages.size() + 1);
         packages.add(packageName);
      }

      Intent serviceIntent = new Intent("android.support.customtabs.action.CustomTabsService");
      int size = packages.size();
      int i = 0;
      while (i < size) {
         Object candidate = packages.get(i);
         i++;
         String packageName = (String) candidate;
         serviceIntent.setPackage(packageName);
         if (packageManager.resolveService(serviceIntent, 0) != null) {
            return packageName;
         }
      }

      // From API 30, package visibility rules can hide other apps, so a warning names the manifest
      // queries element.
      if (Build.VERSION.SDK_INT >= 30) {
         Log.w("CustomTabsClient", "Unable to find any Custom Tabs packages, you may need to add a <queries> element to your manifest. See the docs for CustomTabsClient#getPackageName.");
      }

      return null;
   }

   /**
    * Returns null when bindSession reports false or throws RemoteException, so callers must handle
    * a missing session.
    */
   public final TabSession newSession(SessionListener listener) {
      ServiceBinder service = this.service;
      SessionCallback callback = new SessionCallback(listener);

      try {
         if (!((ServiceStub) service).bindSession(callback)) {
            return null;
         }
      } catch (RemoteException e) {
         return null;
      }

      return new TabSession(service, callback, this.componentName);
   }
}
