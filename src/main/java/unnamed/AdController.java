package unnamed;

/** Turns an ad's activity on or off. */
public interface AdController {
    void setActive(boolean active, boolean notify);
}
