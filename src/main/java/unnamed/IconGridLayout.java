/*
 * Geometry and loading helpers for a folder icon that shows app icons in a 3x3 grid. cellBounds
 * and hitTestCell map between grid positions and rectangles, using a grid 88% of the width wide
 * with 6% insets. loadPreviewIcons reads a folder's apps from the database and loads up to nine
 * cell icons plus up to four small badge icons, bundled in a FolderPreview. drawBitmapFrame and
 * computeFolderBounds size the folder background.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.mh.xiaomilauncher.FileExplorerApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class IconGridLayout {
    /**
     * Shared static scratch rectangles; drawBitmapFrame overwrites tmpRectC on every call.
     */
    public static final RectF tmpRectA = new RectF();
    public static final RectF tmpRectB = new RectF();
    public static final RectF tmpRectC = new RectF();

    // Bounds of one cell of the 3x3 grid laid out inside rectF.
    public static void cellBounds(RectF rectF, int position, RectF out) {
        // Each cell is a square whose side is 88% of the width split three ways, starting 6% in
        // from the left and top. For a 100x100 rect, cw is about 29.33, so position 5 (column 2,
        // row 1) starts at left 6 + 58.67 = 64.67 and top 6 + 29.33 = 35.33.
        float cw = (rectF.width() * 0.88f) / 3.0F;
        float left = rectF.left + (rectF.width() * 0.06f);
        float top = rectF.top + (rectF.height() * 0.06f);
        float cl = left + ((position % 3) * cw);
        float ct = top + ((position / 3) * cw);
        out.set(cl, ct, cl + cw, ct + cw);
    }

    // Index of the grid cell under (x, y), or -1 when none is hit.
    public static int hitTestCell(RectF rect, float x, float y) {
        if (!rect.contains(x, y)) {
            return -1;
        }
        float cw = (rect.width() * 0.88f) / 3.0F;
        float left = rect.left + (rect.width() * 0.06f);
        float top = rect.top + (rect.width() * 0.06f);
        // Using floor rather than a cast keeps points in the inset left of or above the grid
        // negative. With left 6 and cw 29.33, x = 3 gives -0.1, floored to -1 and rejected, where
        // a cast would give 0.
        int col = (int) Math.floor((x - left) / cw);
        int row = (int) Math.floor((y - top) / cw);
        // Points in the right or bottom margin give column or row 3 and are rejected as well.
        if (col < 0 || col >= 3 || row < 0 || row >= 3) {
            return -1;
        }
        return row * 3 + col;
    }

    public static FolderPreview loadPreviewIcons(Activity ctx, HomeItem folderItem, int iconSizePx) {
        // The folder is looked up by page and label, so an empty label or a non-positive icon size
        // returns null before the database is touched.
        if (folderItem.label == null || folderItem.label.isEmpty() || iconSizePx <= 0) {
            return null;
        }
        List<AppEntity> entities;
        // Any database error returns null rather than a partial preview.
        try {
            AppDao appDao = FileExplorerApp.getDatabase().getAppDao();
            entities = appDao.getFolderItems(folderItem.pageNo, folderItem.label);
        } catch (Exception e) {
            return null;
        }
        List<HomeItem> items = new ArrayList<>();
        if (entities != null) {
            for (AppEntity e : entities) {
                // Only entries of type AppIcon are shown; null entries and other types are
                // skipped.
                if (e != null && "AppIcon".equals(e.type)) {
                    HomeItem it = HomeItem.fromViewItem(DesktopUtils.toViewItem(e));
                    it.pageNo = folderItem.pageNo;
                    items.add(it);
                }
            }
        }
        // With more than nine apps only eight get a cell; the rest appear as small badge icons.
        boolean needsBadge = items.size() > 9;
        // With 12 apps, cells get items 0 to 7 and items 8 to 11 become badge candidates. With
        // exactly 9 apps, all nine get cells and there is no badge.
        int takeCount = needsBadge ? 8 : items.size();
        List<HomeItem> subList = new ArrayList<>(items.subList(0, takeCount));
        List<Bitmap> bitmaps = new ArrayList<>(takeCount);
        for (HomeItem it : subList) {
            Bitmap bmp = null;
            try {
                Bitmap b = AppPrefs.loadIcon(ctx, it, iconSizePx);
                // A failed or recycled icon adds null, so bitmaps stays index-aligned with
                // subList.
                if (b != null && !b.isRecycled()) {
                    bmp = b;
                }
            } catch (Exception ignored) {
            }
            bitmaps.add(bmp);
        }
        List<Bitmap> badgeIcons = new ArrayList<>();
        if (needsBadge) {
            // Badge icons are 46% of the cell icon size and at least 8 px: 96 px gives
            // round(44.16) = 44.
            int overflowSize = Math.max(8, Math.round(iconSizePx * 0.46f));
            // Scanning goes on past failed loads until four badges are loaded or the items run
            // out, so later apps can take the place of broken ones.
            for (int i = takeCount; i < items.size() && badgeIcons.size() < 4; i++) {
                HomeItem it = items.get(i);
                Bitmap bmp = null;
                try {
                    Bitmap b = AppPrefs.loadIcon(ctx, it, overflowSize);
                    if (b != null && !b.isRecycled()) {
                        bmp = b;
                    }
                } catch (Exception ignored) {
                }
                if (bmp != null) {
                    badgeIcons.add(bmp);
                }
            }
        }
        return new FolderPreview(Collections.unmodifiableList(subList), bitmaps, badgeIcons, iconSizePx, (byte) 4);
    }

    public static void drawBitmapFrame(Canvas canvas, Bitmap bg, RectF rect, Paint paint) {
        // The frame grows by rect's width times the bitmap's padding fraction on every side: width
        // 100 and fraction 0.1 draw into a rect 10 px larger on each side.
        float g = BitmapUtils.paddingFraction(bg);
        float w = rect.width() * g;
        float l = rect.left - w;
        float t = rect.top - w;
        float r = rect.right + w;
        float b = rect.bottom + w;
        RectF rectF = tmpRectC;
        rectF.set(l, t, r, b);
        canvas.drawBitmap(bg, null, rectF, paint);
    }

    public static void computeFolderBounds(CellSize cs, boolean centerInDrawingRect, RectF outRect) {
        float side;
        // With iconSize 100, actualCellSize is 72 and topPadding about 14, so iconRectLeft is
        // (width - 100) / 2 + 14.
        float actualCellSize = cs.iconSize * 0.72f;
        float topPadding = (cs.iconSize * 0.27999997f) / 2.0F;
        float iconRectLeft = ((cs.width - cs.iconSize) / 2.0F) + topPadding;
        // When centerInDrawingRect is set, the top is anchored at offsetX plus half the gap.
        // Otherwise the icon is centered vertically, clamped at 0 when the cell is shorter than
        // the icon.
        float iconRectTop = topPadding + (centerInDrawingRect
                ? cs.offsetX + (cs.gap / 2)
                : Math.max(0.0F, (cs.height - cs.iconSize) / 2.0F));
        float clipWidth = cs.width + cs.padding + actualCellSize;
        float clipHeight = cs.height + cs.padding + actualCellSize;
        // The result is a square whose side is the smaller of the padded clip width and height,
        // placed on each axis by StringUtil.centerStart.
        side = Math.min(clipWidth, clipHeight);
        float clipLeft = StringUtil.centerStart(clipWidth, side, 2.0F, iconRectLeft);
        float clipTop = StringUtil.centerStart(clipHeight, side, 2.0F, iconRectTop);
        outRect.set(clipLeft, clipTop, clipLeft + side, clipTop + side);
    }
}
