/*
 * Holds KMS clients in a static copy-on-write list and looks one up by key URI. getClient never
 * returns normally: when the list has entries it throws whatever ErrorUtil.nextAsError builds from
 * the iterator, and when the list is empty it throws a GeneralSecurityException naming the URI. In
 * both cases the throwable is rethrown through sneakyThrow, so checked exceptions escape without
 * being declared.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class KmsClientRegistry {

    public static final CopyOnWriteArrayList registry = new CopyOnWriteArrayList<>();

    public static void getClient(String keyUri) {
        try {
            Iterator iterator = registry.iterator();
            if (iterator.hasNext()) {
                throw ErrorUtil.nextAsError(iterator);
            }
            // String.valueOf turns a null keyUri into the text "null" in the message.
            throw new GeneralSecurityException("No KMS client does support: ".concat(String.valueOf(keyUri)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
