package unnamed;

/**
 * Stand-in for the mobile ads SDK's call scheduler (no ads SDK in this build): newTask gives the
 * task a call completes; with no service to run the call, schedule fails the task at once.
 */
public final class Scheduler {

    public TaskSource newTask() {
        return new TaskSource();
    }

    public void schedule(TaskSource task, int methodKey, BridgeTask call) {
        task.setError(new IllegalStateException("No ads service in this build (call " + methodKey + ")"));
    }
}
