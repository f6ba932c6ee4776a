/*
 * A RecordEditor over the given message that adds no behaviour of its own.
 */
package unnamed;

public final class DelegatingWrapper extends RecordEditor {
  public DelegatingWrapper(MessageModel message) {
    super(message);
  }
}
