/*
 * Runtime-visible annotation carrying a single androidx lifecycle event.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Binding {
    androidx.lifecycle.Lifecycle.Event value();
}
