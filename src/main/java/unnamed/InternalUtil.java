/*
 * Holds one shared Charset constant, UTF-8, taken from StandardCharsets so no lookup by name can
 * fail.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Shared constants of the message code: the charset strings are encoded in. */
public final class InternalUtil {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
}
