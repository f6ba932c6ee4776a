package unnamed;

/** How a lazy grid scrolls, remembered by ScrollBehaviors.rememberFor. */
public interface ScrollBehavior {
}
