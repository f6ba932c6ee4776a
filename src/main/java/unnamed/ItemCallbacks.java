package unnamed;

/** Marks the notification list adapter, whose cards the swipe and click helpers act on. */
public interface ItemCallbacks {
}
