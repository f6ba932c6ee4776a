/*
 * Implements a suspend lambda that takes a scope and starts two child tasks in it: a kind-7
 * CoroutineRoutine over the source, page loader and options, and a kind-7 Worker over the source
 * and request. invoke first builds a fresh copy bound to the scope through create and then runs
 * its body, so the captured fields are shared while each run has its own scope. The value of the
 * second launch is returned, and the first launch's value is discarded.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class LoadPagesCoroutine
extends SuspendTask implements Function2 {
    public Object scope;

    public final PagesSource source;
    public final PageLoader pageSource;
    public final LoadOptions options;
    public final LoadRequest request;

    public LoadPagesCoroutine(PagesSource source, PageLoader pageSource, LoadOptions options,
            LoadRequest request, TaskContinuation completion) {
        // The arity 2 matches the two arguments of invoke: the scope and the continuation.
        super(2, completion);
        this.source = source;
        this.pageSource = pageSource;
        this.options = options;
        this.request = request;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        TaskScope scope = (TaskScope) arg1;
        // Each call runs a new instance from create, so invoking the same lambda twice never
        // shares the scope field.
        return ((LoadPagesCoroutine) create((TaskContinuation) arg2, scope))
            .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final TaskContinuation create(TaskContinuation completion, Object value) {
        LoadPagesCoroutine coroutine = new LoadPagesCoroutine(
            source,
            pageSource,
            options,
            request,
            completion);
        // The scope is stored on the copy because invokeSuspend reads it from this field rather
        // than from a parameter.
        coroutine.scope = value;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed result is passed to MetadataParser.check before any child task is started.
        MetadataParser.check(result);
        TaskScope scope = (TaskScope) this.scope;
        LoadOptions options = this.options;
        PagesSource source = this.source;
        PageLoader pageSource = this.pageSource;

        // The two launches run one after the other without waiting in between; the flag value 3 is
        // passed unchanged to both.
        CoroutineLauncher.launch(
            scope,
            null,
            null,
            new CoroutineRoutine(source, pageSource, options, null, (byte) 7),
            3);

        LoadRequest request = this.request;
        return CoroutineLauncher.launch(
            scope,
            null,
            null,
            new Worker(source, request, null, (byte) 7),
            3);
    }
}
