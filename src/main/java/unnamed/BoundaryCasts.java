/*
 * Wraps an InvocationHandler as a dynamic proxy of one interface.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/** Turns an InvocationHandler handed over by the WebView into the boundary interface it stands for. */
public final class BoundaryCasts {
    public static Object castTo(Class<?> type, InvocationHandler handler) {
        if (handler == null) return null;
        // Every call made on the proxy goes to handler.
        return Proxy.newProxyInstance(BoundaryCasts.class.getClassLoader(), new Class<?>[]{type}, handler);
    }
}
