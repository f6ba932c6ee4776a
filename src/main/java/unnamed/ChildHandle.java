package unnamed;

public interface ChildHandle extends DisposableHandle {
    boolean childCancelled(Throwable cause);

    Job getParent();
}
