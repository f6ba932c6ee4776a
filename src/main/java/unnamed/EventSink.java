package unnamed;

/**
 * Where events go: a RemoteRequestManager's sink (given by RequestManagerConfig). Its callers in
 * RemoteRequestManager send nothing through it yet.
 */
public interface EventSink {
}
