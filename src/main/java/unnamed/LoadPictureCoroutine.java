/*
 * A suspend lambda run as a state machine. The field label records which suspension point
 * invokeSuspend resumes from. create copies the captured job, slot and kind into a fresh instance
 * for each launch, and invoke builds that instance and starts it with Unit. Each case falls
 * through to the next when its call finishes without suspending, so a run that never suspends goes
 * through all three steps in a single call.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * Kind 1: the load of a PickerSlot's picture (launched by SuspendBlock kind 1). The job that was in
 * the slot before is cancelled and waited for, so one load runs at a time; then the slot's load
 * block runs, and the slot is cleared if it still holds this job.
 */
public final class LoadPictureCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Job previousJob;
    public final PickerSlot slot;
    public final byte kind;
    /**
     * The value is 0 before the first step, 1 while the previous job is joined and 2 while the
     * slot's load block runs; any other value reaches the default branch.
     */
    public int label;

    public LoadPictureCoroutine(Job previousJob, PickerSlot slot, Continuation continuation, byte kind) {
        super(2, continuation);
        this.previousJob = previousJob;
        this.slot = slot;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        // The captured values are copied, so each call to invoke starts from label 0 with the same
        // job, slot and kind.
        return new LoadPictureCoroutine(previousJob, slot, continuation, kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadPictureCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                // throwOnFailure rethrows a failure handed in on resume, such as a cancellation,
                // before any step runs.
                ResultKt.throwOnFailure(result);
                if (previousJob != null) {
                    previousJob.cancel(null);
                    // label is set before join, so a resume after suspension enters case 1 and
                    // does not cancel the job again.
                    label = 1;
                    if (previousJob.join(this) == suspended) {
                        return suspended;
                    }
                }
                // fall through: the previous load has finished
            case 1:
                ResultKt.throwOnFailure(result);
                label = 2;
                // Suspension here leaves label at 2, so the resume goes straight to clearing the
                // slot.
                if (slot.load.invoke(this) == suspended) {
                    return suspended;
                }
                // fall through: the picture is loaded
            case 2:
                ResultKt.throwOnFailure(result);
                // The value compared is this coroutine's own Job, taken from its context; if a
                // newer load has already replaced it, the compare fails and the newer entry stays.
                slot.job.compareAndSet(JobKt.getJob(getContext()), null);
                return Unit.INSTANCE;
            default:
                // This is reached only when resume is called on an instance whose label was never
                // set to 0, 1 or 2.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
