/*
 * Defines DEFAULT_MODE as 0; its static initializer also looks up the UTF-8 charset.
 */
package unnamed;

import java.nio.charset.Charset;

public abstract class TextEncodingDefaults {

    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
        Charset.forName("UTF-8");
    }
}
