/*
 * Static helpers: two set a hint of 0 on a notification action builder, and one reads a node's
 * config by two keys and may OR flag 1 into an accessibility event's text-change types.
 */
package unnamed;

import android.app.Notification;
import android.view.accessibility.AccessibilityEvent;

public abstract class AccessibilityHelper {
    public static void applyEmphasisHintNone(Notification.Action.Builder builder) {
        builder.setEmphasisHint(0);
    }

    public static final void setTextChangeTypes(rq4 node, AccessibilityEvent accessibilityEvent) {
        Object g;
        Object g2;
        nq4 config = node.d;
        g = config.o.g(vq4.M);
        if (g == null) {
            g2 = config.o.g(vq4.I);
            accessibilityEvent.setTextChangeTypes((((hf5) g2) != null ? 1 : 0) | accessibilityEvent.getTextChangeTypes());
            return;
        }
        zo0.k();
    }

    public static void applyStyleHintNone(Notification.Action.Builder builder) {
        builder.setStyleHint(0);
    }
}
