package unnamed;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function3;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

/**
 * Suspend lambda whose kind picks the expected receiver type; each branch runs a fresh copy and
 * finishes at once.
 */
public final class SuspendBlock extends SuspendLambda implements Function3 {
    public final byte kind;

    public SuspendBlock(int arity, Continuation continuation, byte kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Continuation continuation = (Continuation) obj3;
        byte kind = this.kind;
        Unit result = Unit.INSTANCE;
        // Kinds 0 and 1 take a CoroutineScope; any other kind takes a PressScope. The second argument
        // is read and then ignored.
        switch (kind) {
            case 0:
                CoroutineScope scope = (CoroutineScope) obj;
                long offset = ((PackedOffset) obj2).packedValue;
                // A new instance bound to the caller's continuation does the work, so this object
                // can be invoked again.
                new SuspendBlock(3, continuation, (byte) 0).invokeSuspend(result);
                return result;
            case 1:
                CoroutineScope floatScope = (CoroutineScope) obj;
                ((Number) obj2).floatValue();
                new SuspendBlock(3, continuation, (byte) 1).invokeSuspend(result);
                return result;
            default:
                PressScope pressScope = (PressScope) obj;
                long pressOffset = ((PackedOffset) obj2).packedValue;
                new SuspendBlock(3, continuation, (byte) 2).invokeSuspend(result);
                return result;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte kind = this.kind;
        Unit result = Unit.INSTANCE;
        switch (kind) {
            case 0:
                ResultKt.throwOnFailure(obj);
                return result;
            case 1:
                ResultKt.throwOnFailure(obj);
                return result;
            default:
                ResultKt.throwOnFailure(obj);
                return result;
        }
    }
}
