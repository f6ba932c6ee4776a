/*
 * Compiles the configured URL pattern once at construction. A PatternSyntaxException is swallowed
 * and leaves pattern null.
 */
package unnamed;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class PatternHolder {
    public final Pattern pattern;

    public PatternHolder() {
        Pattern compile = null;
        try {
            compile = Pattern.compile((String) ConfigManager.instance.flags.get(AdConfigKeys.urlPattern));
        } catch (PatternSyntaxException ignored) {
        }
        this.pattern = compile;
    }
}
