/*
 * Declares a channel's receiving operations: cancel with a CancellationException, an iterator,
 * poll, receive taking a Continuation as a suspending call, and receiveOrNull for a select clause;
 * EMPTY holds the shared ChannelDefaults instance.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import java.util.concurrent.CancellationException;
import kotlinx.coroutines.channels.ChannelIterator;
import kotlinx.coroutines.selects.SelectClause;

public interface MessageChannel extends ChannelBase {
    public static final ChannelDefaults EMPTY = ChannelDefaults.INSTANCE;

    void cancel(CancellationException cancellationException);

    ChannelIterator iterator();

    Object poll();

    Object receive(Continuation continuation);

    Object receiveOrNull(SelectClause selectClause);
}
