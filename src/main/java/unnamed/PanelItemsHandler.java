/*
 * Two callbacks: saveLayout receives the whole tile list, and addAsideItem receives one control
 * id.
 */
package unnamed;

import java.util.List;

/**
 * Told by the panel grid when its tiles change or when a tile finds no free cell.
 */
public interface PanelItemsHandler {
    void saveLayout(List layoutItems);

    void addAsideItem(String id);
}
