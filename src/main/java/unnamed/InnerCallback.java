package unnamed;

/** A callback that holds the activity it reports to. */
public final class InnerCallback {
    public Object activity;
}
