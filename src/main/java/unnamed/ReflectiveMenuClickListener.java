/*
 * Menu click listener that works in one of two modes. Mode 0 calls a reflected Method on a
 * receiver, and mode 1 wraps the item through a MenuItemWrapperBase and forwards it to another
 * listener.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class ReflectiveMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final byte mode;
    public Object target;
    public Object delegate;

    public static final Class[] METHOD_PARAM_TYPES = { MenuItem.class };

    public ReflectiveMenuClickListener(MenuItemWrapperBase target,
                                       MenuItem.OnMenuItemClickListener delegate) {
        this.mode = 1;
        this.target = target;
        this.delegate = delegate;
    }

    /**
     * Leaves target and delegate null; they must be set to a Method and its receiver before any
     * click, or the call fails.
     */
    public ReflectiveMenuClickListener() {
        this.mode = 0;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (mode) {
            case 0: {
                Object receiver = delegate;
                Method method = (Method) target;
                boolean handled;
                try {
                    // A boolean return is passed back as the handled result, and any other return
                    // type counts as handled, true.
                    if (method.getReturnType() == boolean.class) {
                        handled = (Boolean) method.invoke(receiver, menuItem);
                    } else {
                        method.invoke(receiver, menuItem);
                        handled = true;
                    }
                } catch (Exception e) {
                    MultiPurposeHandler.throwRuntime(e);
                    handled = false;
                }
                return handled;
            }
            default:
                return ((MenuItem.OnMenuItemClickListener) this.delegate).onMenuItemClick(((MenuItemWrapperBase) this.target).wrap(menuItem));
        }
    }
}
