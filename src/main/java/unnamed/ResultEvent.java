package unnamed;

/**
 * A result handed on by a ForwardingListener.
 */
public interface ResultEvent {
}
