/*
 * Callback that handles an incoming value according to kind. Kind 0 delivers a font result to its
 * host, and kind 1 drains every listener registered under a key. Kind 2 forwards a payload to a
 * dispatcher with a fresh collector. Any other kind hands the payload to the target's onResult.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

public final class ResultConsumer implements ValueConsumer {
   public final byte kind;
   public final Object target;

   public ResultConsumer(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void accept(Object value) {
      switch (this.kind) {
      case 0:
         {
            ResultWrapper result = (ResultWrapper) value;
            // A null result is replaced by ResultWrapper(-3) before delivery, so the host never
            // receives null.
            ResultWrapper delivered = result == null ? new ResultWrapper(-3) : result;
            ((FontResultHost) this.target).deliver(delivered);
            return;
         }
      case 1:
         {
            ResultWrapper result = (ResultWrapper) value;
            Object lock = ListenerRegistry.LOCK;
            ArrayList pending;
            // The listeners for this key are taken and removed while holding LOCK. They are then
            // called outside the lock, each exactly once; if none are registered, nothing happens.
            synchronized (lock) {
               SimpleArrayMap listeners = ListenerRegistry.listeners;
               pending = (ArrayList) listeners.get((String) this.target);
               if (pending == null) {
                  return;
               }

               listeners.remove((String) this.target);
            }

            for (int i = 0; i < pending.size(); ++i) {
               ((ValueConsumer) pending.get(i)).accept(result);
            }
            return;
         }
      case 2:
         {
            ResultPayload payload = (ResultPayload) value;
            ArrayList results = new ArrayList<>();
            new ArrayList<>();
            // The collector is a kind-21 MultiTypeHolder over a new, empty results list.
            MultiTypeHolder holder = new MultiTypeHolder(results, (byte) 21);
            ((PayloadDispatcher) this.target).dispatch(payload, holder);
            return;
         }
      default:
         ((isWallpaperReady) this.target).onResult((ResultPayload) value);
         return;
      }
   }
}
