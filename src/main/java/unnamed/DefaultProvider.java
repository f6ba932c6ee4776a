/*
 * Returns one fixed kind of default object per call to a(), picked by the byte given to either
 * constructor and stored in variant. Most variants return shared constants or fresh wrapper
 * objects. Variants 0 and 19 throw instead of returning. Variants 17 and 18 use reflection on
 * SQLiteDatabase and yield null when a lookup fails. Variants above 28, and negative bytes, fall
 * to the default branch.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

// Supplies a default value, chosen by variant.
public final class DefaultProvider implements ut1 {
    public final byte variant;

    /**
     * Only the byte is kept; the zi2 argument has no effect on which value a() returns.
     */
    public DefaultProvider(zi2 marker, byte b) {
        this.variant = b;
    }

    @Override // unnamed.ut1
    public final Object a() {
        byte b = this.variant;
        Method m = null;
        switch (b) {
            case 0:
            {
                // Variant 0 has no default: it logs the message and then throws wc0, so callers
                // must supply their own value.
                lf0.b("Unexpected call to default provider");
                throw new wc0();
            }
            case 1:
            {
                // When r96.h is null the cb4 call is skipped and yp5.a is still returned.
                Context context = r96.h;
                if (context != null) {
                    cb4.a(new r2(context, (byte) 6));
                }
                return yp5.a;
            }
            case 2:
            {
                Context context = r96.h;
                if (context != null) {
                    cb4.a(new r2(context, (byte) 6));
                }
                return yp5.a;
            }
            case 3:
            {
                g55 value = g55.a;
                return new ty2(m46.a);
            }
            case 4: return 1.0f;
            case 5:
            {
                return new ul(n11.a);
            }
            case 6:
            {
                return new ul(g55.a);
            }
            case 7:
            {
                return new ul(ad0.a);
            }
            case 8:
            {
                return new ul(k11.a);
            }
            case 9:
            {
                return new ul(n11.a);
            }
            case 10:
            {
                return new ul(g55.a);
            }
            case 11:
            {
                return yp5.a;
            }
            case 12:
            {
                return yp5.a;
            }
            case 13:
            {
                return Boolean.TRUE;
            }
            case 14:
            {
                // A new Handler bound to the main looper is created on every call, so callers do
                // not share one instance.
                return new Handler(Looper.getMainLooper());
            }
            case 15:
            {
                return Boolean.FALSE;
            }
            case 16:
            {
                return new ul(r16.a);
            }
            case 17:
            {
                // Any Throwable from the lookup or from setAccessible is swallowed and m stays
                // null, so callers must handle a null Method.
                try {
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", null);
                    declaredMethod.setAccessible(true);
                    m = declaredMethod;
                } catch (Throwable th) {
                }
                return m;
            }
            case 18:
            {
                // Looks up beginTransaction on the type returned by the thread-session method.
                try {
                    // lt1.r supplies a Method. If it is null, or the lookup below throws, m stays
                    // null and null is returned.
                    Method threadSessionMethod = (Method) lt1.r.getValue();
                    if (threadSessionMethod != null) {
                        Class returnType = threadSessionMethod.getReturnType();
                        if (returnType != null) {
                            m = returnType.getDeclaredMethod("beginTransaction", int.class, SQLiteTransactionListener.class, int.class, CancellationSignal.class);
                        }
                    }
                } catch (Throwable th2) {
                }
                return m;
            }
            case 19:
            {
                // Variant 19 always throws; reaching it means no value was provided for that
                // composition local.
                throw new IllegalStateException("CompositionLocal LocalHostDefaultProvider not present");
            }
            case 20:
            {
                ua1 value = od2.a;
                return zu0.a;
            }
            case 21:
            {
                // Variant 21 yields null, so callers of a() cannot assume a non-null result.
                return null;
            }
            case 22:
            {
                return new b61(48.0f);
            }
            case 23:
            {
                return yp5.a;
            }
            case 24:
            {
                return yp5.a;
            }
            case 25:
            {
                return dm2.b;
            }
            case 26:
            {
                return sl2.b;
            }
            case 27:
            {
                return nl2.b;
            }
            case 28:
            {
                return yl2.b;
            }
            // Any variant not matched above returns ok2.b, including negative bytes such as (byte)
            // 200.
            default: return ok2.b;
        }
    }

    /**
     * Sets only the variant; a() behaves the same whichever constructor was used.
     */
    public DefaultProvider(byte b) {
        this.variant = b;
    }
}
