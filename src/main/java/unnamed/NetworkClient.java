package unnamed;

/** One dependency of a RemoteRequestManager, given through its RequestManagerConfig. */
public interface NetworkClient {
}
