package unnamed;

/** The index of the item a callback is pending for; -1 when none (DispatchFunction kind 18). */
public final class IndexHolder {
    private int index = -1;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
