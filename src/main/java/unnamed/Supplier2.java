package unnamed;

/** A deferred value: invoke() computes and returns it. */
public interface Supplier2 {
    Object invoke();
}
