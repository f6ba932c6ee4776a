/*
 * A plain holder of two lists. The no-argument constructor starts both lists empty and mutable,
 * while the other constructor keeps the given lists themselves.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The control panel as loaded: the tiles shown with their cells, and the controls set aside.
 */
public final class PanelLayout {
    public final List<PanelEntry> tiles;
    public final List<String> availableControls;

    public PanelLayout(List<PanelEntry> tiles, List<String> availableControls) {
        this.tiles = tiles;
        this.availableControls = availableControls;
    }

    public PanelLayout() {
        this(new ArrayList<>(), new ArrayList<>());
    }
}
