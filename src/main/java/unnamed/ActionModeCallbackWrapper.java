/*
 * Keeps identity stable between the appcompat and framework action-mode APIs. wrap caches one
 * SupportActionModeWrapper per appcompat mode in actionModes, so the framework callback always
 * gets the same wrapper object for the same mode. menus is a map of the same kind keyed by Menu.
 */
package unnamed;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;

import androidx.appcompat.view.SupportActionModeWrapper;
import androidx.collection.SimpleArrayMap;

/**
 * Lets a framework ActionMode.Callback serve an appcompat action mode: each appcompat mode is
 * handed to the callback as one framework wrapper, and each menu as one wrapped Menu (menus).
 */
public final class ActionModeCallbackWrapper {
    public final ActionMode.Callback callback;
    public final Context context;
    public final SimpleArrayMap<androidx.appcompat.view.ActionMode, SupportActionModeWrapper> actionModes = new SimpleArrayMap<>();
    public final SimpleArrayMap<Menu, Menu> menus = new SimpleArrayMap<>();

    public ActionModeCallbackWrapper(Context context, ActionMode.Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** The framework wrapper of mode, made once per mode and reused afterwards. */
    public ActionMode wrap(androidx.appcompat.view.ActionMode mode) {
        // On a miss (the first time this mode is seen) the wrapper is created and stored. Later
        // calls return that stored instance, so callbacks may compare wrappers by reference.
        SupportActionModeWrapper wrapper = actionModes.get(mode);
        if (wrapper == null) {
            wrapper = new SupportActionModeWrapper(context, mode);
            actionModes.put(mode, wrapper);
        }
        return wrapper;
    }
}
