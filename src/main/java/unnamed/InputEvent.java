package unnamed;

/** An input interaction (press, hover, focus) that is sent on to an event sink (DispatchFunction kind 7). */
public class InputEvent {
}
