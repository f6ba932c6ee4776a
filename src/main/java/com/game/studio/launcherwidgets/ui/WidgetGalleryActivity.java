/*
 * Shows the catalogue as a two-column grid where category headers span both columns and design
 * cards take one. GalleryViewModel loads through the shared ApiClient and a CatalogStore, calling
 * onChange on every change. onChange copies loading, error and rows into the views and reloads the
 * adapter. Card touches record the press point, which a later long-press packs into an offset for
 * lifting the design. Premium designs open the reward gate instead of being lifted.
 */
package com.game.studio.launcherwidgets.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.roshan.apps.neon.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import unnamed.ApiClient;
import unnamed.BaseActivity;
import unnamed.CatalogStore;
import unnamed.CategoryCount;
import unnamed.Composer;
import unnamed.DragSession;
import unnamed.EmptyModifier;
import unnamed.GallerySettings;
import unnamed.GalleryViewModel;
import unnamed.PackedOffset;
import unnamed.RenderUtils;
import unnamed.RewardedAdStandIn;
import unnamed.ValueState;
import unnamed.WidgetDefinition;
import unnamed.WidgetMetrics;
import unnamed.WidgetPreviewLoader;

/**
 * The widget kit's gallery (the home's Widgets icon): the catalogue's designs by category, with a
 * search. A long-press lifts a design onto the home page (WidgetPreviewLoader kind 0) and the
 * gallery closes; a premium design shows the reward gate first.
 */
public class WidgetGalleryActivity extends BaseActivity {
    /** Designs a page of the catalogue holds. */
    public static final int DEFAULT_LIMIT = 20;
    public static int state;
    /** The kit's web API; made on first use. */
    public static ApiClient api;

