/*
 * Dispatches clicks from the file explorer's buttons to a FileExplorerFragment, with the byte
 * actionId fixed at construction choosing which branch of onClick runs. Most branches delegate to
 * fragment methods such as resolveSingleSelection, handleMenuAction, runSelectionAction or
 * refreshAfterAction. A few act on the fragment's fields directly: sharing several files builds
 * content URIs and a chooser intent here, the layout toggle persists the list-view preference and
 * reshapes the grid, and the clipboard branch empties the clipboard state. Each branch reads and
 * writes the fragment's shared state, so one listener instance is bound to one fragment and one
 * action.
 */
package unnamed;

import androidx.documentfile.provider.DocumentFile;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.mh.xiaomilauncher.model.FileListEntry;
import com.roshan.apps.neon.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; ids 0 to 17 have their own cases, and any other value falls
     * to the default, which runs menu action 1.
     */
    public final byte actionId;
    /**
     * Fragment whose selection, search, clipboard and view state every branch reads or changes.
     */
    public final FileExplorerFragment fragment;

    public ButtonClickListener(FileExplorerFragment fragment, byte actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FileExplorerFragment fragment;
        List selectedEntries;
        byte actionId = this.actionId;fragment = this.fragment;
        switch (actionId) {
            case 0:
                String[] folderNames = FileExplorerFragment.FOLDER_NAMES;
                // resolveSingleSelection runs before each handleMenuAction call in this switch, so
                // the action sees the selection as just resolved.
                fragment.resolveSingleSelection();
                fragment.handleMenuAction(0);
                break;
            case 1:
                folderNames = FileExplorerFragment.FOLDER_NAMES;
                selectedEntries = fragment.getSelectedEntries();
                // Sharing has three paths: nothing selected shows a hint, exactly one entry goes
                // through the fragment's selection action 2, and two or more are shared here in
                // one ACTION_SEND_MULTIPLE intent.
                if (selectedEntries.isEmpty()) {
                    ToastUtil.makeText(
                            fragment.activity,
                            R.string.fm_select_to_share,
                            Toast.LENGTH_SHORT)
                            .show();
                } else if (selectedEntries.size() == 1) {
                    fragment.resolveSingleSelection();
                    fragment.runSelectionAction(2, fragment.adapter.flagged);
                } else {
                    ArrayList<Uri> uris = new ArrayList<>();

                    try {
                        Iterator it = selectedEntries.iterator();
                        File file;
                        while (it.hasNext()) {
                            FileListEntry entry = (FileListEntry) it.next();
                            file = entry.getFile();
                            // Entries backed only by a DocumentFile are mapped to a filesystem
                            // path through FileUtil.getPath; when no path is found the entry stays
                            // null and is skipped below.
                            if (file == null && entry.getDocumentFile() != null) {
                                Uri documentUri = entry.getDocumentFile().getUri();
                                String path = FileUtil.getPath(fragment.activity, documentUri);
                                if (path != null) {
                                    file = new File(path);
                                } else {
                                    file = null;
                                }
                            }

                            // Only regular files are shared, so a selection of one folder and two
                            // files yields two URIs; directories and unresolved entries are
                            // dropped without notice.
                            if (file != null && file.isFile()) {
                                // The authority is the package name plus ".fileprovider" and must
                                // match the app's declared provider; getUriForFile throws
                                // IllegalArgumentException for a file outside that provider's
                                // configured paths, which the catch below turns into a toast.
                                Uri fileUri = FileProvider.getUriForFile(
                                        fragment.activity,
                                        fragment.activity.getPackageName() + ".fileprovider",
                                        file);
                                uris.add(fileUri);
                            }
                        }

                        if (uris.isEmpty()) {
                            ToastUtil.makeText(
                                    fragment.activity,
                                    R.string.fm_select_to_share,
                                    Toast.LENGTH_SHORT)
                                    .show();
                            // Returning here skips resetSelection, so when no selected entry could
                            // be turned into a URI the selection stays in place.
                            return;
                        } else {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                            shareIntent.setType("*/*");
                            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                            // Grants the receiving app read access to the content URIs; without it
                            // the chosen target could not open them.
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            fragment.startActivity(Intent.createChooser(
                                    shareIntent,
                                    fragment.activity.getString(R.string.share)));
                        }
                    } catch (IllegalArgumentException | ActivityNotFoundException e) {
                        ToastUtil.makeText(
                                fragment.activity,
                                R.string.fm_unable_to_share_file,
                                Toast.LENGTH_LONG)
                                .show();
                    }

                    // Reached after a chooser launch or a caught failure, so the selection is
                    // cleared in both cases.
                    fragment.resetSelection();
                }
                break;
            case 2:
                folderNames = FileExplorerFragment.FOLDER_NAMES;
                // Menu action 4 runs only when exactly one entry is selected; otherwise the click
                // does nothing.
                if (fragment.getSelectedEntries().size() == 1) {
                    fragment.resolveSingleSelection();
                    fragment.handleMenuAction(4);
                }
                break;
            case 3:
                folderNames = FileExplorerFragment.FOLDER_NAMES;
                fragment.resolveSingleSelection();
                fragment.handleMenuAction(3);
                break;
            case 4:
                folderNames = FileExplorerFragment.FOLDER_NAMES;
                fragment.showMoreMenu(v);
                break;
            case 5:
                folderNames = FileExplorerFragment.FOLDER_NAMES;
                fragment.clearSearch();
                break;
            case 6:
                folderNames = FileExplorerFragment.FOLDER_NAMES;
                // A tap on a non-empty query only empties the field; a tap on an already empty
                // field closes the search through clearSearch.
                if (fragment.searchField.getText().length() > 0) {
                    fragment.searchField.setText("");
                } else {
                    fragment.clearSearch();
                }
                break;
            case 7:
                folderNames = FileExplorerFragment.FOLDER_NAMES;
                fragment.listView = true ^ fragment.listView;
                // Persists the new mode in the fragment's preferences under "nfm_list_view".
                fragment.prefs
                        .edit()
                        .putBoolean("nfm_list_view",
                        fragment.listView)
                        .apply();
                // The grid's span count is recomputed for the new mode and recycled views are
                // discarded, so holders laid out for the previous mode are not reused; the adapter
                // is then redrawn in full.
                if (fragment.recyclerView != null && fragment.recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    ((GridLayoutManager) fragment.recyclerView.getLayoutManager()).setSpanCount(fragment.computeColumnCount());
                    fragment.recyclerView.getRecycledViewPool().clear();
                }

                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }

                fragment.updateActionBar();
                break;
            case 8:
                folderNames = FileExplorerFragment.FOLDER_NAMES;
                fragment.runSelectionAction(5, false);
                break;
            case 9:
                folderNames = FileExplorerFragment.FOLDER_NAMES;
                fragment.resetSelection();
                break;
            case 10:
                folderNames = FileExplorerFragment.FOLDER_NAMES;
                // Passes whether every visible entry is already selected, then resolves the single
                // selection again against the changed set.
                fragment.runSelectionAction(6, fragment.allVisibleSelected());
                fragment.resolveSingleSelection();
                break;
            case 11:
                folderNames = FileExplorerFragment.FOLDER_NAMES;
                // Clears every piece of clipboard state together, and the action bar is refreshed
                // last so it reflects the cleared state.
                fragment.clipboardHasItems = false;
                fragment.clipboardFile = null;
                fragment.clipboardEntries.clear();
                fragment.pendingPasteMode = Boolean.FALSE;
                fragment.updateActionBar();
                break;
            case 12:
                folderNames = FileExplorerFragment.FOLDER_NAMES;
                fragment.pasteFromClipboard();
                break;
            case 13:
                folderNames = FileExplorerFragment.FOLDER_NAMES;
                // Reuses the fragment's own click handling as if the address field had been
                // tapped.
                fragment.onClick(fragment.addressField);
                break;
            case 14:
                folderNames = FileExplorerFragment.FOLDER_NAMES;

                try {
                    // Tries the system downloads screen first; if no app handles it, the fallback
                    // opens the downloads root of the documents provider, and if that also fails a
                    // long toast reports the feature as unsupported.
                    fragment.startActivity(
                            new Intent("android.intent.action.VIEW_DOWNLOADS")
                                    .addFlags(268435456));
                } catch (ActivityNotFoundException e) {
                    // Fall back to opening the downloads root in the documents UI
                    try {
                        fragment.startActivity(
                                new Intent("android.intent.action.VIEW")
                                        .setDataAndType(
                                                DocumentsContract.buildRootUri(
                                                        "com.android.providers.downloads.documents",
                                                        "downloads"),
                                                "vnd.android.document/root")
                                        .addFlags(268435456));
                    } catch (ActivityNotFoundException e1) {
                        ToastUtil.makeText(
                                fragment.activity,
                                fragment.getString(R.string.feature_not_supported),
                                Toast.LENGTH_LONG)
                                .show();
                    }
                }
                break;
            case 15:
                folderNames = FileExplorerFragment.FOLDER_NAMES;
                // Cases 15 and 16 both only call refreshAfterAction.
                fragment.refreshAfterAction();
                break;
            case 16:
                folderNames = FileExplorerFragment.FOLDER_NAMES;
                fragment.refreshAfterAction();
                break;
            case 17:
                folderNames = FileExplorerFragment.FOLDER_NAMES;
                if (fragment.searchContainer != null && fragment.searchField != null) {
                    fragment.headerNormal.setVisibility(View.INVISIBLE);
                    fragment.searchContainer.setVisibility(View.VISIBLE);
                    // The FileListTask is posted to the search field so it runs on the UI thread
                    // after this click returns and the visibility change is applied; the branch
                    // does nothing if either search view is null.
                    fragment.searchField.post(new FileListTask(fragment, (byte) 11));
                }
                break;
            default:
                folderNames = FileExplorerFragment.FOLDER_NAMES;
                fragment.resolveSingleSelection();
                fragment.handleMenuAction(1);
        }
    }
}
