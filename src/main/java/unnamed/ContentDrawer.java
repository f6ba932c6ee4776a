package unnamed;

/** A node that draws in an Event2 scope (MagnifierNode). */
public interface ContentDrawer {
    void draw(Event2 event);
}
