/*
 * A background task that runs a keyed handler with its parameters. Construction adds it to the
 * global pending-task list. execute posts a completion runnable to the main thread in a finally
 * block, so completion is signalled even when the handler throws. createTaskDeferred submits to
 * the background executor only when the async-handler flag is on and the handler is an
 * AsyncHandler.
 */
package unnamed;

public final class TaskWrapper extends BackgroundTask {
    public final TaskSession session;
    public final KeyedTaskHandler handler;
    public final String key;
    public final String[] params;

    public TaskWrapper(TaskSession session, KeyedTaskHandler handler, String key, String[] params) {
        super((byte) 9);
        this.session = session;
        this.handler = handler;
        this.key = key;
        this.params = params;
        ServiceLocator.instance.taskTracker.pendingTasks.add(this);
    }

    @Override
    public final void execute() {
        try {
            handler.handle(key, params);
        } finally {
            MainThread.handler.post(new CompletionRunnable(this, (byte) 4));
        }
    }

    @Override
    public final FutureResult createTaskDeferred() {
        FlagKey flag = FeatureFlags.ASYNC_HANDLER_ENABLED;
        if ((Boolean) FlagRegistry.INSTANCE.reader.get(flag) && handler instanceof AsyncHandler) {
            return TaskExecutors.background.submit(new DeferredCallable(this, (byte) 5));
        }
        return super.createTaskDeferred();
    }
}
