package unnamed;

/** The scope whose state reads a ManagedRequester watches (TypedHolder.runAndWatch). */
public interface Channel {
}
