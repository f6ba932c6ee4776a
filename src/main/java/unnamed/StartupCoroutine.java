/*
 * A Kotlin suspend lambda written out by hand. create copies it with a new continuation, invoke
 * creates a copy and runs it at once, and invokeSuspend does the work without ever suspending.
 * Every kind takes the same branch.
 */
package unnamed;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Start-up work launched in ConfigMonitor.scope. Kind 6: resolves the first theme of the app,
 * which onConfigurationChanged later compares against.
 */
public final class StartupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context app;
    public final byte kind;

    public StartupCoroutine(Context app, Continuation continuation, byte kind) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, continuation);
        this.app = app;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StartupCoroutine(app, continuation, kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StartupCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the incoming result is a failure, before any work is done.
        ResultKt.throwOnFailure(result);
        switch (kind) {
            case 6:
            default:
                // currentTheme is stored before ThemeUpdater.update runs.
                ConfigMonitor.currentTheme = ThemeResolver.resolve(app);
                ThemeUpdater.update(app);
                // Returns Unit and never suspends, so the lambda completes in one call.
                return Unit.INSTANCE;
        }
    }
}
