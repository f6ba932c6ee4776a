/*
 * Builds AesCmac primitives for a primitive set. For each enabled entry it creates a primitive
 * through the given wrapper and groups these in a map keyed by the entry key's output prefix. It
 * then creates the primary entry's primitive and returns a new AesCmac. INSTANCE is a shared
 * singleton with no per-call state.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PrefixMapPrimitiveWrapper implements PrimitiveFactory {
    public static final PrefixMapPrimitiveWrapper INSTANCE = new PrefixMapPrimitiveWrapper();

    @Override
    public final Class getPrimitiveClass() {
        return AesCmac.class;
    }

    @Override
    public final Object createPrimitives(PrimitiveEntrySet primitiveSet, ImageRequestHandler tyPrimitiveWrapper)
            throws GeneralSecurityException {
        PrimitiveEntry primary = primitiveSet.getPrimary();
        HashMap primitives = new HashMap();
        // Entries are read by index up to the size of primitiveSet.primitives; entries whose
        // status is not ENABLED are skipped.
        for (int i = 0; i < ((List) primitiveSet.primitives).size(); i++) {
            PrimitiveEntry entry = primitiveSet.getEntry(i);
            if (entry.status == EntryStatus.ENABLED) {
                AesCmac concrete = (AesCmac) tyPrimitiveWrapper.createPrimitive(entry);
                CryptoKey key = entry.key;
                OutputPrefix prefix;
                // Either key kind supplies the prefix; any other key class aborts the whole call
                // with a GeneralSecurityException naming the class and its parameters.
                if (key instanceof OutputPrefixKey) {
                    prefix = ((OutputPrefixKey) key).getOutputPrefix();
                }
                else if (key instanceof LegacyOutputPrefixKey) {
                    prefix = ((LegacyOutputPrefixKey) key).getOutputPrefix();
                } else {
                    String canonicalName = key.getClass().getName();
                    String valueOf = String.valueOf(key.getParameters());
                    // The 59 in the capacity is the 42-character leading text plus the
                    // 17-character " with parameters ", so the builder fits the message without
                    // growing.
                    String message =
                            HashUtil.buildMessage(
                                    new StringBuilder(canonicalName.length() + 59 + valueOf.length()),
                                    "Cannot get output prefix for key of class ",
                                    canonicalName,
                                    " with parameters ",
                                    valueOf
                            );
                    throw new GeneralSecurityException(message);
                }
                byte[] prefixBytes = prefix.bytes;
                // Only 0-byte or 5-byte prefixes are grouped, and entries sharing a prefix join
                // one list in set order. Any other length, for example 3 bytes, reports an error
                // and makes the whole call return null.
                if (prefixBytes.length == 0 || prefixBytes.length == 5) {
                    List nVar;
                    if (!primitives.containsKey(prefix)) {
                        nVar = new ArrayList();
                        primitives.put(prefix, nVar);
                    } else {
                        nVar = (List) primitives.get(prefix);
                    }
                    nVar.add(concrete);
                } else {
                    ErrorListener.report("PrefixMap only supports 0 and 5 byte prefixes");
                    return null;
                }
            }
        }
        // The primary is built separately from the loop, without the status check.
        AesCmac primary2 = (AesCmac) tyPrimitiveWrapper.createPrimitive(primary);
        Object defaultRegistry = PrimitiveRegistry.DEFAULT;
        return new AesCmac();

    }

    @Override
    public final Class getInputPrimitiveClass() {
        return AesCmac.class;
    }
}
