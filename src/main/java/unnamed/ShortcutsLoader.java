/*
 * Holds the state of the shortcuts page. Only the activity and the list are set at construction,
 * and every other field is filled later. apps has no initial list, so it must be assigned before
 * addApp is first called, or addApp throws a NullPointerException. The maps and lists are
 * raw-typed, so readers cast what they take out.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.model.AppDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The shortcuts page of the action chooser: the apps of every user profile (read off the UI
 * thread by MultiTaskRunnable kind 19) listed with their icons (kind 18 and IconLoadedCallback),
 * with the stored shortcuts, home items and favourites.
 */
public final class ShortcutsLoader {
    /** The page's views: its list. */
    public static final class Binding {
        public final RecyclerView recyclerView;

        public Binding(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }
    }

    public final BaseActivity activity;
    public final Binding binding;
    public ArrayList apps;
    /** The rows shown: the apps whose icon has arrived, in app order. */
    public final ArrayList shortcutItems = new ArrayList();
    /** The loaded icons, by app index. */
    public final SparseArray<Drawable> icons = new SparseArray<>();
    /** The user profile of each app, by its userId. */
    public final HashMap userSources = new HashMap();
    public final HashMap shortcutMap = new HashMap();
    public RecyclerView.Adapter adapter;
    public List savedShortcuts;
    public List savedApps;
    public Object favorites;

    public ShortcutsLoader(BaseActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.binding = new Binding(recyclerView);
    }

    public void addApp(AppDetail app) {
        // Appends in call order, so the list grows in the order the apps are added.
        this.apps.add(app);
    }
}
