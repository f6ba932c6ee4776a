/*
 * Binds one RecyclerView tile per entry of the static CustomiseActivity.items array, inflating
 * item_customise_tile for each new holder. Binding picks the enabled or disabled tint and builds a
 * layered background: four glow rings around a gradient card, wrapped in a rounded ripple. It then
 * sets the icon, label, content description and click handler. The enabled flag also scales ring
 * alpha, the card's colour blend and its border alpha.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.activity.CustomiseActivity;
import com.roshan.apps.neon.R;

// Adapter that fills the customise grid with one bordered, tappable tile per entry.
public final class CustomiseTileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final CustomiseActivity activity;
    // When false, tiles use TileItem.disabledColor instead of TileItem.enabledColor and fainter rings.
    public final boolean enabled;

    public CustomiseTileAdapter(CustomiseActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TileViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_customise_tile, parent, false));
    }

    @Override
    public final int getItemCount() {
        // The count comes from the same static array that onBindViewHolder indexes by position.
        return CustomiseActivity.items.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TileViewHolder vh = (TileViewHolder) holder;
        TileItem item = CustomiseActivity.items[position];

        int tint = enabled ? item.enabledColor : item.disabledColor;
        View card = vh.itemView;
        ImageView icon = vh.icon;
        // Multiplier on each ring's alpha; the disabled value fades every ring to 55% of its
        // gridSpans alpha.
        float base = enabled ? 1.0f : 0.55f;

        // The tile's background: four faint outer rings, each with its alpha taken from
        // CustomiseActivity.gridSpans, drawn around a solid gradient card on the top layer.
        Context ctx = activity;
        float density = ctx.getResources().getDisplayMetrics().density;
        int marginPx = Math.round(6f * density);
        float radius = 18f * density;
        int rings = 4;
        int tileColor = ctx.getColor(R.color.cz_tile);
        Drawable[] layers = new Drawable[rings + 1];
        // At density 2.0 the margin is 12 px and the radius 36 px, so step is 12 / 4 = 3. Ring i
        // then gets corner radius 36 + 3(i+1) and a 4 px stroke.
        int step = Math.max(1, marginPx / rings);
        for (int i = 0; i < rings; i++) {
            GradientDrawable faint = new GradientDrawable();
            faint.setCornerRadius(radius + (i + 1) * step);
            // Ring alpha is gridSpans[i] times base, rounded and capped at 255, so gridSpans needs
            // at least four entries.
            faint.setStroke(step + 1, androidx.core.graphics.ColorUtils.setAlphaComponent(tint,
                    Math.min(255, Math.round(CustomiseActivity.gridSpans[i] * base))));
            // Ring i is stored at index 3 − i, so the widest ring is layer 0 and is drawn beneath
            // the narrower rings and the card.
            layers[rings - 1 - i] = faint;
        }
        // The gradient runs from the tile colour blended 16% (7% when disabled) toward the tint at
        // the top, to the plain tile colour at the bottom.
        GradientDrawable solid = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{androidx.core.graphics.ColorUtils.blendARGB(tileColor, tint, enabled ? 0.16f : 0.07f), tileColor});
        solid.setCornerRadius(radius);
        solid.setStroke(Math.max(1, Math.round(1.5f * density)),
                androidx.core.graphics.ColorUtils.setAlphaComponent(tint, enabled ? 230 : 179));
        layers[rings] = solid;
        LayerDrawable ring = new LayerDrawable(layers);
        for (int i = 0; i < rings; i++) {
            // When the margin is not a multiple of four, the outermost ring stops short of the
            // edge. At density 1.5 the margin is 9 and step is 2, giving insets 7, 5, 3, 1.
            int inset = marginPx - (i + 1) * step;
            ring.setLayerInset(rings - 1 - i, inset, inset, inset, inset);
        }
        ring.setLayerInset(rings, marginPx, marginPx, marginPx, marginPx);
        GradientDrawable mask = new GradientDrawable();
        mask.setColor(0xFFFFFFFF);           // opaque ripple mask
        mask.setCornerRadius(radius);
        // The ripple mask is inset by the same margin as the card, so the touch ripple is clipped
        // to the card's rounded shape and not the rings.
        card.setBackground(new RippleDrawable(
                ColorStateList.valueOf(androidx.core.graphics.ColorUtils.setAlphaComponent(tint, 64)),  // tint at alpha 0x40
                ring, new InsetDrawable(mask, marginPx)));

        // icon, label and accessibility label come from the tile's item.
        int iconRes = item.iconRes;
        int labelRes = item.labelRes;
        icon.setImageResource(iconRes);
        icon.setImageTintList(ColorStateList.valueOf(tint));
        vh.label.setText(labelRes);
        card.setContentDescription(ctx.getString(labelRes));

        // A fresh listener is set on every bind, so a recycled view carries the item for its
        // current position.
        card.setOnClickListener(new ClickHandler(this, item, (byte) 2));
    }

}
