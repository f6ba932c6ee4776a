package unnamed;

/** A listener that belongs to an activity (a MainActivity). */
public final class Listener4 {
    public final Object activity;

    public Listener4(Object activity) {
        this.activity = activity;
    }
}
