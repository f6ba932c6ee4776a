/*
 * Tags maps with this process's identity. It lazily resolves a package name, extras and a provider
 * string, and withIdentity adds an entry keyed by the package name that pairs the process id with
 * that provider string.
 */
package unnamed;

import android.content.Context;
import android.os.Process;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.MapsKt;

public final class DeviceIdentity {
   public final Context context;
   public boolean initialized;
   /**
    * Computed on the first getPackageName call by StateSupplier with tag 0. extrasLazy uses the
    * same supplier class with tag 1.
    */
   public final Lazy packageNameLazy = LazyKt.lazy(new StateSupplier(this, (byte)0));
   public final int processId = Process.myPid();
   public final Lazy providerLazy;
   public final Lazy extrasLazy;

   public DeviceIdentity(Context context, IdentityProvider provider) {
      // Fails fast with NullPointerException on a null context or provider.
      context.getClass();
      provider.getClass();
      this.context = context;
      this.providerLazy = LazyKt.lazy(new ListenerConnectedTask(provider, (byte)12));
      this.extrasLazy = LazyKt.lazy(new StateSupplier(this, (byte)1));
   }

   public String getPackageName() {
      return (String)this.packageNameLazy.getValue();
   }

   /**
    * Returns a new map holding every entry of map plus one entry under the package name, replacing
    * any entry already under that key. The input map itself is only copied. A null map yields just
    * that single entry.
    */
   public Map withIdentity(Map map) {
      Lazy providerLazy = this.providerLazy;
      if (map != null) {
         Map copy = new LinkedHashMap<>(map);
         copy.put(this.getPackageName(), new ProcessData(Process.myPid(), (String)providerLazy.getValue()));
         return MapsKt.toMap(copy);
      }
      Map single = Collections.singletonMap(this.getPackageName(), new ProcessData(Process.myPid(), (String)providerLazy.getValue()));
      single.getClass();
      return single;
   }
}
