package unnamed;

import java.util.concurrent.CancellationException;

public interface MessageChannel extends ChannelBase {
    public static final ChannelDefaults EMPTY = ChannelDefaults.INSTANCE;

    void cancel(CancellationException cancellationException);

    ChannelIterator iterator();

    Object poll();

    Object receive(Continuation continuation);

    Object receiveOrNull(SelectClause selectClause);
}
