/*
 * Mutable holder of view settings. The no-argument constructor sets position -1, priority 0, mode
 * 1 and every flag false. The copy constructor copies each field and shares the selectedItem
 * reference.
 */
package unnamed;

public final class ViewState {
    public int position;
    public int priority;
    public boolean enabled;
    public int mode;
    public SelectedItem selectedItem;
    public boolean reversed;
    public boolean visible = false;

    public ViewState() {
        this.position = -1;
        this.priority = 0;
        this.enabled = false;
        this.mode = 1;
        this.reversed = false;
    }

    public ViewState(ViewState other) {
        this.visible = other.visible;
        this.position = other.position;
        this.priority = other.priority;
        this.enabled = other.enabled;
        this.mode = other.mode;
        this.selectedItem = other.selectedItem;
        this.reversed = other.reversed;
    }
}
