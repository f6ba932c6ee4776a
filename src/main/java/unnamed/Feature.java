package unnamed;

public abstract class Feature {

    // Disabled unless a subclass overrides it.
    public boolean isEnabled() {
        return false;
    }
}
