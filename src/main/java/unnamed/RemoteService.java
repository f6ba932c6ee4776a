/*
 * Binder-style service interface. Callers register and remove listeners, push config, filters,
 * timestamps and requests with result callbacks, switch pause and sessions on or off, and read
 * state, status, token, name, timestamp and extras.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface RemoteService extends IInterface {
  void addListener(ServiceListener listener);
  
  void removeListener(ListenerHandle handle);
  
  void setConfig(ServiceConfig config);
  
  void attachSession(Callback callback);
  
  void setTimestamp(long timestamp);
  
  void setFilter(FilterSpec filter);
  
  void fetchWithCallback(RequestData request, ResultCallback callback);
  
  Bundle getExtras();
  
  void pushData(RequestData request, ResultCallback callback);
  
  boolean isActive();
  
  void setSessionEnabled(Callback callback, boolean enabled);
  
  void setEventHandler(EventHandler handler);
  
  StateInfo getState();
  
  StatusInfo getStatus();
  
  String getToken();
  
  void setPaused(boolean paused);
  
  String getName();
  
  long getTimestamp();
}
