package unnamed;

/** Runs listener tasks (ExecutorRunner: on an executor). */
public interface TaskRunner {
}
