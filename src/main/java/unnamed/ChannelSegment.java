/*
 * One segment of a channel's slot buffer, holding d10.b slots in a single atomic array where slot
 * i keeps its element at index 2i and its state at 2i+1. h retires a slot by moving its state to
 * d10.j or d10.k and clearing its element. casState and the getters and setters wrap the array
 * access for that layout.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ChannelSegment extends mp4 {
    public final b10 channel;
    public final AtomicReferenceArray states;

    public ChannelSegment(long id, ChannelSegment prev, b10 channel, int pointers) {
        super(id, prev, pointers);
        this.channel = channel;
        // Two entries per slot, so the length is twice the slot count; slot 5 uses index 10 for
        // its element and 11 for its state.
        this.states = new AtomicReferenceArray(d10.b * 2);
    }

    @Override // unnamed.mp4
    public final int g() {
        return d10.b;
    }

    @Override // unnamed.mp4
    public final void h(int i, CoroutineScope2 context) {
        int i2 = d10.b;
        boolean z = false;
        // An index of d10.b or more is folded back into range and sets z; index d10.b + 3 becomes
        // slot 3 with z true.
        if (i >= i2) {
            i -= i2;
            z = true;
        }
        this.states.get(i * 2);
        while (true) {
            Object stateLocked = getState(i);
            boolean z2 = stateLocked instanceof rz5;
            b10 channel = this.channel;
            if (z2 || (stateLocked instanceof sz5)) {
                // z picks d10.j and otherwise d10.k; on success, finish notifies the channel only
                // when z is false.
                if (casState(i, stateLocked, z ? d10.j : d10.k)) {
                    setElement(i, null);
                    finish(i, !z);
                    if (!z) {
                        return;
                    }
                    channel.getClass();
                    return;
                }
            } else if (stateLocked == d10.j || stateLocked == d10.k) {
                setElement(i, null);
                if (!z) {
                    return;
                }
                channel.getClass();
                return;
            } else if (stateLocked != d10.g && stateLocked != d10.f) {
                if (stateLocked != d10.i && stateLocked != d10.d && stateLocked != d10.l) {
                    zo0.n(stateLocked, "unexpected state: ");
                    return;
                }
                return;
            }
        }
    }

    public final boolean casState(int i, Object obj, Object obj2) {
        int i2 = (i * 2) + 1;
        AtomicReferenceArray atomicReferenceArray;
        do {
            atomicReferenceArray = this.states;
            if (atomicReferenceArray.compareAndSet(i2, obj, obj2)) {
                return true;
            }
        } while (atomicReferenceArray.get(i2) == obj);
        return false;
    }

    public final Object getState(int i) {
        return this.states.get((i * 2) + 1);
    }

    public final void finish(int i, boolean z) {
        if (z) {
            b10 channel = this.channel;
            channel.getClass();
            long j = d10.b;
            // Passes d * d10.b + i to the channel's M; for example, d = 2, b = 32 and i = 3 give
            // 67.
            channel.M((d * j) + i);
        }
        i();
    }

    public final void setElement(int i, Object obj) {
        this.states.set(i * 2, obj);
    }

    public final void setState(int i, Object obj) {
        this.states.set((i * 2) + 1, obj);
    }
}
