/*
 * Keeps the locals, progress and resume value of a suspended Deliveries.deliver call between
 * resumptions.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class CoroutineStateMachine extends ContinuationBase {

	public Object local1;
	public float progress;

	public DispatcherHandle dispatcher;
	public ChannelSource flow;
	public Object firstArg;
	public Object secondArg;
	public Object result;
	public int label;

	public CoroutineStateMachine(Continuation continuation) {
		super(continuation);
	}

	public Object local2;
	public Object local3;
	public Object local4;
	public Object local5;
	public ScopeHandle scope;
	public Object local6;
	public boolean done;
	public ReceiverRef receiver;

	@Override
	public final Object invokeSuspend(Object o) {
		this.result = o;
		// Setting bit 31 of label keeps its lower bits; deliver is then passed nulls for every
		// other argument, so all state it needs on re-entry must come from these fields.
		this.label |= -2147483648;
		return Deliveries.deliver(null, null, null, null, null, null, null, this);
	}
}
