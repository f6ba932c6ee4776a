/*
 * Job that owns a ChannelBuffer and ties the buffer's life to its own, forwarding send, offer,
 * receive, poll and iteration straight to it. Normal completion closes the buffer with no cause.
 * Cancellation closes or cancels the buffer with the cause before the coroutine itself is
 * cancelled. registerHandler installs a single close callback in the buffer's close-handler slot
 * by compare-and-swap through Unsafe.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import java.util.concurrent.CancellationException;

import sun.misc.Unsafe;

public final class DeferredValueJob extends AbstractDeferred implements MessageChannel, SendingScope {
	public final ChannelBuffer delegate;

	public DeferredValueJob(CoroutineScope2 coroutineScope2, ChannelBuffer buffer) {
		super(coroutineScope2, true);
		this.delegate = buffer;
	}

	@Override
	public final Object send(Continuation continuation, Object obj) {
		return this.delegate.send(continuation, obj);
	}

	@Override
	public final Object offer(Object obj) {
		return this.delegate.offer(obj);
	}

	@Override
	public final void onCancelled(Throwable th, boolean z) {
		// A cause that the buffer does not accept, and that z does not mark as handled, is
		// reported through AppPrefs.handleException with this job's context.
		if (!this.delegate.closeOrCancel(th, false) && !z) {
			AppPrefs.handleException(this.context, th);
		}
	}

	public final void registerHandler(CloseCallback handler) {
		ChannelBuffer buffer = this.delegate;
		long offset = ChannelBuffer.closeHandlerOffset;
		Unsafe unsafe;
		// Install the handler if none is registered yet
		do {
			unsafe = UnsafeAccess.UNSAFE;
			// The loop repeats only while the slot still reads null after a failed swap; once any
			// value is present it falls through to inspect that value.
			if (unsafe.compareAndSwapObject(buffer, ChannelBuffer.closeHandlerOffset, null, handler)) {
				return;
			}
		} while (unsafe.getObjectVolatile(buffer, offset) == null);
		Object current;
		// Already closed: mark the handler as invoked and call it with the close cause
		while (true) {
			current = UnsafeAccess.UNSAFE.getObjectVolatile(buffer, offset);
			ChannelSymbol closed = ChannelMarkers.CLOSE_HANDLER_CLOSED;
			if (current != closed) {
				break;
			}
			ChannelSymbol invoked = ChannelMarkers.CLOSE_HANDLER_INVOKED;
			Unsafe casUnsafe;
			do {
				casUnsafe = UnsafeAccess.UNSAFE;
				if (casUnsafe.compareAndSwapObject(buffer, ChannelBuffer.closeHandlerOffset, closed, invoked)) {
					handler.onClosed(buffer.getCloseCause());
					return;
				}
			} while (casUnsafe.getObjectVolatile(buffer, offset) == closed);
		}
		// Reaching here means the slot holds neither null nor the closed marker. It is either the
		// invoked marker or another handler, and another handler is included in the thrown
		// message.
		if (current == ChannelMarkers.CLOSE_HANDLER_INVOKED) {
			ErrorUtils.illegalState("Another handler was already registered and successfully invoked");
			return;
		}
		StateErrors.throwWithValue(current, "Another handler is already registered: ");
	}


	@Override
	public final BufferIterator iterator() {
		ChannelBuffer buffer = this.delegate;
		return new BufferIterator(buffer);
	}

	@Override
	public final void onCompleted(Object obj) {
		this.delegate.close(null);
	}

	@Override
	public final Object receive(Continuation continuation) {
		return this.delegate.receive(continuation);
	}

	@Override
	public final Object receiveOrNull(ContinuationFrame frame) {
		ChannelBuffer buffer = this.delegate;
		return ChannelBuffer.receiveOrNullImpl(buffer, frame);
	}

	@Override
	public final Object poll() {
		return this.delegate.poll();
	}

	@Override
	public final void cancel(CancellationException cancellationException) {
		if (isCancelled()) {
			return;
		}
		// A null cause is replaced by a new JobCancelledException carrying cancellationMessage()
		// and this job.
		cancelInternal(cancellationException == null ? new JobCancelledException(cancellationMessage(), null, this) : cancellationException);
	}

	@Override
	public final void cancelInternal(CancellationException cause) {
		delegate.closeOrCancel(cause, true);
		cancelCoroutine(cause);
	}
}
