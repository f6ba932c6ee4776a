/*
 * Proxy handler that forwards each call to the wrapped TypedHolder2. It looks up a method with the
 * same name and parameter types on the declaring class, loaded through TypedHolder2's class
 * loader.
 */
package unnamed;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveDelegateHandler implements InvocationHandler {
    public final TypedHolder2 delegate;

    public ReflectiveDelegateHandler(TypedHolder2 typedHolder2) {
        this.delegate = typedHolder2;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        TypedHolder2 typedHolder2 = this.delegate;
        try {
            // The declaring class is resolved by name through TypedHolder2's loader, so the method
            // found belongs to that loader's copy of the class. The lookup runs again on every
            // call.
            return Class.forName(method.getDeclaringClass().getName(), true, TypedHolder2.class.getClassLoader()).getDeclaredMethod(method.getName(), method.getParameterTypes()).invoke(typedHolder2, args);
        } catch (InvocationTargetException e) {
            // Unwrapping lets callers see the delegate's own exception.
            throw e.getTargetException();
        } catch (ReflectiveOperationException e2) {
            // Lookup and access failures are logged and return null. For a method with a primitive
            // return type, the proxy then throws NullPointerException.
            Log.w("ReflectiveDelegateHandler", "Reflection failed for method " + method, e2);
            return null;
        }
    }
}
