/*
 * The constructor builds the whole picker once: a vertical layout with the search field above a
 * two-column RecyclerView, placed in a Dialog 80 percent of the screen high. WidgetPickerAdapter
 * holds the rows and the current filter, and typing updates that filter, rebuilds the rows and
 * refreshes the list. The items list is handed to the adapter at construction. Launcher widget
 * choices go through select, which checks the database off the UI thread, and group rows open a
 * second dialog through showDialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.WidgetItem;
import com.mh.xiaomilauncher.model.WidgetModel;
import com.roshan.apps.neon.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The widget picker dialog: a search field over the list of launcher widgets (two to a row unless
 * medium, RowTypeProvider), their categories and the app widgets in items (filled when their load
 * finishes, DispatchTask 18). Choosing a launcher widget places it on the home screen (SyncTask's
 * default kind, then DispatchTask 19), after which the picker closes.
 */
public final class DialogOwner {
    public final MainActivity activity;
    public final Dialog dialog;
    public final EditText searchField;
    public final ArrayList items = new ArrayList();
    public final WidgetPickerAdapter adapter;
    /** Set once the app widget list was replaced by a load. */
    public boolean changed;

    public DialogOwner(MainActivity activity, ArrayList launcherWidgets, List categories, int filterFlags) {
        this.activity = activity;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = DesktopUtils.dpToPx(12, activity);
        content.setPadding(padding, padding, padding, padding);

        searchField = new EditText(activity);
        searchField.setHint(R.string.widget_picker_search);
        searchField.setSingleLine(true);
        content.addView(searchField, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        adapter = new WidgetPickerAdapter(activity, this, launcherWidgets, categories, items,
                DesktopUtils.dpToPx(160, activity), filterFlags);
        RecyclerView list = new RecyclerView(activity);
        // The span count is 2, and RowTypeProvider decides for each row how many of the two spans
        // it takes, so a row fills either the full width or half of it.
        GridLayoutManager layout = new GridLayoutManager(activity, 2);
        layout.setSpanSizeLookup(new RowTypeProvider(adapter));
        list.setLayoutManager(layout);
        list.setAdapter(adapter);
        // Height 0 with weight 1 gives the list all the height left under the search field, so it
        // scrolls inside the dialog.
        content.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is trimmed and lower-cased in the default locale, so typing "  Clock "
                // filters as "clock"; the rows are rebuilt from it before the list is told to
                // redraw.
                adapter.filterQuery = s.toString().trim().toLowerCase(Locale.getDefault());
                adapter.rebuildRows();
                refresh();
            }
        });

        dialog = new Dialog(activity);
        // The dialog height is 80 percent of the display height in pixels, rounded; for example,
        // 2400px gives 1920px.
        dialog.setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(activity.getResources().getDisplayMetrics().heightPixels * 0.8f)));
    }

    /** Shows the rows again after the list or the filter changed. */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public void dismiss() {
        // Dismissing only while the dialog is showing means repeated calls, such as a drag end
        // after a selection, do nothing after the first.
        if (dialog.isShowing())
            dialog.dismiss();
    }

    /** A widget dragged out of the picker was dropped: the picker closes. */
    public void onDragEnd() {
        dismiss();
    }

    /**
     * Places the chosen launcher widget on the home screen: a widget stored there already only
     * gets a notice (SyncTask's default kind), else it is placed once its permission is held.
     */
    public void select(ConfigSnapshot snapshot) {
        // The database query runs through runInBackground. Its result is then handed with the
        // snapshot to SyncTask kind 22 on the UI thread.
        activity.runInBackground(() -> {
            // The stored-widget lookup is keyed on snapshot.count within the Widgets rows.
            AppEntity match = FileExplorerApp.getDatabase().getItemDao().getWidget("Widgets", false, snapshot.count, "ASC");
            activity.runOnUiThread(new SyncTask(this, match, snapshot, null, (byte) 22));
        });
    }

    /**
     * Opens a group row's pages: the widgets of a built-in category (entry.value) or of the app at
     * entry.index of the app widget list, one to a page with its preview, shown from position. A
     * tap on a page's card places its widget and closes the picker.
     */
    public void showDialog(AlertDialogBase entry, int position) {
        final WidgetCategory category = (WidgetCategory) entry.value;
        // A null category marks an app row, whose model is taken from the adapter's appWidgets at
        // entry.index; below, only one of category and model is used.
        final WidgetModel model = category == null ? (WidgetModel) adapter.appWidgets.get(entry.index) : null;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        ViewPager2 pages = new ViewPager2(activity);
        content.addView(pages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DesktopUtils.dpToPx(220, activity)));
        TextView name = new TextView(activity);
        name.setGravity(Gravity.CENTER);
        content.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AlertDialog group = new AlertDialog.Builder(activity)
                .setTitle(category != null ? activity.getString(category.titleRes) : model.appName)
                .setView(content)
                .create();
        // Each page is one widget: a category page binds a ConfigSnapshot preview, and an app page
        // draws a WidgetItem preview.
        pages.setAdapter(new RecyclerView.Adapter<WidgetPickerViewHolder2>() {
            @Override
            public WidgetPickerViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
                return new WidgetPickerViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_picker_page, parent, false));
            }

            @Override
            public void onBindViewHolder(WidgetPickerViewHolder2 holder, int i) {
                if (category != null) {
                    ConfigSnapshot widget = (ConfigSnapshot) category.widgets.get(i);
                    adapter.bindPreview(holder.preview, widget);
                    // The pro badge shows, as on the list's rows, while ads are not removed.
                    holder.proBadge.setVisibility(widget.enabled && !MainActivity.isAdRemoved ? View.VISIBLE : View.GONE);
                    holder.card.setOnClickListener(v -> {
                        group.dismiss();
                        // For a category widget only the group dialog closes here; the picker
                        // itself is left to the select path.
                        select(widget);
                    });
                } else {
                    WidgetItem item = model.widgetItems.get(i);
                    PreviewLoader.clear(holder.preview);
                    holder.preview.setImageDrawable(new WidgetPreviewDrawable(adapter, item,
                            activity.getResources().getDisplayMetrics().densityDpi, DesktopUtils.dpToPx(24, activity)).getDrawable());
                    holder.proBadge.setVisibility(View.GONE);
                    holder.card.setOnClickListener(v -> {
                        group.dismiss();
                        // App widgets are bound straight to the page the pager currently shows,
                        // and the picker then closes as well.
                        activity.bindWidget(item.info, activity.pager.getCurrentItem());
                        dismiss();
                    });
                }
            }

            @Override
            public int getItemCount() {
                return category != null ? category.widgets.size() : model.widgetItems.size();
            }
        });
        pages.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int i) {
                // The name under the pager follows the page shown; for a category it is the string
                // resource whose id is stored in the snapshot's width field.
                name.setText(category != null ? activity.getString(((ConfigSnapshot) category.widgets.get(i)).width) : model.widgetItems.get(i).label);
            }
        });
        // Opens on the chosen row's position without an animation.
        pages.setCurrentItem(position, false);
        group.show();
    }
}
