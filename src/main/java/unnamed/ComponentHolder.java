/*
 * A mutable static field, null until assigned and shared by the whole process.
 */
package unnamed;

import android.content.ComponentName;

/** Component of the notification listener service, set when the app starts. */
public final class ComponentHolder {
    public static ComponentName component;
}
