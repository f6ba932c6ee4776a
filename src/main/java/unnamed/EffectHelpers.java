/*
 * Coroutine helpers tied to a Composer. createScope gives a standalone main-thread scope.
 * launchedEffect stores its running Job in the composer's remembered slot, so a later composition
 * with a changed key can find and cancel that Job before launching a new one.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

/** Coroutine effects run from a composition. */
public final class EffectHelpers {

    /**
     * A coroutine scope on the main thread for work started from the composition; closing it
     * cancels that work.
     */
    public static ScopeHandle createScope(Composer composer) {
        // The composer argument is unused; each call makes a fresh scope, which the caller must
        // close.
        return new CompositionScope();
    }

    /**
     * Launches block on the main thread the first time this call site composes and again whenever
     * key changes; the run started for the previous key is cancelled first.
     */
    public static void launchedEffect(Function2 block, Composer composer, Object key) {
        // changed records the new key for this call site, and rememberedValue then reads the Job
        // stored by the previous run.
        boolean keyChanged = composer.changed(key);
        Object running = composer.rememberedValue();
        // EMPTY means nothing is remembered yet, which is the case on the first composition.
        if (keyChanged || running == ComposerConstants.EMPTY) {
            // The old run is cancelled so it does not keep working after the key has moved on.
            if (running instanceof Job) {
                ((Job) running).cancel(null);
            }
            // Each launch gets its own scope, not linked to any other job, so it ends only when it
            // finishes or when this code cancels it.
            CoroutineScope scope = new CompositionScope();
            Job job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
            // The Job is stored so the next key change can find it and cancel it.
            composer.updateRememberedValue(job);
        }
    }

    /** A main-thread scope whose children fail alone; close cancels them all. */
    public static final class CompositionScope implements CoroutineScope, ScopeHandle {
        /**
         * SupervisorJob keeps a failing child from cancelling its siblings, and Dispatchers.Main
         * runs them all on the main thread.
         */
        public final CoroutineContext context = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain());

        @Override
        public CoroutineContext getCoroutineContext() {
            return context;
        }

        @Override
        public void close() {
            // Cancels the scope's Job, and with it every child launched in the scope.
            JobKt.cancel(context, null);
        }
    }
}
