/*
 * Hands out reusable slots from a growable array. size counts the slots in use and head marks
 * where the next search starts; both change only under the pool's monitor. getOrCreateBufferFlow
 * lazily creates a CounterState, which acquire and release then move by +1 and -1 outside the
 * lock.
 */
package unnamed;

import kotlin.Unit;
import java.util.Arrays;

public abstract class SharedSlotPool {
    public PoolSlot[] slots;
    public int size;
    public int head;
    public CounterState bufferFlow;

    public final PoolSlot acquire() {
        PoolSlot slot;
        CounterState bufferFlow;
        synchronized (this) {
            PoolSlot[] slots = this.slots;
            if (slots == null) {
                slots = newSlotArray();
                this.slots = slots;
            } else if (this.size >= slots.length) {
                Object copyOf = Arrays.copyOf(slots, slots.length * 2);
                PoolSlot[] grownSlots = (PoolSlot[]) copyOf;
                this.slots = grownSlots;
                slots = grownSlots;
            }
            int i = this.head;
            // Searches circularly from head, creating slots in empty positions, until one accepts
            // tryAllocate. head then points just past the chosen slot.
            do {
                slot = slots[i];
                if (slot == null) {
                    slot = newSlot();
                    slots[i] = slot;
                }
                i++;
                if (i >= slots.length) {
                    i = 0;
                }
            } while (!slot.tryAllocate(this));
            this.head = i;
            this.size++;
            bufferFlow = this.bufferFlow;
        }
        // The counter is updated after leaving the lock, so its value can briefly trail size.
        if (bufferFlow != null) {
            bufferFlow.add(1);
        }
        return slot;
    }

    public PoolSlot newSlot() {
        IndexedSlot slot = new IndexedSlot();
        slot.index = -1L;
        return slot;
    }

    public PoolSlot[] newSlotArray() {
        return new IndexedSlot[2];
    }

    public final void release(PoolSlot slot) {
        CounterState bufferFlow;
        ContinuationRef[] pending;
        synchronized (this) {
            --this.size;
            bufferFlow = this.bufferFlow;
            // An empty pool restarts its search from index 0.
            if (this.size == 0) {
                this.head = 0;
            }
            pending = slot.free(this);
        }

        int count = pending.length;

        // Continuations returned by free are resumed only after the lock is released, and null
        // entries are skipped.
        for (int i = 0; i < count; ++i) {
            ContinuationRef continuation = pending[i];
            if (continuation != null) {
                continuation.resume(Unit.INSTANCE);
            }
        }

        if (bufferFlow != null) {
            bufferFlow.add(-1);
        }

    }

    public final CounterState getOrCreateBufferFlow() {
        CounterState result;
        synchronized (this) {
            CounterState current = this.bufferFlow;
            if (current == null) {
                int size = this.size;
                OverflowPolicy policy = OverflowPolicy.DROP_OLDEST;
                current = new CounterState(1, Integer.MAX_VALUE, policy);
                // A new counter is seeded with the current size, so it starts in step with the
                // pool.
                current.tryEmit(size);
                this.bufferFlow = current;
            }

            result = current;
        }

        return result;
    }
}
