/*
 * Contract between the kit's renderer and a widget type: getType names the designs it handles and
 * draw paints one into a DrawContext.
 */
package unnamed;

/**
 * A widget type of the kit (TypeRegistry): draws the content of the designs whose "type" is
 * getType() into the renderer's DrawContext.
 */
public interface Widget {
    String getType();

    /** How often a placed widget of this type is drawn again, in ms; 0: when its values change. */
    default long getUpdateInterval() {
        return 0L;
    }

    void draw(DrawContext ctx);
}
