package unnamed;

/**
 * Integer state kept in a shared flow; the latest replayed element is the current value.
 */
public final class CounterState extends SharedFlowBase implements ValueFlow {
    // campos herdados de SharedFlowBase:
    // buffer[], replayIndex, bufferSize

    // construtor de classe — repassa os argumentos para SharedFlowBase
    public CounterState(int replay, int selector, OverflowPolicy initial) {
        super(replay, selector, initial);
    }

    @Override
    public final Object getValue() {
        synchronized (this) {
            Object[] baseArray = this.buffer;
            // último valor repetido: replayIndex + tamanho do replay - 1
            long offset = (replayIndex + (int) (head() + bufferSize - replayIndex)) - 1;
            // mascara com o tamanho do buffer - 1
            int idx = (int) (offset) & (baseArray.length - 1);
            return ((Number) baseArray[idx]).intValue();
        }
    }

    public final void add(int delta) {
        // Reading and emitting under one lock keeps concurrent adds from losing updates.
        synchronized (this) {
            // lê o valor atual e emite atual + delta
            Object[] baseArray = this.buffer;
            int idx = (int) (replayIndex + (int) (head() + bufferSize - replayIndex) - 1) & (baseArray.length - 1);
            int current = ((Number) baseArray[idx]).intValue();
            tryEmit(current + delta);
        }
    }
}
