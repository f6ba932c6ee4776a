/*
 * Sits between a list differ and a ListUpdateCallback: b and c flush any pending batch through a
 * before forwarding, and the last batch reaches the target only when a is called.
 */
package unnamed;

import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.Objects;

/**
 * Joins neighbouring list updates of one kind before passing them on: b is the pending kind
 * (0 none, 1 insert, 2 remove, 3 change), c its position, d its count.
 */
public final class hw {
    public final ListUpdateCallback target;
    public int b;
    public int c = -1;
    public int d = -1;
    public Object payload;

    public hw(ListUpdateCallback target) {
        this.target = target;
    }

    /** Sends the pending update, if any. */
    public void a() {
        switch (b) {
            case 1:
                target.onInserted(c, d);
                break;
            case 2:
                target.onRemoved(c, d);
                break;
            case 3:
                target.onChanged(c, d, payload);
                break;
        }
        // Resetting the kind makes a repeated call send nothing.
        b = 0;
        payload = null;
    }

    /** A change of count items at position, joined to a pending overlapping change. */
    public void b(int position, int count, Object changePayload) {
        // Joins when the ranges touch or overlap and the payloads are equal: pending position 5
        // count 3 and a new change at 7 count 4 give end max(8, 11) = 11, position 5, count 6.
        if (b == 3 && position <= c + d && position + count >= c && Objects.equals(payload, changePayload)) {
            int end = Math.max(c + d, position + count);
            c = Math.min(position, c);
            d = end - c;
            return;
        }
        a();
        c = position;
        d = count;
        payload = changePayload;
        b = 3;
    }

    /** A move is never joined: the pending update goes first. */
    public void c(int fromPosition, int toPosition) {
        // Flushing first keeps the target's calls in the order they happened.
        a();
        target.onMoved(fromPosition, toPosition);
    }
}
