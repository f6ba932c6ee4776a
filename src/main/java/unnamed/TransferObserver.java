package unnamed;

/** Watches the bytes a data source transfers. */
public interface TransferObserver {
}
