package unnamed;

/**
 * A request on a desktop item coming from its menu: the activity, the item, the apps chosen for it
 * (details) and what runs when the change is done (callback). BackgroundTask3 kinds 1, 2 and 22.
 */
public final class ActionModeListener {
    public final Object activity;
    public final Object item;
    public final Object callback;
    public Object details;

    public ActionModeListener(Object activity, Object item, Object callback) {
        this.activity = activity;
        this.item = item;
        this.callback = callback;
    }
}
