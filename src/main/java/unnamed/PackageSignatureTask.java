/*
 * Signal task that stores a Base64 encoding of a string for each package, computed once by a
 * method called through reflection and cached across tasks. execute first writes a placeholder
 * value into the builder's message. It then resolves the cached string, using double-checked
 * locking on its AtomicReference, and overwrites the message value with the encoded form.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicReference;

public final class PackageSignatureTask extends SignalTask {
    /**
     * Static cache shared by all instances. forPackage returns the reference that execute checks
     * and fills.
     */
    public static final SignatureCache SIGNATURE_CACHE = new SignatureCache((byte) 7);
    public final Context context;

    public PackageSignatureTask(SignalContext signalContext, SignalLogger signalLogger, int i, Context context) {
        super(signalContext, "00Zqkn2vthPYFLR6iH1rsdxNkw6KyQ/MlAMxaONveqkDgXIjpGg039P2HSigYq2Q", "KTJvuGh/PMe9EapQHUkRl8FZKF5qWyAzLDZ/DWV/log=", signalLogger, i, 29);
        this.context = context;
    }

    @Override
    public final void execute() throws InvocationTargetException, IllegalAccessException {
        SignalBuilder builder = this.builder;
        builder.copyOnWrite();
        ((SignalMessage) builder.instance).setValue("E");
        AtomicReference reference = SIGNATURE_CACHE.forPackage(this.context.getPackageName());
        // Double-checked: the lock is taken only while the value is unset, and the second check
        // stops two threads from both calling the method.
        if (reference.get() == null) {
            synchronized (reference) {
                if (reference.get() == null) {
                    // The method is called with a null receiver and the context. If it throws,
                    // execute surfaces an InvocationTargetException.
                    reference.set((String) method.invoke(null, new Object[]{this.context}));
                }
            }
        }
        String str = (String) reference.get();
        SignalBuilder builder1 = this.builder;
        // Writes to the builder are serialized by locking on the builder itself.
        synchronized (builder1) {
            // Flag 11 combines NO_PADDING, NO_WRAP and URL_SAFE.
            String encoded = Base64.encodeToString(str.getBytes(), 11);
            builder1.copyOnWrite();
            ((SignalMessage) builder1.instance).setValue(encoded);
        }
    }
}
