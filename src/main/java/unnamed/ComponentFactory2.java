/*
 * Factory whose get builds one of several components. The choice comes from a mode byte fixed at
 * construction and draws on three providers: second supplies client info, while first and third
 * are generic providers that get casts to narrower types where a mode needs them. Modes 0 and 1
 * build request and timed components from a signal cache. Modes 2, 3 and every other value build a
 * client component from the shared engine instance, which is checked non-null first. Each get call
 * pulls fresh values from the providers.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.math.BigInteger;

public final class ComponentFactory2 implements Factory {

   public final byte mode;
   public final Provider first;
   public final Provider third;
   public final ClientInfoProvider second;

   /**
    * Sets mode 3, so first must yield a PackageInfo and third must be a PlatformProvider.
    */
   public ComponentFactory2(ClientInfoProvider collection, InstanceProvider collection1, PlatformProvider collection2) {
      mode = 3;
      this.second = collection;
      this.first = collection1;
      this.third = collection2;
   }

   /**
    * Sets mode 0. First yields the signal cache, and third is the state provider whose session
    * holds the id counter.
    */
   public ComponentFactory2(InstanceProvider contextualDocumentsApiProvider, StateProvider uuidApiProvider, ClientInfoProvider uuidSupplier) {
      mode = 0;
      this.first = contextualDocumentsApiProvider;
      this.third = uuidApiProvider;
      this.second = uuidSupplier;
   }

   /**
    * Used for the other modes. The providers must match the casts get makes for the chosen mode;
    * for example, mode 1 needs a Long from third.
    */
   public ComponentFactory2(Provider first, ClientInfoProvider second, Provider third, byte mode) {
      this.mode = mode;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   /**
    * Mode 2: first yields the transport and third a string value, and the component is built with
    * byte 2.
    */
   public ClientComponent createWithTransport() {
      Engine engine = EngineHolder.INSTANCE;
      Checks.notNull( engine );
      Transport transport = (Transport) this.first.get();
      ClientInfo info = this.second.getClientInfo();
      String value = (String) this.third.get();
      return new ClientComponent( engine, transport, info, value, (byte) 2 );
   }

   /**
    * Reached for any mode outside 0 to 3. First must be a ContextProvider and third a
    * SettingsProvider.
    */
   public ClientComponent createWithContext() {
      Context context = ((ContextProvider) this.first).getContext();
      Engine engine = EngineHolder.INSTANCE;
      Checks.notNull( engine );
      ClientInfo info = this.second.getClientInfo();
      Settings settings = ((SettingsProvider) this.third).getSettings();
      return new ClientComponent( context, engine, info, settings );
   }

   @Override
   public final Object get() {
      switch( mode ) {
         case 0: {
            SignalCache signalCache = (SignalCache) this.first.get();
            ClientSession session = ((StateProvider) this.third).get();
            String clientName = this.second.getClientInfo().clientName;
            CounterState counter = session.counter;
            String id;
            // The counter lives in the shared session, so reading, incrementing and recording the
            // last id happen under its lock, and concurrent calls get distinct ids. Example:
            // current 41 yields id "41", leaves current at 42 and sets lastId to "41".
            synchronized( counter ) {
               id = ((BigInteger) counter.current).toString();
               counter.current = ((BigInteger) counter.current).add( BigInteger.ONE );
               counter.lastId = id;
            }
            return new RequestComponent( signalCache, session, id, clientName );
         }
         case 1: {
            SignalCache signalCache = (SignalCache) this.first.get();
            ClientInfo info = this.second.getClientInfo();
            long value = (Long) this.third.get();
            return new TimedComponent( signalCache, info, value );
         }
         case 2:
            return createWithTransport();
         case 3: {
            Engine engine = EngineHolder.INSTANCE;
            Checks.notNull( engine );
            ClientInfo info = this.second.getClientInfo();
            PackageInfo packageInfo = (PackageInfo) this.first.get();
            Platform platform = ((PlatformProvider) this.third).get();
            return new ClientComponent( engine, info, packageInfo, platform );
         }
         default:
            return createWithContext();
      }
   }
}
