/*
 * RecyclerView adapter for a widget picker that lists built-in launcher widgets, widget categories
 * and widgets from installed apps. rebuildRows turns the source lists, filterFlags and filterQuery
 * into a flat list of PickerRow entries of type 0 (spacer), 1 (launcher widget) or 2 (category or
 * app entry). The constructor runs it once, and it must run again whenever filterQuery changes.
 * onCreateViewHolder and onBindViewHolder switch on the same type, bindPreview picks each launcher
 * widget's preview, and getBuiltinIcon caches category icons by id.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.WidgetModel;
import com.roshan.apps.neon.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class WidgetPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Bit 1 includes launcher widgets and categories, bit 2 includes app widgets, and both may be
     * set.
     */
    public final byte filterFlags;
    public final MainActivity activity;
    public final DialogOwner callbacks;
    public final ArrayList launcherWidgets;
    public final List categories;
    public final ArrayList appWidgets;
    public final int itemHeight;
    /**
     * Rebuilt in place by rebuildRows; the positions passed to bind refer to this list.
     */
    public final ArrayList rows = new ArrayList();
    /**
     * Category icons keyed by id, filled lazily by getBuiltinIcon.
     */
    public final SparseArray iconCache = new SparseArray();
    /**
     * Compared against lowercased candidate strings in matchesFilter; rows reflect its value as of
     * the last rebuildRows.
     */
    public String filterQuery = "";

    public WidgetPickerAdapter(MainActivity activity, DialogOwner dialogOwner, ArrayList launcherWidgets, List categories, ArrayList appWidgets, int itemHeight, int filterFlags) {
        this.filterFlags = (byte) filterFlags;
        this.activity = activity;
        this.callbacks = dialogOwner;
        this.launcherWidgets = launcherWidgets;
        this.categories = categories;
        this.appWidgets = appWidgets;
        this.itemHeight = itemHeight;
        rebuildRows();
    }

    @Override
    public final int getItemCount() {
        ArrayList rows = this.rows;
        // A lone spacer row means no launcher widgets were listed and nothing else matched, so the
        // list reports itself empty instead of showing a gap.
        if (rows.size() == 1 && ((PickerRow) rows.get(0)).type == 0) {
            return 0;
        }
        return rows.size();
    }

    @Override
    public final int getItemViewType(int i) {
        return ((PickerRow) this.rows.get(i)).type;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int i) {
        int visibility = 0;
        ArrayList rows = this.rows;
        PickerRow row = (PickerRow) rows.get(i);
        byte type = row.type;
        if (type == 1) {
            LauncherWidgetHolder holder = (LauncherWidgetHolder) itemHolder;
            ConfigSnapshot widget = row.launcherWidget;
            List list = this.categories;
            WidgetCategory titleCategory;
            WidgetCategory sizeCategory = null;
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    titleCategory = null;
                    break;
                }
                titleCategory = (WidgetCategory) it.next();
                // Finds the category whose id equals the widget's style. When none matches it
                // stays null, and the title falls back to the widget's width string resource.
                if (titleCategory.id == widget.style) {
                    break;
                }
            }
            TextView textView = holder.title;
            ImageView imageView = holder.preview;
            View view = holder.root;
            textView.setText(titleCategory != null ? titleCategory.titleRes : widget.width);

            // A second search with the same test, which yields the same category or null.
            Iterator it2 = list.iterator();
            while (true) {
                if (it2.hasNext()) {
                    WidgetCategory candidate = (WidgetCategory) it2.next();
                    if (candidate.id == widget.style) {
                        sizeCategory = candidate;
                        break;
                    }
                } else {
                    break;
                }
            }
            Context context = this.activity;
            String string = context.getString(widget.width);
            String subtitle = string;
            // When the widget's own name matches the category title, the subtitle shows a size
            // label instead: medium when active, small otherwise.
            if (sizeCategory != null && string.equals(context.getString(sizeCategory.titleRes))) {
                subtitle = context.getString(widget.active ? R.string.widget_picker_medium : R.string.widget_picker_small);
            }
            holder.subtitle.setText(subtitle);

            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int currentHeight = layoutParams.height;
            int targetHeight = this.itemHeight;
            // The height is reset only when it differs, which avoids a layout request on every
            // bind.
            if (currentHeight != targetHeight) {
                layoutParams.height = targetHeight;
                view.setLayoutParams(layoutParams);
            }
            bindPreview(imageView, widget);
            TextView badge = holder.badge;
            // 8 hides the badge (GONE); it stays visible (0) only for enabled widgets while ads
            // are not removed.
            if (!widget.enabled || MainActivity.isAdRemoved) {
                visibility = 8;
            }
            badge.setVisibility(visibility);
            view.setOnClickListener(new ClickHandler4(this, titleCategory, widget, (byte) 2));
            final ReleaseCallback releaseCallback = new ReleaseCallback(this, widget, imageView, (byte) 14);
            final DialogOwner dialogOwner = this.callbacks;
            // Long presses go through the dialog owner, with a release callback tied to this
            // widget and its preview view.
            view.setOnTouchListener(new LongPressTouchListener(dialogOwner, releaseCallback));

        } else if (type == 2) {
            WidgetPickerViewHolder holder = (WidgetPickerViewHolder) itemHolder;
            TextView label = holder.nameView;
            ImageView icon = holder.iconView;
            AlertDialogBase entry = row.appEntry;
            // A non-null value means a built-in category; otherwise entry.index points into
            // appWidgets.
            final WidgetCategory category = (WidgetCategory) entry.value;
            if (category != null) {
                icon.setImageDrawable(getBuiltinIcon(category.id));
                label.setText(((WidgetCategory) entry.value).titleRes);
            } else {
                WidgetModel model = (WidgetModel) this.appWidgets.get(entry.index);
                icon.setImageDrawable(model.icon);
                label.setText(model.appName);
            }
            // 4 makes the last row's divider invisible while it still takes up space.
            holder.dividerView.setVisibility(i == rows.size() - 1 ? 4 : 0);

            holder.headView.setOnClickListener(new ClickHandler(this, entry, (byte) 18));
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder itemHolder) {
        if (itemHolder instanceof LauncherWidgetHolder) {
            final LauncherWidgetHolder holder = (LauncherWidgetHolder) itemHolder;
            // Recycled launcher-widget holders get their preview cleared before the holder is
            // reused.
            PreviewLoader.clear(holder.preview);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(viewGroup.getContext());
        if (i == 1) {
            return new LauncherWidgetHolder(layoutInflaterFrom.inflate(R.layout.item_widget_picker_launcher, viewGroup, false));
        }
        if (i == 2) {
            return new WidgetPickerViewHolder(layoutInflaterFrom.inflate(R.layout.item_widget_picker_app, viewGroup, false));
        }
        // Any other view type, including 0, becomes a full-width spacer 8dp tall; at density 2.75
        // that is round(22.0) = 22 pixels.
        View spacer = new View(viewGroup.getContext());
        spacer.setLayoutParams(new RecyclerView.LayoutParams(-1, Math.round(viewGroup.getResources().getDisplayMetrics().density * 8.0f)));
        return new SpacerHolder(spacer);
    }

    public final void bindPreview(ImageView imageView, ConfigSnapshot widget) {
        int i = widget.count;
        MainActivity mainActivity = this.activity;
        // Three widget counts get drawables built in place, each after PreviewLoader.clear on the
        // view; all other counts go through PreviewLoader with a keyed load.
        if (i == 10001) {
            PreviewLoader.clear(imageView);
            imageView.setImageDrawable(new ClockWidgetDrawable(mainActivity));
            return;
        }
        int sharedStyle = AnalogClockDrawable.sharedStyle;
        AnalogClockDrawable analogClock = null;
        if (widget.count == 10008) {
            PreviewLoader.clear(imageView);
            if (widget.count == 10008) {
                analogClock = new AnalogClockDrawable(mainActivity);
            }

            imageView.setImageDrawable(analogClock);
            return;
        }
        if (widget.count == 10004) {
            PreviewLoader.clear(imageView);
            imageView.setImageDrawable(SqliteErrors.createIcon(mainActivity));
            // When no weather data is cached, a request starts with a refresh callback, and the
            // placeholder icon stays until then.
            if (WeatherRepository.lookup(mainActivity) == null) {
                WeatherRepository.request(mainActivity, new RefreshAction(this, (byte) 2));
                return;
            }
            return;
        }
        // The key joins the widget count with the "launcher-widget|" prefix through
        // HashUtil.concatInt, and an ActionRunnable bound to this widget is passed along.
        PreviewLoader.load(imageView, HashUtil.concatInt(widget.count, "launcher-widget|"), new ActionRunnable(this, widget, (byte) 28), null);
    }

    public final Drawable getBuiltinIcon(int i) {
        SparseArray sparseArray = this.iconCache;
        Drawable drawable = (Drawable) sparseArray.get(i);
        // Ids 0–7 map to fixed drawables or tinted circle icons. Any other id produces null, which
        // is stored but still counts as a miss on the next call.
        if (drawable == null) {
            MainActivity mainActivity = this.activity;
            Drawable created = null;
            switch (i) {
                case 0:
                    created = mainActivity.getDrawable(R.drawable.icon_clock);
                    break;
                case 1:
                    created = mainActivity.getDrawable(R.drawable.icon_weather);
                    break;
                case 2:
                    created = mainActivity.getDrawable(R.drawable.google_app);
                    break;
                case 3:
                    created = mainActivity.getDrawable(R.drawable.icon_music);
                    break;
                case 4:
                    created = mainActivity.getDrawable(R.drawable.notepad_icon);
                    break;
                case 5:
                    created = IconFactory.circleIcon(mainActivity, -16718218, R.drawable.ic_phone_charging_white, 0.58f);
                    break;
                case 6:
                    created = IconFactory.circleIcon(mainActivity, -16731905, R.drawable.ic_storage_white, 0.7f);
                    break;
                case 7:
                    created = IconFactory.circleIcon(mainActivity, -65282, R.drawable.ic_memory_white, 0.7f);
                    break;
            }
            sparseArray.put(i, created);
            return created;
        }
        return drawable;
    }

    public final boolean matchesFilter(String str) {
        // An empty query matches everything, and a null candidate matches only then. Only the
        // candidate is lowercased, so a query containing upper-case letters finds nothing.
        return this.filterQuery.isEmpty() || (str != null && str.toLowerCase(Locale.getDefault()).contains(this.filterQuery));
    }

    public final void rebuildRows() {
        ArrayList arrayList = this.rows;
        arrayList.clear();
        byte b = this.filterFlags;
        if ((b & 1) != 0) {
            // Launcher widgets and the spacer after them appear only when there is no query, while
            // categories are still filtered.
            if (this.filterQuery.isEmpty()) {
                Iterator it = this.launcherWidgets.iterator();
                while (it.hasNext()) {
                    arrayList.add(new PickerRow(1, (ConfigSnapshot) it.next(), null));
                }
                arrayList.add(new PickerRow(0, null, null));
            }
            Iterator it2 = this.categories.iterator();
            while (it2.hasNext()) {
                WidgetCategory cat = (WidgetCategory) it2.next();
                // Empty categories are never listed. A category matches on its own title or on any
                // of its widgets' names, stopping at the first hit.
                if (!cat.widgets.isEmpty()) {
                    boolean match = matchesFilter(this.activity.getString(cat.titleRes));
                    if (!match) {
                        ArrayList widgets = cat.widgets;
                        for (int j = 0; j < widgets.size(); ++j) {
                            if (matchesFilter(this.activity.getString(((ConfigSnapshot) widgets.get(j)).width))) {
                                match = true;
                                break;
                            }
                        }
                    }
                    if (match) {
                        // Index -1 marks a category entry, with the category held in the value.
                        arrayList.add(new PickerRow(2, null, new AlertDialogBase(cat, -1, (byte) 16)));
                    }
                }
            }
        }
        if ((b & 2) != 0) {
            int i = 0;
            while (i < this.appWidgets.size()) {
                WidgetModel appWidget = (WidgetModel) this.appWidgets.get(i);
                // Apps follow the same rule: the app name first, then each widget label until one
                // matches.
                boolean match = matchesFilter(appWidget.appName);
                if (!match) {
                    int j = 0;
                    while (true) {
                        if (j < appWidget.widgetItems.size()) {
                            if (matchesFilter(appWidget.widgetItems.get(j).label)) {
                                match = true;
                                break;
                            }
                            ++j;
                        } else {
                            break;
                        }
                    }
                }
                if (match) {
                    // Stores the app's position in appWidgets, which must keep its order while
                    // these rows exist.
                    arrayList.add(new PickerRow(2, null, new AlertDialogBase(null, i, (byte) 16)));
                }
                ++i;
            }
        }
        // Notifies the whole list, since every row is replaced.
        notifyDataSetChanged();
    }
}
