package unnamed;

/** The result a ResultDeliverer hands on. */
public interface DeliveryResult {
}
