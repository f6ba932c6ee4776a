package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.WidgetItem;
import com.mh.xiaomilauncher.model.WidgetModel;
import com.roshan.apps.neon.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The widget picker dialog: a search field over the list of launcher widgets and of the app
 * widgets in items (filled when their load finishes, DispatchTask 18). Choosing a launcher
 * widget places it on the home screen (DispatchTask 19), after which the picker closes.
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
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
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
                adapter.filterQuery = s.toString().trim().toLowerCase(Locale.getDefault());
                adapter.rebuildRows();
                refresh();
            }
        });

        dialog = new Dialog(activity);
        dialog.setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(activity.getResources().getDisplayMetrics().heightPixels * 0.8f)));
    }

    /** Shows the rows again after the list or the filter changed. */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public void dismiss() {
        if (dialog.isShowing())
            dialog.dismiss();
    }

    /** A widget dragged out of the picker was dropped: the picker closes. */
    public void onDragEnd() {
        dismiss();
    }

    /** Places the chosen launcher widget on the home screen. */
    public void select(ConfigSnapshot snapshot) {
        new DispatchTask(this, snapshot, (byte) 19).run();
    }

    /**
     * Opens a group row's page: the widgets of a built-in category (entry.value) or of the app at
     * entry.index of the app widget list, shown from position. A pick places it and closes the picker.
     */
    public void showDialog(AlertDialogBase entry, int position) {
        final WidgetCategory category = (WidgetCategory) entry.value;
        final WidgetModel model = category == null ? (WidgetModel) adapter.appWidgets.get(entry.index) : null;
        ArrayList<String> labels = new ArrayList<>();
        if (category != null) {
            for (Object widget : category.widgets) labels.add(activity.getString(((ConfigSnapshot) widget).width));
        } else {
            for (WidgetItem item : model.widgetItems) labels.add(item.label);
        }
        AlertDialog group = new AlertDialog.Builder(activity)
                .setTitle(category != null ? activity.getString(category.titleRes) : model.appName)
                .setItems(labels.toArray(new String[0]), (d, which) -> {
                    if (category != null) {
                        select((ConfigSnapshot) category.widgets.get(which));
                    } else {
                        activity.bindWidget(model.widgetItems.get(which).info, activity.pager.getCurrentItem());
                        dismiss();
                    }
                })
                .create();
        group.show();
        group.getListView().setSelection(position);
    }
}
