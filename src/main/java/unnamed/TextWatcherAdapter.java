/*
 * Routes each finished edit of a text field to the owner that kind selects, so one watcher class
 * serves several screens. beforeTextChanged and onTextChanged do nothing; all work happens in
 * afterTextChanged. Owners are cast without checks, so a kind paired with the wrong owner type
 * fails with ClassCastException on the first edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

/**
 * Reacts to typing in a search or address field; kind picks the owner: 0 file explorer search,
 * 1 file explorer address (or the drawer search when the owner is a DrawerController), 3 home
 * app search.
 */
public final class TextWatcherAdapter implements TextWatcher {
    public final Object owner;
    public final byte kind;

    public TextWatcherAdapter(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any kind other than 0 and 1 falls to the default branch, not only 3.
        switch (kind) {
            case 0:
                ((FileExplorerFragment) owner).applySearchFilter();
                return;
            case 1:
                if (owner instanceof DrawerController) {
                    ((DrawerController) owner).updateSearchMode();
                    return;
                }
                // The title, breadcrumbs and highlighted place follow the address text.
                FileExplorerFragment fragment = (FileExplorerFragment) owner;
                // Removing the pending runnable before posting leaves at most one queued update,
                // so a burst of keystrokes refreshes the address view once, after the edits.
                fragment.addressField.removeCallbacks(fragment.showAddressRunnable);
                fragment.addressField.post(fragment.showAddressRunnable);
                return;
            default: {
                MainActivity activity = (MainActivity) owner;
                // The query and the labels are trimmed and lowered with the same default locale,
                // so "Cam " matches a label "Camera".
                String query = s.toString().trim().toLowerCase(Locale.getDefault());
                ArrayList<AppDetail> apps = new ArrayList<>();
                for (AppDetail app : activity.allApps) {
                    // An empty query keeps every app in allApps order. An app with a null label
                    // never matches a non-empty query.
                    if (query.isEmpty() || (app.label != null && app.label.toLowerCase(Locale.getDefault()).contains(query))) {
                        apps.add(app);
                    }
                }
                HashSet<String> queries = new HashSet<>();
                queries.add(query);
                // The filtered list goes to the UI thread as SyncTask kind 13, with an empty
                // second list and a one-element query set.
                activity.runOnUiThread(new SyncTask(activity, apps, new ArrayList<>(), queries, (byte) 13));
            }
        }
    }
}
