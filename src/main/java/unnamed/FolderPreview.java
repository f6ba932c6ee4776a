/*
 * Immutable snapshot for drawing a folder tile. tiles and tileBitmaps are read as pairs by index,
 * and overflowBitmaps holds the rest. The lists are kept as given, not copied.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Preview of a folder tile: its first apps with their icons, index for index, and the small
 * icons of the apps that did not get a cell.
 */
public final class FolderPreview {
    public final List<HomeItem> tiles;
    public final List<Bitmap> tileBitmaps;
    public final List<Bitmap> overflowBitmaps;
    public final int iconSize;
    public final byte kind;

    public FolderPreview(List<HomeItem> tiles, List<Bitmap> tileBitmaps, List<Bitmap> overflowBitmaps, int iconSize, byte kind) {
        this.tiles = tiles;
        this.tileBitmaps = tileBitmaps;
        this.overflowBitmaps = overflowBitmaps;
        this.iconSize = iconSize;
        this.kind = kind;
    }
}