    /**
     * A fresh model is made for each activity, over the shared api.
     */
    public GalleryViewModel model;
    public final ValueState searchShown = new ValueState(Boolean.FALSE);
    public final ValueState query = new ValueState("");
    public final ValueState loadingState = new ValueState(Boolean.TRUE);
    public final ValueState selectedState = new ValueState(null);
    public ImageButton backButton;
    public ImageButton searchButton;
    public TextView titleView;
    public EditText searchField;
    public TextWatcher searchWatcher;
    public ProgressBar progress;
    public TextView errorView;
    /**
     * Holds CategoryCount headers and WidgetDefinition cards; span size, view type and binding all
     * branch on each element's class.
     */
    public final List rows = new ArrayList();
    /**
     * Raw screen coordinates of the latest press on a card.
     */
    public float touchX;
    public float touchY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_gallery);
        backButton = findViewById(R.id.btn_back);
        searchButton = findViewById(R.id.btn_search);
        titleView = findViewById(R.id.tv_title);
        searchField = findViewById(R.id.et_search);
        progress = findViewById(R.id.progress_bar);
        errorView = findViewById(R.id.tv_error);
        if (api == null) {
            // Kept in a static field, so later openings of the gallery reuse the same client.
            api = new ApiClient(this, new OkHttpClient());
        }
        model = new GalleryViewModel(api, new CatalogStore(this));
        RecyclerView list = findViewById(R.id.rv_widgets);
        GridLayoutManager grid = new GridLayoutManager(this, 2);
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A header takes both spans, so every category starts on a new grid row.
                return rows.get(position) instanceof CategoryCount ? 2 : 1;
            }
        });
        list.setLayoutManager(grid);
        GalleryAdapter adapter = new GalleryAdapter();
        list.setAdapter(adapter);
        // Each change replaces the whole row list and redraws every row.
        model.onChange = () -> {
            loadingState.setValue(model.loading);
            progress.setVisibility(model.loading ? View.VISIBLE : View.GONE);
            errorView.setVisibility(model.error != null ? View.VISIBLE : View.GONE);
            // With no error, setText(null) leaves the hidden view empty.
            errorView.setText(model.error);
            rows.clear();
            rows.addAll(model.rows());
            adapter.notifyDataSetChanged();
        };
        // The header is composed before loading starts, so the search state shows at once.
        composeHeader();
        model.load();
    }

    /** Composes the header (WidgetPreviewLoader kind 1) with the search state as it is now. */
    public void composeHeader() {
        // Each call uses a new Composer and hands the loader the search states, the model and this
        // activity.
        new WidgetPreviewLoader(query, selectedState, model, searchShown, this).invoke(new Composer(), 1);
    }

    /** A long-press on a design: the reward gate for a premium one, else the design is lifted onto the home page. */
    public void onDesignLongPressed(WidgetDefinition widget) {
        if (widget.isPremium) {
            showRewardGate(widget);
            return;
        }
        // Packs the raw bits of both floats into one long, with x in the high 32 bits and y in the
        // low 32. The mask stops a negative y's sign extension from overwriting x. E.g. x=1.0F
        // (0x3F800000) and y=2.0F (0x40000000) give 0x3F80000040000000.
        long packed = ((long) Float.floatToRawIntBits(touchX) << 32) | (Float.floatToRawIntBits(touchY) & 4294967295L);
        // Lifting uses WidgetPreviewLoader kind 0 with the loading and selection states and
        // DragSession.dragged.
        new WidgetPreviewLoader(this, loadingState, selectedState, model, DragSession.dragged).invoke(widget, new PackedOffset(packed));
        // The gallery closes only when a drag session actually started; otherwise it stays open.
        if (DragSession.active) {
            finish();
        }
    }

    /** The reward gate of a premium design: it opens after a rewarded ad, and none is ever available here. */
    public void showRewardGate(WidgetDefinition widget) {
        selectedState.setValue(widget);
        // The unlock button hands RewardedAdStandIn.show two callbacks, each showing a toast;
        // neither lifts the design onto the home page.
        AlertDialog gate = new AlertDialog.Builder(this)
                .setTitle(widget.name)
                .setMessage(getString(R.string.reward_gate_message, widget.name))
                .setPositiveButton(R.string.rewarded_unlock_premium, (d, which) -> RewardedAdStandIn.show(this,
                        () -> Toast.makeText(this, R.string.reward_gate_loading, Toast.LENGTH_SHORT).show(),
                        () -> Toast.makeText(this, R.string.no_ad_available, Toast.LENGTH_SHORT).show()))
                .setNegativeButton(R.string.cancel, null)
                .create();
        // Any dismissal (either button or back) clears the selection that was set when the gate
        // opened.
        gate.setOnDismissListener(d -> selectedState.setValue(null));
        gate.show();
    }

    /**
     * View type 0 is a header and 1 is a card, matching the span lookup above.
     */
    final class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return rows.get(position) instanceof CategoryCount ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The header layout's root is itself the TextView that onBindViewHolder casts to.
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType == 0 ? R.layout.item_widget_gallery_header : R.layout.item_widget_gallery_card, parent, false);
            if (viewType == 1) {
                // Records only ACTION_DOWN and returns false, so the touch still goes on to the
                // long-click handling.
                view.setOnTouchListener((v, event) -> {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        touchX = event.getRawX();
                        touchY = event.getRawY();
                    }
                    return false;
                });
            }
            // An anonymous holder is enough because binding looks up the child views each time.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            if (row instanceof CategoryCount) {
                CategoryCount category = (CategoryCount) row;
                ((TextView) holder.itemView).setText(category.name + " (" + category.widgetCount + ")");
                return;
            }
            WidgetDefinition widget = (WidgetDefinition) row;
            ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(widget.name);
            holder.itemView.findViewById(R.id.tv_pro).setVisibility(widget.isPremium ? View.VISIBLE : View.GONE);
            // A new Composer, bound to the card's preview image, renders the design into it.
            Composer composer = new Composer();
            composer.node = holder.itemView.findViewById(R.id.iv_preview);
            // Previews are 320 px wide, with the height taken from the aspect ratio and kept at
            // least 1; e.g. an aspect ratio of 2.0 gives 320x160.
            int width = 320;
            RenderUtils.render(widget, ((GallerySettings) model.settings.getValue()).previewStyle, EmptyModifier.INSTANCE, null, width, Math.max(1, (int) (width / WidgetMetrics.aspectRatio(widget))), false, false, composer, 1);
            // Set again on every bind, so a recycled card acts on the design it now shows;
            // returning true consumes the long click.
            holder.itemView.setOnLongClickListener(v -> {
                onDesignLongPressed(widget);
                return true;
            });
        }
    }
}
