/*
 * Follows the restart group pattern: it opens a group and does work only when an input changed or
 * skipping is not allowed, otherwise it skips. It then registers an update block that calls render
 * again with the same arguments.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * A design's preview as the widget gallery's cards compose it. The compose UI library is not on the
 * class path, so composing binds the view the composition stands for (Composer.node, an ImageView)
 * to the design drawn width x height px in source (null: its own style), kept in
 * WidgetPreviewRenderer.previewCache. layout, target, flagA and flagB are the callers' defaults and
 * are not read.
 */
public final class RenderUtils {
    public static void render(WidgetDefinition profile, WidgetStyle source, ModifierChain layout, Object target, int width, int height, boolean flagA, boolean flagB, Composer composer, int changed) {
        composer.startRestartGroup(-1925307478);
        // Only profile, source, width and height are compared, so a change in layout, target or
        // the flags alone does not redraw.
        if (composer.shouldExecute(changed & 1, composer.changed(profile) | composer.changed(source) | composer.changedInt(width) | composer.changedInt(height))) {
            // With widgetId "clock", version 3, size 200x100 and no source the key is
            // "clock@3/200x100"; a source appends "/" and its hashCode.
            String key = profile.widgetId + "@" + profile.version + "/" + width + "x" + height + (source != null ? "/" + source.hashCode() : "");
            Bitmap preview = (Bitmap) WidgetPreviewRenderer.previewCache.get(key);
            // On a cache miss the design is drawn once and stored, so later calls with the same
            // key reuse that bitmap.
            if (preview == null) {
                preview = WidgetPreviewRenderer.render(composer.node.getContext(), profile, source, width, height, null, null, false, null, null, null, null, null, null, 0);
                WidgetPreviewRenderer.previewCache.put(key, preview);
            }
            ((ImageView) composer.node).setImageBitmap(preview);
        } else {
            composer.skipToGroupEnd();
        }
        // The update block lets the composer run render again with these same arguments when the
        // group must restart.
        composer.endRestartGroup().updateBlock = new RenderInvoker(profile, source, layout, target, width, height, flagA, flagB, changed);
    }
}
