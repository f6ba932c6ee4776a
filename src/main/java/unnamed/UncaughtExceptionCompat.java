/*
 * Forwards a coroutine's exception to the platform's uncaught-exception pre-handler, which is
 * found by reflection. On API 28 and later it does nothing.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class UncaughtExceptionCompat extends ContextElementBase implements ExceptionHandlerInterface {
    private volatile Object _preHandler = this;

    public UncaughtExceptionCompat() {
        super(ContextKey.EXCEPTION_HANDLER);
    }

    @Override
    public final void uncaughtException(CoroutineScope2 context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        Method method;
        if (Build.VERSION.SDK_INT >= 28)
            return;

        Thread.UncaughtExceptionHandler handler = null;
        // If _preHandler still holds this, the lookup has not run yet. After the first call it
        // holds the Method or null, so later calls skip reflection. Two threads may both look it
        // up, and both then write the same value.
        Object preHandler = _preHandler;
        if (preHandler != this) {
            // Cached
            method = (Method) preHandler;
        } else {
            // Look up the platform's hidden pre-handler getter once and cache the result
            try {
                method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                // Only a public static method is kept, since invoke(null) below needs a static
                // target.
                if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                    method = null;
                }

            } catch (Throwable ignored) {
                method = null;
            }
            _preHandler = method;
        }

        Object result;
        if (method != null) {
            result = method.invoke(null);
        } else

            result = null;


        if (result instanceof Thread.UncaughtExceptionHandler) {
            handler = (Thread.UncaughtExceptionHandler) result;
        }
        // With no method, a null result or a result that is not a handler, the exception is not
        // forwarded.
        if (handler != null) {
            handler.uncaughtException(Thread.currentThread(), exception);
        }
    }

}
