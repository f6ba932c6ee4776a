/*
 * Runs a file explorer fragment with two views that swap visibility: a home screen of place tiles
 * and drive rows, and a RecyclerView folder list. Most navigation, including drive rows, folder
 * tiles, opened entries and the back button, ends in openFolder. That method checks the target,
 * clears the search and starts a background load, or returns to the home view. Actions gather the
 * adapter's selected entries into selectedEntries and consume them from the front. On Android 11
 * and above, an action that lacks a persisted folder grant stores pendingOperation and requests
 * access, and executePendingOperation later replays the stored name.
 */
package unnamed;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.documentfile.provider.DocumentFile;
import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.ImageViewerActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.FileListEntry;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Implements View.OnClickListener so that a single onClick handles the back, close, menu,
 * overflow, address, drive and place views that onCreateView registers with this fragment.
 */
public class FileExplorerFragment extends Fragment implements View.OnClickListener {


    /**
     * Starts a DocumentFile folder load on a new plain thread. loadGeneration is incremented
     * first, so each call hands DocumentLoadTask a larger number than any earlier call. The
     * loading indicator is raised before the thread starts.
     */
    public final void loadFolderAsync(DocumentFile folder) {
        int gen = ++loadGeneration;
        showLoading(true);
        // Without a storage helper this is false. Otherwise it reads the "showHidden" flag,
        // default false, from the default preferences of the helper's target activity.
        boolean showHidden = getStorageHelper() != null && PreferenceManager.getDefaultSharedPreferences((Activity) getStorageHelper().target).getBoolean("showHidden", false);
        Activity activity = this.activity;
        new Thread(new DocumentLoadTask(this, folder, showHidden, activity, gen)).start();
    }
    /**
     * FOLDER_NAMES, FOLDER_TITLE_IDS and FOLDER_ICON_IDS are parallel arrays: the entry at index i
     * in each one describes the same folder. For example, "Music" at index 4 pairs with
     * R.string.music and ic_music_fm, so reordering one array means reordering all three.
     */
    public static final String[] FOLDER_NAMES = {"Desktop", "Documents", "Downloads", "Images", "Music", "Videos"};
    public static final int[] FOLDER_TITLE_IDS = {R.string.desktop, R.string.documents, R.string.downloads, R.string.images, R.string.music, R.string.videos};
    public static final int[] FOLDER_ICON_IDS = {R.drawable.ic_desktop_fm, R.drawable.ic_docs_fm, R.drawable.ic_downloads_fm, R.drawable.ic_pictures_fm, R.drawable.ic_music_fm, R.drawable.ic_video_fm};

    /** Place titles that may arrive localized and are matched against their English text. */
    public static final int[] HOME_TILE_TITLE_IDS = {R.string.home, R.string.desktop, R.string.downloads, R.string.documents, R.string.music, R.string.videos, R.string.recycle_bin, R.string.images};

    /** Keys of the home-screen tiles, in grid order. */
    public static final String[] HOME_TILE_NAMES = {"Downloads", "Documents", "Images", "Music", "Videos",
            "DCIM", "Desktop", "Trash"};



    /**
     * Does a linear, case-sensitive scan of FOLDER_NAMES and returns the localized title at the
     * same index. For example, "Videos" is found at index 5 and gives R.string.videos. Names not
     * in the table, such as "DCIM" or "Trash", are passed on to LauncherUtils.translateMenuTitle.
     */
    public static String folderTitle(Context context, String folderName) {
        for (int i = 0; i < FOLDER_NAMES.length; i++) {
            if (FOLDER_NAMES[i].equals(folderName)) return context.getString(FOLDER_TITLE_IDS[i]);
        }
        return LauncherUtils.translateMenuTitle(context, folderName);
    }

    /**
     * True when both files resolve to the same canonical path; falls back to
     * the absolute paths when canonicalisation fails.
     */
    public static boolean sameFile(File a, File b) {
        try {
            // Canonical paths resolve "." and ".." segments and symbolic links, so two different
            // spellings of one folder compare equal.
            return a.getCanonicalPath().equals(b.getCanonicalPath());
        } catch (IOException e) {
            // If canonicalisation throws, the two absolute paths are compared as plain text, so
            // links and ".." segments are not resolved.
            return a.getAbsolutePath().equals(b.getAbsolutePath());
        }
    }

    /** Drawable for a home-screen tile or place key. */
    public static int iconForFolder(String folderName) {
        // A switch on a String throws NullPointerException for a null key. The drive keys match
        // the placeKeys built in onCreateView, and any unknown key gets the generic folder icon.
        switch (folderName) {
            case "drive_c":
                return R.drawable.ic_storage_fm;
            case "drive_d":
                return R.drawable.ic_sd_card_fm;
            case "drive_e":
                return R.drawable.ic_usb_fm;
            case "Documents":
                return R.drawable.ic_docs_fm;
            case "Downloads":
                return R.drawable.ic_downloads_fm;
            case "Images":
                return R.drawable.ic_pictures_fm;
            case "Music":
                return R.drawable.ic_music_fm;
            case "Videos":
                return R.drawable.ic_video_fm;
            case "Desktop":
                return R.drawable.ic_desktop_fm;
            case "Trash":
                return R.drawable.ic_nfm_trash_fm;
            case "DCIM":
                return R.drawable.ic_nfm_dcim_fm;
            case "Home":
                return R.drawable.ic_nfm_home_fm;
            default:
                return R.drawable.filetype_dir;
        }
    }

    /**
     * Returns the part of {@code path} below the recycle bin folder (also
     * accepting its "/sdcard" alias), "" for the bin itself, or null when the
     * path isn't inside the bin.
     */
    public static String relativeToStorage(String path) {
        String[] roots = new String[2];
        // roots[0] is the bin path as returned. roots[1] is the same path with the external-storage
        // path swapped for "/sdcard". For example, "/storage/emulated/0/.Recycle Bin" gives
        // "/sdcard/.Recycle Bin".
        roots[1] = (roots[0] = FileUtils.getRecycleBinFolder().getAbsolutePath())
                .replace(Environment.getExternalStorageDirectory().getAbsolutePath(), "/sdcard");
        // The real path is tested first, then the "/sdcard" spelling. Requiring r + "/" keeps a
        // sibling such as ".Recycle Bin2" from matching. Example: with r "/sdcard/.Recycle Bin",
        // the path "/sdcard/.Recycle Bin/a/b.txt" returns "/a/b.txt", keeping the leading slash
        // because the substring starts at r.length().
        for (String r : roots) {
            if (path.equals(r)) return "";
            if (path.startsWith(r + "/")) return path.substring(r.length());
        }
        return null;
    }


    public RecyclerView recyclerView;
    public View fabNewFolder;
    public View pasteBar;
    public TextView titleView;
    public TextView pasteInfo;
    public TextView driveDTitle;
    public View actionBar;
    public TextView driveETitle;
    public View loadingView;
    public TextView localDDrive;
    public View contentFrame;
    public TextView localEDrive;
    public View searchContainer;
    public ImageView titleImage;
    public EditText searchField;
    public File recycleBinDir;
    /**
     * Holds "cut", "delete", "paste" or "" while an access request is outstanding.
     * executePendingOperation reads it to resume the action that was waiting.
     */
    public String pendingOperation;
    public TextView driveCDetail;
    /**
     * Generation number for loadFolderAsync; each call raises it before starting its thread.
     */
    public int loadGeneration;
    public TextView driveDDetail;
    public TextView driveEDetail;
    /**
     * Created in onCreateView with the host activity as target, and read through the synchronized
     * getStorageHelper.
     */
    public MultiTypeHolder storageHelper;
    /**
     * clipboardHasItems, clipboardIsCut, clipboardFile and clipboardEntries describe the staged
     * paste for the bottom bar. The first staged file is clipboardFile and the remaining ones are
     * in clipboardEntries.
     */
    public boolean clipboardHasItems;
    public View rootView;
    public boolean clipboardIsCut;
    public SharedPreferences prefs;
    public File clipboardFile;
    public AdBannerView adView;
    public NestedScrollView scrollContainer;
    public PopupWindow popupWindow;
    public MaterialProgressDialog progressDialog;
    public TextView emptyTitle;
    public View emptyState;
    public TextView emptyDetail;
    public TextView emptyAction;
    public View hiddenFilesBar;
    public TextView hiddenFilesText;
    public TextView hiddenFilesAction;
    public SwitchRunnable adLoader;
    /**
     * Raised by every openFolder call that passes validation. On the FolderLoadTask path the new
     * value is handed to the task.
     */
    public int refreshCounter;
    /**
     * A snapshot rebuilt by collectSelected in adapter order. cutSelected, the copy action,
     * deleteNext and confirmDelete each remove index 0 from it, so after they run it holds only
     * the entries not yet handled.
     */
    public ArrayList<FileListEntry> selectedEntries;
    public DrawerLayout drawer;
    public View placesPanel;
    public File currentDir;
    public boolean placesDocked;
    /**
     * The list handed to the adapter's constructor. applySearchFilter clears it and refills it
     * from allEntries.
     */
    public ArrayList<FileListEntry> visibleEntries;
    public LinearLayout breadcrumbs;
    public FileListAdapter adapter;
    public HorizontalScrollView breadcrumbScroll;
    public CharSequence[] gotoLocations;
    public GridLayout homeTiles;
    public Activity activity;
    public TextView titleText;
    public EditText addressField;
    public ImageView searchIcon;
    /**
     * selectedEntry and shareFile are set by resolveSingleSelection when exactly one entry is
     * selected. The rename, share, shortcut and properties actions read them.
     */
    public FileListEntry selectedEntry;
    public ImageView moreIcon;
    public File shareFile;
    public ImageView viewToggle;
    public LinearLayout thisPcLayout;
    public View headerNormal;
    public LinearLayout dDriveLayout;
    public View headerSelect;
    public LinearLayout eDriveLayout;
    public TextView selectCount;
    public RelativeLayout recyclerContainer;
    public View pathLayer;
    /**
     * A boxed flag that the paste action unboxes. Copy, cut, select-all and pasteFromClipboard set
     * it, and most other actions clear it.
     */
    public Boolean pendingPasteMode = Boolean.FALSE;
    public final ArrayList<FileListEntry> collectedFiles = new ArrayList<>();
    public final DeleteListener deleteCallback = new DeleteListener(this, (byte) 11);
    public final MenuActionListener entryListener = new MenuActionListener(this, (byte) 10);
    public final MultiTypeHolder fileOps = new MultiTypeHolder(this, (byte) 12);
    public Boolean cutFlag = Boolean.FALSE;
    /**
     * sdCardRoot, usbRoot and currentVolume start as null. findRootFor can only return the home
     * directory, sdCardRoot, usbRoot or null.
     */
    public File sdCardRoot = null;
    public File usbRoot = null;
    /**
     * The volume that openFolder, navigateUp and the grant checks treat as the current root.
     * openFolder returns to the home view while it is null.
     */
    public File currentVolume = null;
    public boolean dirty = false;
    /**
     * True means a one-column list. onCreateView reads it from the "nfm_list_view" preference
     * before computeColumnCount runs.
     */
    public boolean listView = true;
    /**
     * The full, unfiltered listing of the current folder. applySort orders this list, and
     * applySearchFilter copies it into visibleEntries.
     */
    public final ArrayList<FileListEntry> allEntries = new ArrayList<>();
    /**
     * placeViews and placeKeys are parallel lists of twelve entries filled together in
     * onCreateView: the view at index i carries the key at index i.
     */
    public final ArrayList<View> placeViews = new ArrayList<>();
    public final ArrayList<String> placeKeys = new ArrayList<>();
    public final ArrayList<FileListEntry> clipboardEntries = new ArrayList<>();
    /**
     * Posted to addressField at the end of onCreateView.
     */
    public final FileListTask showAddressRunnable = new FileListTask(this, (byte) 10);

    /**
     * Dismisses the popup and releases the banner, nulling adView so onDestroy does not release it
     * twice. The adapter is detached from the RecyclerView only while the activity exists and is
     * not destroyed. onDestroyView calls this directly, or through an attach-state listener when
     * the view is still attached.
     */
    public final void releaseResources() {
        dismissPopup();
        AdBannerBase banner = adView;
        if (banner != null) {
            banner.release();
            adView = null;
        }
        if (recyclerView != null && activity != null && !activity.isDestroyed()) {
            recyclerView.setAdapter(null);
        }
    }


    /**
     * False when there is no adapter, its entry list is null, or the list is empty. Otherwise it
     * compares the count of selected entries with the total; with 5 entries and 5 selected it
     * returns true.
     */
    public final boolean allVisibleSelected() {
        return adapter != null && adapter.entries != null && !adapter.entries.isEmpty()
                && getSelectedEntries().size() == adapter.entries.size();
    }

    /**
     * With no selection it shows a toast and leaves selection mode. Otherwise it stages a cut: the
     * first selected file goes into the FileUtils clipboard with mode 1, and the rest are kept in
     * clipboardEntries. A first entry that cannot be resolved to a File cancels paste mode and
     * shows an error toast.
     */
    public final void cutSelected() {
        collectSelected();

        if (selectedEntries != null && selectedEntries.size() > 0) {
            pendingPasteMode = Boolean.TRUE;
            if (selectedEntries.size() == 0) {
                return;
            }
            cutFlag = Boolean.TRUE;

            File item = getFirstSelectedFile();
            if (item == null) {
                pendingPasteMode = Boolean.FALSE;
                ToastUtil.makeText(activity, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                return;
            }
            // After this removal selectedEntries holds only the remaining items, and
            // clipboardEntries copies them. Selecting 3 items gives clipboardFile plus 2 entries,
            // which the paste bar counts as 3.
            selectedEntries.remove(0);
            boolean multiple = selectedEntries.size() > 0;
            Activity act = this.activity;
            FileUtils.setClipboard(item, 1);
            String text = multiple ? act.getString(R.string.multi_cut_toast) : act.getString(R.string.cut_toast, item.getName());
            ToastUtil.makeText(act.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            // Rebuilds the activity's options menu after the clipboard has changed.
            act.invalidateOptionsMenu();
            // Keep the cut items for the "paste here" bar.
            clipboardHasItems = item != null;
            clipboardIsCut = true;
            clipboardFile = item;
            ArrayList<FileListEntry> clipboard = clipboardEntries;
            clipboard.clear();
            if (selectedEntries != null) {
                clipboard.addAll(selectedEntries);
            }

            // Selection mode is turned off before the flags are cleared in both lists, then the
            // whole list is redrawn.
            adapter.selectionMode = false;

            clearAllSelections();
            adapter.notifyDataSetChanged();
            return;
        }
        // Reached only when no entry is selected.
        ToastUtil.makeText(getActivity(), R.string.fm_select_to_cut, Toast.LENGTH_LONG).show();
        adapter.selectionMode = false;
        adapter.notifyDataSetChanged();
    }

    /** Requests folder access for the current directory on its volume. */
    private void requestCurrentDirAccess(int requestCode) {
        // currentVolume must be non-null here, because equals is called on it. The home volume
        // goes to FileUtils.openDocumentTree and other volumes to openDocumentTreeAt. Both receive
        // the current directory path and the caller's request code, which is 20 or 50 in this
        // class.
        if (currentVolume.equals(getStorageHelper().getHomeDirectory())) {
            FileUtils.openDocumentTree(this.activity, currentVolume, currentDir.getAbsolutePath(), requestCode);
        } else {
            FileUtils.openDocumentTreeAt(this.activity, currentVolume, currentDir.getAbsolutePath(), requestCode);
        }
    }

    /** Cut (0), copy (1), paste (2), delete (3), rename (4) and properties (5). */
    public final void handleMenuAction(int action) {
        // Cut. On Android 11 and above without a persisted grant for currentDir, it records "cut",
        // fills in currentVolume from the path if needed, and requests access with code 20 instead
        // of cutting. executePendingOperation runs cutSelected later.
        if (action == 0) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && !(FileUtils.findPersistedDocumentFile(this.activity, currentDir) != null)) {
                pendingOperation = "cut";
                if (currentVolume == null) {
                    currentVolume = findRootFor(currentDir.getAbsolutePath());
                }
                requestCurrentDirAccess(20);
                return;
            }
            cutSelected();
            return;
        }
        // Copy works like cutSelected but uses clipboard mode 0, sets clipboardIsCut to false and
        // does no grant check.
        if (action == 1) {
            // Stage the selection, then reveal a "paste here" bar at the bottom.
            collectSelected();
            if (selectedEntries == null || selectedEntries.size() <= 0) {
                ToastUtil.makeText(getActivity(), R.string.fm_select_to_copy, Toast.LENGTH_LONG).show();
                adapter.selectionMode = false;
                adapter.notifyDataSetChanged();
                return;
            }
            // Paste mode is set before the first file is resolved, and is turned off again if that
            // file has no usable path.
            pendingPasteMode = Boolean.TRUE;

            if (selectedEntries.size() != 0) {
                cutFlag = Boolean.FALSE;

                File item = getFirstSelectedFile();
                if (item == null) {
                    pendingPasteMode = Boolean.FALSE;
                    ToastUtil.makeText(activity, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    return;
                }
                selectedEntries.remove(0);
                boolean multiple = selectedEntries.size() > 0;
                Activity act = this.activity;
                FileUtils.setClipboard(item, 0);
                String text = multiple ? act.getString(R.string.multi_copied_toast) : act.getString(R.string.copied_toast, item.getName());
                ToastUtil.makeText(act.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
                act.invalidateOptionsMenu();
                clipboardHasItems = item != null;
                clipboardIsCut = false;
                clipboardFile = item;
                ArrayList<FileListEntry> clipboard = clipboardEntries;
                clipboard.clear();
                if (selectedEntries != null) {
                    clipboard.addAll(selectedEntries);
                }

                adapter.selectionMode = false;

                clearAllSelections();
                adapter.notifyDataSetChanged();
            }
            return;
        }
        // Paste acts only when pendingPasteMode is set. On Android 11 and above it always goes
        // through pasteItems, which does its own grant check. Below that, with secondary storage,
        // a target on removable storage goes through pasteItems and any other target is confirmed
        // directly. Without secondary storage it is confirmed directly.
        if (action == 2) {
            if (pendingPasteMode) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    pasteItems();
                } else if (FileUtils.hasSecondaryStorage(this.activity)) {
                    if (selectedEntries != null) {
                        if (!FileUtils.isOnRemovableStorage(this.activity, currentDir, sdCardRoot)) {
                            // The argument is true when entries remain after the first file was
                            // taken. Copying a single item leaves selectedEntries empty, so
                            // confirmPaste(false) asks about the clipboard file by name.
                            confirmPaste(selectedEntries.size() > 0);
                        } else {
                            pasteItems();
                        }
                    }
                } else if (selectedEntries != null) {
                    confirmPaste(selectedEntries.size() > 0);
                }
            } else {
                ToastUtil.makeText(getActivity(), R.string.fm_select_to_paste, Toast.LENGTH_LONG).show();
                adapter.selectionMode = false;
                adapter.notifyDataSetChanged();
            }
            // Cleared after every paste attempt, so another paste needs a fresh copy, cut or
            // pasteFromClipboard.
            pendingPasteMode = Boolean.FALSE;
            return;
        }
        // Delete. On Android 11 and above without a grant, it collects the selection, records
        // "delete" and requests access with code 20. Inside a path containing "Recycle Bin" it
        // asks for confirmation through confirmDelete. Elsewhere deleteNext moves the first item
        // into the bin.
        if (action == 3) {
            pendingPasteMode = Boolean.FALSE;
            String path = currentDir.getAbsolutePath();
            int sdk = Build.VERSION.SDK_INT;
            if (sdk > Build.VERSION_CODES.Q) {
                if (!(FileUtils.findPersistedDocumentFile(this.activity, currentDir) != null)) {
                    collectSelected();
                    if (currentVolume == null) {
                        currentVolume = findRootFor(path);
                    }
                    pendingOperation = "delete";
                    requestCurrentDirAccess(20);
                    return;
                }
                // The substring also matches ".Recycle Bin", so the folder itself and any folder
                // below it count.
                if (path.contains("Recycle Bin")) {
                    collectSelected();
                    if (selectedEntries != null && !selectedEntries.isEmpty()) {
                        confirmDelete();
                        return;
                    }
                    adapter.selectionMode = false;
                    adapter.notifyDataSetChanged();
                    return;
                }
                collectSelected();
                // refuse to trash the Recycle Bin itself
                if (selectedEntries.size() == 1 && selectedEntries.get(0).getName().equals("Recycle Bin")) {
                    ToastUtil.makeText(getActivity(), R.string.fm_bin_cannot_delete, Toast.LENGTH_SHORT).show();
                    return;
                }
                deleteNext();
                return;
            }
            // Android 10 and below: the same bin and name checks, followed by the storage checks
            // below.
            if (path.contains("Recycle Bin")) {
                collectSelected();
                if (selectedEntries != null && !selectedEntries.isEmpty()) {
                    confirmDelete();
                    return;
                }
                adapter.selectionMode = false;
                adapter.notifyDataSetChanged();
                return;
            }
            collectSelected();
            if (selectedEntries.size() == 1 && selectedEntries.get(0).getName().equals("Recycle Bin")) {
                ToastUtil.makeText(getActivity(), R.string.fm_bin_cannot_delete, Toast.LENGTH_SHORT).show();
                return;
            }
            // Without secondary storage, a non-empty selection moves straight to the bin. An empty
            // one just leaves selection mode.
            if (!FileUtils.hasSecondaryStorage(this.activity)) {
                if (selectedEntries != null && !selectedEntries.isEmpty()) {
                    deleteNext();
                    return;
                }
                adapter.selectionMode = false;
                adapter.notifyDataSetChanged();
                return;
            }
            // With secondary storage, items off removable storage go straight to deleteNext. Items
            // on removable storage record "delete" and then need a grant for currentDir.
            if (selectedEntries != null && !selectedEntries.isEmpty()) {
                if (!FileUtils.isOnRemovableStorage(this.activity, currentDir, sdCardRoot)) {
                    deleteNext();
                    return;
                }
                pendingOperation = "delete";
                if (!(FileUtils.findPersistedDocumentFile(this.activity, currentDir) != null)) {
                    // Versions above Q returned earlier, so this test is true only on API 29,
                    // which requests a tree at sdCardRoot with code 20. Older versions show the SD
                    // card dialog instead.
                    if (sdk > 28) {
                        FileUtils.openDocumentTreeAt(this.activity, sdCardRoot, currentDir.getAbsolutePath(), 20);
                        return;
                    }
                    showSdPermissionDialog();
                    return;
                }
                // All permissions granted, continue
                adapter.selectionMode = false;
                adapter.notifyDataSetChanged();
                executePendingOperation();
            }
            return;
        }
        // Rename acts on shareFile, which resolveSingleSelection fills from the single selected
        // entry. Selection mode ends before the dialog opens, and the field is prefilled with the
        // current name.
        if (action == 4) {
            pendingPasteMode = Boolean.FALSE;
            adapter.selectionMode = false;
            adapter.notifyDataSetChanged();
            File renameTarget = shareFile;
            if (renameTarget != null) {
                getActivity();
                DialogHolder holder = new DialogHolder((byte) 17);
                LayoutInflater rInfl = LayoutInflater.from(new ContextThemeWrapper(activity, R.style.MaterialDialogTheme_Neon));
                View v = rInfl.inflate(R.layout.custom_alert_dialog_layout, null);
                EditText et1 = v.findViewById(R.id.et_userName);
                final String hint1 = getString(R.string.enter_new_name);
                TextInputLayout p1 = null;
                // Walks up the view parents looking for an enclosing TextInputLayout. If one is
                // found, the hint goes on it so it floats; otherwise the hint is set on the
                // EditText itself. The same walk appears in the new-folder and go-to dialogs.
                ViewParent pp1 = et1.getParent();
                while (pp1 != null) {
                    if (pp1 instanceof TextInputLayout) {
                        p1 = (TextInputLayout) pp1;
                        break;
                    }
                    pp1 = pp1.getParent();
                }
                if (p1 != null) {
                    p1.setHint(hint1);
                } else {
                    et1.setHint(hint1);
                }
                et1.setText(renameTarget.getName());

                AlertDialogBuilder builder1 = new AlertDialogBuilder(new ContextThemeWrapper(this.activity, R.style.MaterialDialogTheme_Neon));
                String title = getString(R.string.rename_dialog_title, renameTarget.getName());
                // The builder's params are cast to DialogParams, and the title and content view
                // are written into them before create builds the dialog.
                DialogParams params = (DialogParams) builder1.params;
                params.title = title;
                params.contentView = v;
                // RenameConfirmListener receives the field, the target file, this fragment and the
                // DialogHolder. The DismissListener is attached only after show.
                builder1.setPositiveButton(android.R.string.ok, new RenameConfirmListener(et1, renameTarget, this, holder));
                builder1.setNegativeButton(android.R.string.cancel, new CancelClickListener(this, et1, (byte) 0));
                Dialog renameDialog = builder1.create();
                renameDialog.show();
                renameDialog.setOnDismissListener(new DismissListener(this, (byte) 1));
                return;
            }
            ToastUtil.makeText(getActivity(), R.string.fm_select_to_rename, Toast.LENGTH_LONG).show();
            return;
        }
        // Properties. The progress dialog appears first. A File-backed entry is handed to
        // BackgroundTask with code 3. A document-only entry is resolved to a path through
        // FileUtil.getPath, which can yield null, and the result goes to DispatchRunnable3.
        if (action == 5) {
            progressDialog.show();
            pendingPasteMode = Boolean.FALSE;
            if (selectedEntry != null) {
                if (selectedEntry.getFile() != null) {
                    new Thread(new BackgroundTask(this, (byte) 3)).start();
                    return;
                }
                Uri uri = selectedEntry.getDocumentFile().getUri();
                String filePath = FileUtil.getPath(this.activity, uri);
                File file = filePath != null ? new File(filePath) : null;
                new Thread(new DispatchRunnable3(this, file, (byte) 9, false)).start();
            }
        }
    }

    /**
     * Runs a selection-bar action by code: 0 starts BackgroundTask with code 2, 1 unzips, 2
     * shares, 3 adds a desktop shortcut, 4 opens the more menu, 5 opens the new-folder dialog, 6
     * toggles select-all and 7 checks folder access. allSelected is read only by code 6.
     */
    public final void runSelectionAction(int action, boolean allSelected) {
        switch (action) {
            case 0: {
                if (currentDir != null) {
                    // On Android 11 and above without a grant, access is requested with code 50
                    // when a volume is known. Otherwise the switch is left without any message.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && !(FileUtils.findPersistedDocumentFile(this.activity, currentDir) != null)) {
                        if (currentVolume != null) {
                            requestCurrentDirAccess(50);
                        }
                        break;
                    }
                    new Thread(new BackgroundTask(this, (byte) 2)).start();
                    return;
                }
                ToastUtil.makeText(activity, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                return;
            }
            case 1: {
                if (currentDir != null) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && !(FileUtils.findPersistedDocumentFile(this.activity, currentDir) != null)) {
                        if (currentVolume != null) {
                            requestCurrentDirAccess(50);
                            return;
                        }
                        break;
                    }
                    // Unzipping requires exactly one selected entry. UnzipTask runs asynchronously
                    // with currentDir as its argument, so the reopen below can happen before
                    // extraction ends.
                    collectSelected();

                    if (selectedEntries.size() == 1) {
                        if (selectedEntries.get(0) != null) {
                            UnzipTask unzip = new UnzipTask(this, selectedEntries.get(0));
                            unzip.execute(new File[]{currentDir});
                        }
                    } else {
                        ToastUtil.makeText(this.activity, R.string.fm_select_to_unzip, Toast.LENGTH_SHORT).show();
                    }
                    openFolder(currentDir, null);
                    adapter.selectionMode = false;
                    adapter.notifyDataSetChanged();
                    return;
                }
                ToastUtil.makeText(activity, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                return;
            }
            // Sharing wraps shareFile in a FileProvider content URI under the authority package
            // name + ".fileprovider" and sends it with type text/plain. getUriForFile throws
            // IllegalArgumentException for a file outside the provider's configured paths, and
            // that case is caught below.
            case 2:
                try {
                    if (shareFile != null) {
                        final Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        Uri fileUri = FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".fileprovider", shareFile);
                        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                        startActivity(Intent.createChooser(intent, this.activity.getString(R.string.share)));
                    } else {
                        ToastUtil.makeText(this.activity, R.string.fm_select_to_share, Toast.LENGTH_SHORT).show();
                    }
                } catch (IllegalArgumentException e) {
                    ToastUtil.makeText(this.activity, R.string.fm_unable_to_share_file, Toast.LENGTH_LONG).show();
                }
                // Runs whether sharing succeeded, failed or had nothing to share.
                clearSelection();
                adapter.selectionMode = false;
                pendingPasteMode = Boolean.FALSE;
                adapter.notifyDataSetChanged();
                return;
            // A document-only entry is resolved to a File through its URI path, and the File is
            // stored back on the entry. Only directories get a desktop shortcut. The ViewItem
            // records the name, the absolute path and the launcher's current pager page.
            case 3:
                if (selectedEntry != null) {
                    if (selectedEntry.getFile() == null) {
                        Uri uri = selectedEntry.getDocumentFile().getUri();

                        final String filePath = FileUtil.getPath(this.activity, uri);
                        if (filePath != null) {
                            File tempFile = new File(filePath);
                            selectedEntry.setFile(tempFile);
                        }
                    }
                    if (selectedEntry.getFile() != null && selectedEntry.getFile().isDirectory()) {
                        // The shortcut is skipped when ActivityStateUtil reports the activity
                        // unavailable, since the call casts the activity to MainActivity.
                        if (!ActivityStateUtil.isUnavailable(this.activity)) {
                            ((MainActivity) this.activity).addDesktopItem(
                                    new ViewItem(selectedEntry.getName(), "FileFolderIcon", "folder_icon", selectedEntry.getFile().getAbsolutePath(), ((MainActivity) this.activity).pager.getCurrentItem())
                                    , -1, null);
                        }
                    } else {
                        ToastUtil.makeText(this.activity, R.string.fm_select_for_shortcut, Toast.LENGTH_LONG).show();
                    }


                } else {
                    ToastUtil.makeText(this.activity, R.string.fm_select_for_shortcut, Toast.LENGTH_LONG).show();
                }
                openFolder(currentDir, null);

                adapter.selectionMode = false;
                adapter.notifyDataSetChanged();
                return;
            case 4:
                // Anchors the more menu to the action_more view in the selection bar.
                showMoreMenu(rootView.findViewById(R.id.action_more));
                return;
            // New folder. The dialog is not cancelable, and both buttons are first given no-op
            // listeners.
            case 5: {
                this.activity.getLayoutInflater();
                View dialogView = LayoutInflater.from(new ContextThemeWrapper(activity, R.style.MaterialDialogTheme_Neon)).inflate(R.layout.custom_alert_dialog_layout, null);
                AlertDialogBuilder builder = new AlertDialogBuilder(new ContextThemeWrapper(this.activity, R.style.MaterialDialogTheme_Neon));
                DialogParams params = (DialogParams) builder.params;
                params.title = getString(R.string.create_folder);
                params.cancelable = false;
                final EditText input = dialogView.findViewById(R.id.et_userName);
                final String hint = input.getContext().getString(R.string.enter_folder_name);
                TextInputLayout parentTil = null;
                ViewParent p = input.getParent();
                while (p != null) {
                    if (p instanceof TextInputLayout) {
                        parentTil = (TextInputLayout) p;
                        break;
                    }
                    p = p.getParent();
                }
                if (parentTil != null) {
                    parentTil.setHint(hint);
                } else {
                    input.setHint(hint);
                }
                params.contentView = dialogView;
                builder.setPositiveButton(android.R.string.ok, new NoopClickListener((byte) 5));
                builder.setNegativeButton(android.R.string.cancel, new NoopClickListener((byte) 6));
                AlertDialog dialog = builder.create();
                // AlertDialog.getButton returns the button only after show has created the views,
                // so the positive listener can only be swapped after this call.
                dialog.show();
                // the positive button validates the name itself instead of closing right away
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ClickActionHandler(this, input, dialog, (byte) 1));
                dialog.setOnDismissListener(new DismissListener(this, (byte) 2));
                // Selection mode and the flagged state are cleared, and the folder is reloaded
                // while the dialog is still open.
                adapter.selectionMode = false;
                adapter.flagged = false;
                openFolder(currentDir, null);
                adapter.notifyDataSetChanged();
                return;
            }
            case 6:
                // When not everything is selected, this selects every adapter entry and turns on
                // selection mode, flagged and paste mode. When everything is already selected, it
                // clears them all.
                if (!allSelected) {
                    adapter.selectionMode = true;
                    adapter.flagged = true;
                    pendingPasteMode = Boolean.TRUE;
                    for (int i = 0; i < adapter.entries.size(); i++) {
                        adapter.entries.get(i).setIsSelected(true);
                    }
                } else {
                    adapter.selectionMode = false;
                    adapter.flagged = false;
                    pendingPasteMode = Boolean.FALSE;
                    for (int i = 0; i < adapter.entries.size(); i++) {
                        adapter.entries.get(i).setIsSelected(false);
                    }
                }
                adapter.notifyDataSetChanged();
                return;
            case 7: {
                if (currentDir != null) {
                    // Unlike codes 0 and 1, this check runs on every Android version. Without a
                    // grant it requests access with code 50. With a grant it only reports that all
                    // files are already shown.
                    if (!(FileUtils.findPersistedDocumentFile(this.activity, currentDir) != null)) {
                        if (currentVolume != null) {
                            requestCurrentDirAccess(50);
                            return;
                        }
                        break;
                    }
                    ToastUtil.makeText(this.activity, R.string.fm_already_showing_all, Toast.LENGTH_LONG).show();
                    return;
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Handles one item per call: the first selected file is removed from selectedEntries, and the
     * rest stay there. An empty list does nothing. getRecycleBinFolder is re-read on every call.
     */
    public final void deleteNext() {
        recycleBinDir = FileUtils.getRecycleBinFolder();
        if (selectedEntries.size() == 0) {
            return;
        }

        File item = getFirstSelectedFile();
        selectedEntries.remove(0);
        MultiTypeHolder ops = this.fileOps;
        // Any item other than one named ".Recycle Bin" is put in the clipboard with mode 1.
        // MoveToTrashTask then runs with the current clipboard mode, the bin folder as its target
        // and fileOps.
        if (!item.getName().equals(".Recycle Bin")) {
            FileUtils.setClipboard(item, 1);
            // Soft delete: move to the in-app Recycle Bin instead of erasing
            new MoveToTrashTask(this, FileUtils.getClipboardMode(), ops).execute(new File[]{recycleBinDir});
            return;
        }
        // the bin itself is never moved to the bin
        ops.scheduleRefresh();
    }


    /**
     * Does nothing when loadingView is null. Showing the indicator also hides the empty state, so
     * the two are never visible together from this method.
     */
    public final void showLoading(boolean show) {
        if (loadingView != null) {
            loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show && emptyState != null) emptyState.setVisibility(View.GONE);
        }
    }


    /**
     * Image files open in ImageViewerActivity through the "image_path" extra. Every other file is
     * sent through a chooser as a content URI. Any exception along the way ends in an "unable to
     * open" toast.
     */
    public final void openFile(File file) {
        if (FileUtils.isImageFile(file)) {
            Intent intent = new Intent(activity, ImageViewerActivity.class);
            intent.putExtra("image_path", file.getAbsolutePath());
            startActivity(intent);

        } else {

            try {
                Context context = activity;

                Intent intent = new Intent();
                // Grants the receiving app read access to the content URI carried in the intent.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                String packageName = context.getPackageName();
                String providerAuthority = packageName + ".fileprovider";

                // Generate URI (content://)
                Uri uri = FileProvider.getUriForFile(context, providerAuthority, file);

                String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

                // An APK type switches the action to ACTION_INSTALL_PACKAGE; every other type uses
                // ACTION_VIEW.
                if (type != null && type.contains("application/vnd.android.package-archive")) {
                    intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
                } else {
                    intent.setAction(Intent.ACTION_VIEW);
                }

                intent.setDataAndType(uri, type != null ? type : "*/*");

                startActivity(Intent.createChooser(intent, getString(R.string.open_using)));
            } catch (Exception e) {
                ToastUtil.makeText(activity, R.string.fm_unable_to_open_file, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Opens a standard folder on the home volume and switches to the list view. When the folder is
     * missing, it is created under the external storage root with the name dirName, which points
     * at target only when target lies directly under that root.
     */
    public final void openStorageRoot(File target, String dirName) {
        clearSelection();
        currentVolume = getStorageHelper().getHomeDirectory();
        recyclerContainer.setVisibility(View.VISIBLE);
        scrollContainer.setVisibility(View.GONE);
        // A missing standard folder is created under the external storage root before it is opened.
        if (!target.exists()) {
            FileUtils.createDirectory(this.activity, Environment.getExternalStorageDirectory().getPath(), dirName);
        }
        openFolder(target, null);
        // getDrawable with a null theme loads the drawable without applying a theme.
        titleImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.filetype_dir, null));
        addressField.setText(target.getAbsolutePath());
    }

    /**
     * Closes the drawer, turns a place label into an English key and acts on that key. Each title
     * id is compared with both its current-locale text and its English text, and the first match
     * supplies the key. With no match the raw text is used.
     */
    public final void navigateToPlace(String raw) {
        closeDrawer();
        // Match against the English title so a localized label opens the same place.
        String key = raw;
        for (int id : HOME_TILE_TITLE_IDS) {
            String os = LauncherUtils.getEnglishResources(activity).getString(id);
            if (raw.equals(activity.getString(id)) || raw.equals(os)) {
                key = os;
                break;
            }
        }
        // "Images" and "Pictures" both open the pictures folder. Keys with no case leave the view
        // unchanged, but the title is still updated below.
        switch (key) {
            case "Home":
                clearSelection();
                scrollContainer.setVisibility(View.VISIBLE);
                recyclerContainer.setVisibility(View.GONE);
                titleImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_nfm_home_fm, null));
                addressField.setText(R.string.home);
                break;
            case "Downloads":
                openStorageRoot(FileUtils.getDownloadsFolder(), Environment.DIRECTORY_DOWNLOADS);
                break;
            case "Documents":
                openStorageRoot(FileUtils.getDocumentsFolder(), FileUtils.getDocumentsFolder().getName());
                break;
            case "Images":
            case "Pictures":
                openStorageRoot(FileUtils.getPicturesFolder(), Environment.DIRECTORY_PICTURES);
                break;
            case "Music":
                openStorageRoot(FileUtils.getMusicFolder(), Environment.DIRECTORY_MUSIC);
                break;
            case "Videos":
                openStorageRoot(FileUtils.getMoviesFolder(), Environment.DIRECTORY_MOVIES);
                break;
            case "DCIM":
                openStorageRoot(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM), Environment.DIRECTORY_DCIM);
                break;
            case "Desktop":
                // launcher pages only — close the explorer
                clearSelection();
                closeDrawerDelayed(false);
                break;
            case "Trash":
                clearSelection();
                // The bin counts as part of the home volume, and currentVolume is set before
                // openFolder, which returns to the home view when no volume is set.
                currentVolume = getStorageHelper().getHomeDirectory();
                recyclerContainer.setVisibility(View.VISIBLE);
                scrollContainer.setVisibility(View.GONE);
                openFolder(FileUtils.getRecycleBinFolder(), null);
                titleImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_nfm_trash_fm, null));
                addressField.setText(getString(R.string.recycle_bin));
                break;
            default:
                break;
        }
        // DCIM gets its own string. Every other title is built from raw rather than key, through
        // folderTitle.
        titleView.setText("DCIM".equals(key) ? getString(R.string.nfm_dcim) : folderTitle(this.activity, raw));
    }


    /**
     * Requires the fragment to be added and attached. Valid targets are directories, or, on the
     * USB volume, any path except usbRoot's parent. Inaccessible targets are rejected unless they
     * are on USB or are the bin folder itself. A rejected target hides the loading indicator and
     * shows the home view.
     */
    public final void openFolder(File dir, File changeToDir) {
        Activity activity = getActivity();
        if (!isAdded() || activity == null) return;
        if (dir == null || currentVolume == null || !(dir.isDirectory() || currentVolume.equals(usbRoot) && !(dir.equals(usbRoot.getParentFile())))
                || FileUtils.isInaccessible(dir) && (!currentVolume.equals(usbRoot) && !dir.getAbsolutePath().equals(FileUtils.getRecycleBinFolder().getAbsolutePath()))) {
            // Not an openable folder: go back to the root view.
            showLoading(false);
            showRoot();
            return;
        }
        if (changeToDir != null) {
            new File(changeToDir.getAbsolutePath());
        }

        // Any active search is cleared and its bar hidden before loading, so the new folder opens
        // unfiltered.
        if (searchField != null && searchField.getText().length() > 0) {
            searchField.setText("");
        }
        if (searchContainer != null && searchContainer.getVisibility() == View.VISIBLE) {
            hideSearch();
        }
        showLoading(true);
        // The incremented counter is captured as this load's generation.
        final int gen = ++refreshCounter;
        // Android 10 and below, off USB: DirectoryLoadTask runs on the thread pool, and this
        // method does not assign currentDir on this path.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && !currentVolume.equals(usbRoot)) {
            new DirectoryLoadTask(this, getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new File[]{dir});
            return;
        }
        // currentDir is updated before FolderLoadTask starts, so code running during the load
        // already sees the new folder.
        currentDir = dir;
        Activity act = this.activity;
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new FolderLoadTask(this, dir, act, gen, (byte) 3));
    }
    /**
     * A depth-first walk that appends every regular file below item to collectedFiles as a
     * path-based entry, recursing into everything else. The list is not cleared first. A null
     * item, or one whose listFiles returns null, adds nothing.
     */
    public final void collectFiles(File item) {
        if (item == null || item.listFiles() == null)
            return;
        File[] arr = item.listFiles();
        if(arr != null) {
            for (File itm : arr) {
                if (itm.isFile()) {
                    FileListEntry file = new FileListEntry(itm.getAbsolutePath());
                    collectedFiles.add(file);
                } else {
                    collectFiles(itm);
                }
            }
        }
    }


    /**
     * The DocumentFile version of collectFiles: it appends files to collectedFiles and recurses
     * into non-files. The recursion depth equals the folder nesting depth.
     */
    public final void collectDocuments(DocumentFile item) {
        if (item == null)
            return;
        for (DocumentFile itm : item.listFiles()) {
            if (itm.isFile()) {
                FileListEntry file = new FileListEntry(itm);
                collectedFiles.add(file);
            } else {
                collectDocuments(itm);
            }
        }
    }




    /**
     * Replaces selectedEntries with a new list of the adapter entries flagged as selected, in list
     * order.
     */
    public final void collectSelected() {
        selectedEntries = new ArrayList<>();
        for (int i = 0; i < adapter.entries.size(); i++) {
            if (adapter.entries.get(i).isSelected()) {
                FileListEntry custFile = adapter.entries.get(i);
                selectedEntries.add(custFile);
            }
        }
    }

    /**
     * Shows the home screen and hides the folder list, then resets the header to Home.
     */
    public final void showRoot() {
        scrollContainer.setVisibility(View.VISIBLE);
        recyclerContainer.setVisibility(View.GONE);
        showHomeHeader();
    }

    /**
     * The activity must be a MainActivity. revealHomeScreen runs first, and DispatchRunnable2
     * follows 400 ms later on the root view, carrying resetToHome.
     */
    public final void closeDrawerDelayed(boolean resetToHome) {
        ((MainActivity) activity).revealHomeScreen();
        rootView.postDelayed(new DispatchRunnable2((byte) 0, this, resetToHome), 400L);
    }

    public final void showHomeHeader() {
        addressField.setText(getString(R.string.home));
        titleView.setText(getString(R.string.home));
        titleImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_nfm_home_fm, null));
    }

    /**
     * Clears the flags in both entry lists, turns off selection mode and flagged, and redraws the
     * list when an adapter exists.
     */
    public final void resetSelection() {
        clearSelection();
        clearAllSelections();
        if (adapter != null) {
            adapter.flagged = false;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Goes one level up, or back to the home view at the filesystem root, at the bin, or at the
     * root of the current volume. Selection mode is always left first.
     */
    public final void navigateUp() {
        if (rootView != null) {
            // Hides the empty state; because updateEmptyState(false) calls
            // updateHiddenFilesBanner(true), the hidden-files banner may appear for the folder
            // being left.
            updateEmptyState(false);
            // a pending paste targets the folder we leave; drop it
            if (adapter.selectionMode && adapter.flagged && pendingPasteMode) {
                pendingPasteMode = Boolean.FALSE;
            }
            adapter.selectionMode = false;
            adapter.flagged = false;
            adapter.notifyDataSetChanged();
            if (!currentDir.getAbsolutePath().equals("/")) {
                if (currentDir != null) {
                    String binPath = FileUtils.getRecycleBinFolder().getAbsolutePath();
                    String current = currentDir.getAbsolutePath();
                    // Both spellings of the bin path lead back to the home view rather than to the
                    // bin's parent.
                    if (current.equals(binPath) || current.equals(binPath.replace(Environment.getExternalStorageDirectory().getAbsolutePath(), "/sdcard"))) {
                        scrollContainer.setVisibility(View.VISIBLE);
                        recyclerContainer.setVisibility(View.GONE);
                        showHomeHeader();
                        return;
                    }
                }
                // sameFile compares canonical paths, so the volume root is recognized even under
                // another spelling of its path, and leaving it returns to the home view.
                if (currentVolume == null || currentDir == null || !sameFile(currentDir, currentVolume)) {
                    if (currentDir != null && currentDir.getParentFile() != null) {
                        // The header is updated only when the parent can be listed, or when on
                        // USB. openFolder can still reject the parent afterwards and show the home
                        // view.
                        if (currentVolume != null && currentVolume.equals(usbRoot)
                                || currentDir.getParentFile().isDirectory() && !FileUtils.isInaccessible(currentDir.getParentFile())) {
                            String parentPath = currentDir.getParentFile().getAbsolutePath();
                            // Example: the parent "/storage/emulated/0/.Recycle Bin/photos" splits
                            // on "/." into "/storage/emulated/0" and "Recycle Bin/photos". The
                            // address becomes ".Recycle Bin/photos", with ".Recycle Bin" replaced
                            // by the localized bin label. More than two parts means another "/."
                            // segment, such as a hidden subfolder, and then the title keeps the
                            // plain folder name.
                            if (parentPath.contains(".Recycle Bin")) {
                                String[] apString = parentPath.split("/\\.");
                                String textToBeSet = "." + apString[1];
                                if (apString.length > 2) {
                                    titleView.setText(currentDir.getParentFile().getName());
                                } else {
                                    titleView.setText(currentDir.getParentFile().getName().replace(".Recycle Bin", getString(R.string.recycle_bin)));
                                }
                                addressField.setText(textToBeSet.replace(".Recycle Bin", getString(R.string.recycle_bin)));
                                titleImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.recycle_bin, null));
                            } else {
                                titleView.setText(currentDir.getParentFile().getName());
                                addressField.setText(currentDir.getParentFile().getAbsolutePath());
                                titleImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.filetype_dir, null));
                            }
                        }
                    }
                    if (currentDir.getAbsolutePath().equals("/")) {
                        return;
                    }
                    // The folder being left is passed as changeToDir.
                    openFolder(currentDir.getParentFile(), currentDir);
                    return;
                }
            }
            scrollContainer.setVisibility(View.VISIBLE);
            recyclerContainer.setVisibility(View.GONE);
            showHomeHeader();
        }
    }


    /**
     * Takes the first selected file and removes it. The message names that file, or uses the
     * plural text when more entries remain. An empty selection does nothing.
     */
    public final void confirmDelete() {
        if (selectedEntries.size() == 0) {
            return;
        }
        File item = getFirstSelectedFile();
        selectedEntries.remove(0);
        boolean multiple = selectedEntries.size() > 0;
        String title = multiple ? getString(R.string.confirm_all_delete) : getString(R.string.confirm_delete, item.getName());

        AlertDialogBuilder builder = new AlertDialogBuilder(new ContextThemeWrapper(getActivity(), R.style.MaterialDialogTheme_Neon));
        DialogParams params = (DialogParams) builder.params;
        params.message = title;
        params.cancelable = false;
        File fileToBeDeleted = item;
        // ConfirmActionListener receives deleteCallback and the file. The dialog cannot be
        // dismissed by touching outside it, so it ends only through OK or Cancel.
        builder.setPositiveButton(android.R.string.ok, new ConfirmActionListener(this, deleteCallback, fileToBeDeleted));
        builder.setNegativeButton(android.R.string.cancel, new OkClickListener(this, (byte) 0));
        builder.setTitle(R.string.confirm);
        Dialog dialog = builder.create();
        dialog.show();
        dialog.setOnDismissListener(new DismissListener(this, (byte) 0));
    }

    /**
     * Opens a tapped entry. An inaccessible entry shows an access-denied dialog naming it. A
     * directory first updates the address, icon and title and then calls openFolder. A readable
     * file goes to openFile.
     */
    public final void openEntry(File itemFile) {
        updateEmptyState(false);
        if (FileUtils.isInaccessible(itemFile)) {
            AlertDialogBuilder builder = new AlertDialogBuilder(new ContextThemeWrapper(this.activity, R.style.MaterialDialogTheme_Neon));
            ((DialogParams) builder.params).title = getString(R.string.access_denied);
            ((DialogParams) builder.params).message = getString(R.string.cant_open_dir, itemFile.getName());
            builder.show();
            return;
        }
        if (itemFile.isDirectory()) {
            String directoryPath = itemFile.getAbsolutePath();
            if (directoryPath.contains(".Recycle Bin")) {
                // Example: "/storage/emulated/0/.Recycle Bin/docs" gives ".Recycle Bin/docs",
                // shown as the bin label followed by "/docs". Both branches set the same text.
                String[] apString = directoryPath.split("/\\.");
                String textToBeSet = "." + apString[1];
                if (apString.length > 2) {
                    addressField.setText(textToBeSet.replace(".Recycle Bin", getString(R.string.recycle_bin)));
                } else {
                    addressField.setText(textToBeSet.replace(".Recycle Bin", getString(R.string.recycle_bin)));
                }
                // Places the caret at the end of the address so the deepest folder stays in view.
                addressField.setSelection(addressField.getText().length());
                titleImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.recycle_bin, null));
            } else {
                addressField.setText(itemFile.getAbsolutePath());
                addressField.setSelection(itemFile.getAbsolutePath().length());
                titleImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.filetype_dir, null));
            }
            titleView.setText(itemFile.getName());
            openFolder(itemFile, null);
            return;
        }
        if (!FileUtils.isInaccessible(itemFile) && !itemFile.isDirectory()) {
            openFile(itemFile);
        }
    }


    /**
     * Ignores positions outside the adapter list. A protected entry can be deselected but not
     * newly selected. flagged then mirrors allVisibleSelected. Removing the last selection resets
     * selection mode; otherwise the single-selection fields are refreshed and only this row is
     * redrawn.
     */
    public final void toggleSelection(int position) {
        if(adapter != null && position >= 0
                && position < adapter.entries.size()) {
            FileListEntry entry = adapter.entries.get(position);
            if (entry.isSelected() || !entry.isProtected()) {
                entry.setIsSelected(!entry.isSelected());
                adapter.flagged = allVisibleSelected();
                if (getSelectedEntries().isEmpty()) {
                    resetSelection();
                    return;
                }
                resolveSingleSelection();
                adapter.notifyItemChanged(position);
            }
        }
    }

    public final void requestMainActivityUi() {
        // Does nothing when the host is not a MainActivity.
        if (activity instanceof MainActivity) ((MainActivity) activity).applySystemUiMode();
    }

    /**
     * selectedEntries must be non-empty, because get(0) throws on an empty list. A document-only
     * entry is resolved through FileUtil.getPath, and an entry with no resolvable path gives null.
     */
    public final File getFirstSelectedFile() {
        FileListEntry itemFile = selectedEntries.get(0);
        if (itemFile.getFile() != null) {
            return selectedEntries.get(0).getFile();
        }

        Uri tempUri = itemFile.getDocumentFile().getUri();
        String filePath = FileUtil.getPath(this.activity, tempUri);
        if (filePath != null) {
            return new File(filePath);
        } else {
            return null;
        }
    }

    /**
     * Uses substring containment, checking home, then the SD card, then USB, and the first match
     * wins. Example: if the home directory were "/storage/emulated/0", "/storage/emulated/0/Music"
     * would return home. A path under none of them returns null.
     */
    public final File findRootFor(String path) {
        if (path.contains(getStorageHelper().getHomeDirectory().getAbsolutePath())) {
            return getStorageHelper().getHomeDirectory();
        }
        if (sdCardRoot != null && path.contains(sdCardRoot.getAbsolutePath())) {
            return sdCardRoot;
        }
        if (usbRoot != null && path.contains(usbRoot.getAbsolutePath())) {
            return usbRoot;
        }
        return null;
    }

    public final void hideSearch() {
        // Does nothing unless both the container and the field exist. Focus is cleared before the
        // keyboard is hidden, and the normal header returns afterwards.
        if (searchContainer != null && searchField != null) {
            searchField.clearFocus();
            FileUtils.hideKeyboard(this.activity, searchField);
            searchContainer.setVisibility(View.GONE);
            if (headerNormal != null) headerNormal.setVisibility(View.VISIBLE);
        }
    }

    public final void clearSearch() {
        // Emptying the text fires the search field's TextWatcherAdapter before the bar is hidden.
        if (searchField != null && searchField.getText().length() > 0) {
            searchField.setText("");
        }
        hideSearch();
    }

    /**
     * Synchronized on this fragment, so a thread calling it sees the helper stored by onCreateView
     * once that call has finished.
     */
    public final synchronized MultiTypeHolder getStorageHelper() {
        return storageHelper;
    }

    /**
     * Builds a fresh list on each call and never touches selectedEntries. It is empty when there
     * is no adapter or entry list.
     */
    public final ArrayList<FileListEntry> getSelectedEntries() {
        ArrayList<FileListEntry> out = new ArrayList<>();
        if (adapter != null) {
            List<FileListEntry> entries = adapter.entries;
            if (entries != null) {
                for (FileListEntry e : entries)
                    if (e.isSelected()) out.add(e);
            }
        }
        return out;
    }


    /** Filters the loaded entries by the search text into the visible list. */
    public final void applySearchFilter() {
        // Requires visibleEntries and the adapter. The query is trimmed and lower-cased in the
        // default locale, and names match by substring. Example: " Rep " becomes "rep" and matches
        // "Report.PDF". String.valueOf turns a null name into "null" instead of throwing.
        if (visibleEntries != null && adapter != null) {
            String query = searchField != null
                    ? searchField.getText().toString().trim().toLowerCase(Locale.getDefault()) : "";
            visibleEntries.clear();
            if (query.isEmpty()) {
                visibleEntries.addAll(allEntries);
            } else {
                for (FileListEntry entry : allEntries) {
                    if (String.valueOf(entry.getName()).toLowerCase(Locale.getDefault()).contains(query)) {
                        visibleEntries.add(entry);
                    }
                }
            }
            // Three outcomes. Matches hide the empty state. A query with no matches in a non-empty
            // folder shows the search-empty state. An empty folder shows the normal empty state.
            if (!visibleEntries.isEmpty()) {
                updateEmptyState(false);
            } else if (!query.isEmpty() && !allEntries.isEmpty()) {
                updateHiddenFilesBanner(false);
                if (emptyState != null) {
                    emptyState.setVisibility(View.VISIBLE);
                    ImageView icon = rootView.findViewById(R.id.iv_empty_state);
                    if (icon != null) {
                        icon.setImageResource(R.drawable.ic_nfm_search);
                        // The search state tints the icon and scales it to 0.6; updateEmptyState
                        // restores the scale and removes the tint.
                        icon.setImageTintList(ColorStateList.valueOf(this.activity.getColor(R.color.nfm_text_secondary)));
                        icon.setScaleX(0.6f);
                        icon.setScaleY(0.6f);
                    }
                    emptyTitle.setText(R.string.nfm_no_matches);
                    emptyDetail.setVisibility(View.GONE);
                    emptyAction.setVisibility(View.GONE);
                }
            } else {
                updateEmptyState(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public final void applySort(String field, boolean descending) {
        // field and descending reach the sort only through these preferences, since SortComparator
        // receives only the activity. apply updates the in-memory values at once and writes to
        // disk later.
        prefs.edit().putString("sort.field", field).putString("sort.dir", descending ? "desc" : "asc").apply();
        try {
            Collections.sort(allEntries, new SortComparator(this.activity));
        } catch (IllegalArgumentException e) {
            Log.w("FileListFragment", "Could not sort the folder", e);
        }
        applySearchFilter();
    }


    /**
     * true shows the generic "paste all" question. Otherwise the question names the FileUtils
     * clipboard file, and without one it shows a toast and opens no dialog. The dialog cannot be
     * cancelled, and OK goes to OkClickListener with code 2.
     */
    public final void confirmPaste(final Boolean isAllOperationMode) {
        AlertDialogBuilder builder = new AlertDialogBuilder(new ContextThemeWrapper(this.activity, R.style.MaterialDialogTheme_Neon));
        final String question;
        if (isAllOperationMode) {
            question = this.activity.getString(R.string.confirm_paste_all);

        } else {
            if (FileUtils.getClipboardFile() != null) {
                question = this.activity.getString(R.string.confirm_paste_text, FileUtils.getClipboardFile().getName());
            } else {
                ToastUtil.makeText(this.activity, R.string.fm_select_to_paste, Toast.LENGTH_LONG).show();
                return;
            }
        }
        String title = getString(R.string.confirm);
        DialogParams params = (DialogParams) builder.params;
        params.title = title;
        params.message = question;
        params.cancelable = false;
        builder.setPositiveButton(android.R.string.ok, new OkClickListener(this, (byte) 2));
        builder.setNegativeButton(android.R.string.cancel, new NoopClickListener((byte) 7));
        Dialog dialog = builder.create();
        dialog.show();
        dialog.setOnDismissListener(new DismissListener(this, (byte) 4));
    }

    /**
     * Records "paste" first. Without a grant for currentDir it fills currentVolume if needed and
     * requests access with code 20. With a grant, executePendingOperation confirms the paste at
     * once. No Android version is checked here.
     */
    public final void pasteItems() {
        pendingOperation = "paste";

        if (!(FileUtils.findPersistedDocumentFile(this.activity, currentDir) != null)) {
            if (currentVolume == null) {
                currentVolume = findRootFor(currentDir.getAbsolutePath());
            }
            requestCurrentDirAccess(20);
            return;
        }
        executePendingOperation();
    }

    /** Pastes the staged clipboard into the current folder. */
    public final void pasteFromClipboard() {
        // Refused silently inside the bin. Otherwise it rebuilds the FileUtils clipboard from
        // clipboardFile, using mode 1 for cut and 0 for copy. It copies clipboardEntries into
        // selectedEntries so the multi-item prompt is chosen correctly, then runs the paste action
        // and refreshes the bars.
        if (clipboardHasItems && clipboardFile != null) {
            if (isInRecycleBin()) return;
            FileUtils.setClipboard(clipboardFile, clipboardIsCut ? 1 : 0);
            selectedEntries = new ArrayList<>(clipboardEntries);
            cutFlag = clipboardIsCut;
            pendingPasteMode = Boolean.TRUE;
            handleMenuAction(2);
            updateActionBar();
            return;
        }
        ToastUtil.makeText(activity, R.string.fm_select_to_paste, Toast.LENGTH_SHORT).show();
    }

    /** Resumes the operation that was waiting for folder access. */
    public final void executePendingOperation() {
        // A null or empty name does nothing. "delete" needs a non-empty selection, confirms inside
        // the bin and otherwise moves items to the bin, and clears the name only then. "cut" calls
        // cutSelected and leaves the name as it is. "paste" confirms and clears the name when a
        // selection list exists.
        String op = pendingOperation;
        if (op != null && !op.isEmpty()) {
            switch (op) {
                case "delete":
                    if (selectedEntries != null && !selectedEntries.isEmpty()) {
                        if (isInRecycleBin()) {
                            confirmDelete();
                        } else {
                            deleteNext();
                        }
                        pendingOperation = "";
                    }
                    break;
                case "cut":
                    cutSelected();
                    return;
                case "paste":
                    if (selectedEntries != null) {
                        confirmPaste(selectedEntries.size() > 0);
                        pendingOperation = "";
                        return;
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /** True for a Downloads folder directly under the current volume or shared storage. */
    public final boolean isDownloadsProtected(File dir) {
        // Environment.DIRECTORY_DOWNLOADS is "Download", matched exactly. Example: a "Download"
        // folder whose parent is the external storage root or the current volume is protected,
        // while ".../Music/Download" is not.
        if (dir == null || !Environment.DIRECTORY_DOWNLOADS.equals(dir.getName())) return false;
        File parent = dir.getParentFile();
        return parent != null
                && (currentVolume != null && sameFile(parent, currentVolume)
                    || sameFile(parent, Environment.getExternalStorageDirectory()));
    }

    /** Shows/hides the "hidden files" banner for the current dir on
     *  Android 11+ when the folder isn't accessible. */
    public final void updateHiddenFilesBanner(boolean showBannerForThisFolder) {
        if (hiddenFilesBar == null) return;
        // Hidden when the caller passes false, below Android 11, with no current folder, or when a
        // grant exists. Only a folder without a grant on Android 11 and above shows it.
        if (!showBannerForThisFolder || Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q
                || currentDir == null || (FileUtils.findPersistedDocumentFile(this.activity, currentDir) != null)) {
            hiddenFilesBar.setVisibility(View.GONE);
            return;
        }
        hiddenFilesBar.setVisibility(View.VISIBLE);
        // The Downloads folder gets an open_in_files action. A volume root gets locked text with
        // no action. Any other folder gets an allow_this_folder action through ButtonClickListener
        // with code 15.
        if (isDownloadsProtected(currentDir)) {
            hiddenFilesText.setText(R.string.files_in_downloads_hidden);
            hiddenFilesAction.setText(R.string.open_in_files);
            hiddenFilesAction.setVisibility(View.VISIBLE);
            hiddenFilesAction.setOnClickListener(new ButtonClickListener(this, (byte) 14));
        } else if ((currentVolume != null && sameFile(currentDir, currentVolume))
                || isDownloadsProtected(currentDir)) {
            // volume root: no per-folder grant offered
            hiddenFilesText.setText(R.string.files_partly_hidden_locked);
            hiddenFilesAction.setVisibility(View.GONE);
        } else {
            hiddenFilesText.setText(R.string.files_partly_hidden);
            hiddenFilesAction.setText(R.string.allow_this_folder);
            hiddenFilesAction.setVisibility(View.VISIBLE);
            hiddenFilesAction.setOnClickListener(new ButtonClickListener(this, (byte) 15));
        }
    }

    /**
     * sdCardRoot must be non-null, since its name is placed in the message. The dialog cannot be
     * cancelled and has only an OK button, handled by OkClickListener with code 1.
     */
    public final void showSdPermissionDialog() {
        AlertDialogBuilder alertDialog = new AlertDialogBuilder(new ContextThemeWrapper(this.activity, R.style.MaterialDialogTheme_Neon));
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(this.activity, R.style.MaterialDialogTheme_Neon));
        View dialogView = inflater.inflate(R.layout.custom_info_alert_dialog_layout, null);
        ImageView iv = dialogView.findViewById(R.id.iv_usernameInfo);
        DialogParams params = (DialogParams) alertDialog.params;
        params.cancelable = false;
        params.contentView = dialogView;
        alertDialog.setTitle(R.string.fm_permission_required);
        params.message = params.context.getString(R.string.fm_select_sd_root, sdCardRoot.getName());
        iv.setImageResource(R.drawable.sd_card_image);
        alertDialog.setPositiveButton(android.R.string.ok, new OkClickListener(this, (byte) 1));
        Dialog dialog = alertDialog.create();
        dialog.show();
        dialog.setOnDismissListener(new DismissListener(this, (byte) 3));
    }

    public final void refreshAfterAction() {
        // Does nothing unless both currentDir and currentVolume are set. With a grant it reloads
        // the folder; without one it requests access with code 50, on any Android version.
        if (this.currentDir != null && currentVolume != null) {
            if ((FileUtils.findPersistedDocumentFile(this.activity, currentDir) != null)) {
                refreshCurrent();
                return;
            }
            requestCurrentDirAccess(50);
        }
    }

    public final boolean isInRecycleBin() {
        // Checks the address text first: the localized bin label, that label followed by "/", or a
        // raw "Recycle Bin" or ".Recycle Bin" prefix. Example: openEntry writes the bin label
        // followed by "/photos", which matches the prefix test.
        String bin = addressField != null ? addressField.getText().toString() : "";
        String binName = getString(R.string.recycle_bin);
        // the bin itself, its children, and paths written with the raw folder name
        if (bin.equals(binName) || bin.startsWith(binName + "/") || bin.startsWith("Recycle Bin") || bin.startsWith(".Recycle Bin")) {
            return true;
        }
        // Otherwise the list must be visible, and the current path must contain ".Recycle Bin" or
        // lie under either spelling of the bin path.
        return currentDir != null && recyclerContainer != null && recyclerContainer.getVisibility() == View.VISIBLE
                && (currentDir.getAbsolutePath().contains(".Recycle Bin")
                || relativeToStorage(currentDir.getAbsolutePath()) != null);
    }


    public final void showPopupMenu(View anchor, ArrayList<PopupMenuItem> items) {
        // Gives up quietly when the anchor is detached, the activity is finishing or destroyed,
        // the item list is empty or there is no root view. Any earlier popup is dismissed first.
        if (anchor == null || activity == null || activity.isFinishing()
                || activity.isDestroyed() || !anchor.isAttachedToWindow()
                || items.isEmpty() || rootView == null) return;
        dismissPopup();

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(0, dpToPx(8), 0, dpToPx(8));

        // The card clips its children to the rounded outline, so dividers are
        // views inside the layout.
        ScrollView sv = new ScrollView(activity);
        sv.setBackgroundResource(R.drawable.search_widget_bg);
        sv.setClipToOutline(true);
        sv.setVerticalScrollBarEnabled(false);
        sv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        sv.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View host = anchor.getRootView();
        int margin = dpToPx(8);
        // Width is 260 dp, capped at the host width minus 8 dp on each side. Example: a host 720
        // px wide at density 2 gives min(520, 704) = 520 px. The last constructor argument makes
        // the window focusable.
        int popupW = Math.min(dpToPx(260), host.getWidth() - margin * 2);
        PopupWindow pw = new PopupWindow(sv, popupW, WindowManager.LayoutParams.WRAP_CONTENT, true);
        pw.setOutsideTouchable(true);
        pw.setElevation(getResources().getDimension(R.dimen.blur_size_click_shadow));
        pw.setAnimationStyle(R.style.PopupAnimation);

        LayoutInflater inflater = LayoutInflater.from(activity);
        int danger = activity.getColor(R.color.nfm_danger);
        boolean first = true;
        for (PopupMenuItem item : items) {
            // A divider is drawn above an item flagged separator, except when that item is first.
            if (item.separator && !first) {
                View line = new View(activity);
                line.setBackgroundColor(activity.getColor(R.color.nfm_line));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dpToPx(1)));
                lp.setMargins(dpToPx(16), dpToPx(4), dpToPx(16), dpToPx(4));
                root.addView(line, lp);
            }
            View row = inflater.inflate(R.layout.nfm_menu_row, root, false);
            ImageView icon = row.findViewById(R.id.iv_menu_icon);
            TextView label = row.findViewById(R.id.tv_menu_label);
            icon.setImageResource(item.icon);
            label.setText(item.label);
            if (item.danger) {
                label.setTextColor(danger);
                icon.setImageTintList(ColorStateList.valueOf(danger));
            }
            row.findViewById(R.id.iv_menu_check).setVisibility(item.checked ? View.VISIBLE : View.GONE);
            // The check mark's accent tint is applied after the danger tint, so a checked item
            // shows the accent colour.
            if (item.checked) {
                icon.setImageTintList(ColorStateList.valueOf(activity.getColor(R.color.nfm_accent)));
            }
            // Disabled rows get no click listener and are drawn at 38% opacity.
            if (item.enabled) {
                row.setOnClickListener(new ClickHandler(pw, item, (byte) 7));
            } else {
                row.setEnabled(false);
                row.setAlpha(0.38f);
            }
            root.addView(row);
            first = false;
        }

        pw.setOnDismissListener(new PopupDismissListener(this, pw, anchor));

        // measure at the final width; flip above the anchor when below is too tight
        root.measure(View.MeasureSpec.makeMeasureSpec(popupW, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupH = root.getMeasuredHeight();
        int[] loc = new int[2];
        anchor.getLocationInWindow(loc);
        int[] rootLoc = new int[2];
        rootView.getLocationInWindow(rootLoc);
        int sideMargin = dpToPx(4);
        int topLimit = rootLoc[1] + margin;
        // The usable band runs from the top of the root view to the lower of the host bottom and
        // the root view bottom, inset by 8 dp at each end.
        int bottomLimit = Math.min(host.getHeight(), rootView.getHeight() + rootLoc[1]) - margin;
        int spaceBelow = bottomLimit - (loc[1] + anchor.getHeight()) - sideMargin;
        int spaceAbove = loc[1] - sideMargin - topLimit;
        // The popup goes above the anchor only when it does not fit below and more space exists
        // above. Example: a 600 px popup with 300 px below and 900 px above opens above. With 300
        // px below and 250 px above it stays below, is clamped to 300 px and scrolls.
        boolean above = spaceBelow < popupH && spaceAbove > spaceBelow;
        int popupHeight = above ? spaceAbove : spaceBelow;
        if (popupHeight > 0 && popupH > popupHeight) {
            pw.setHeight(popupHeight);  // scroll instead of clipping off-window
            popupH = popupHeight;
        }
        int anchorX = loc[0];
        // Aligns the popup's right edge with the anchor's right edge, limited by the host edge and
        // the margin. Example: an anchor at x 600 with width 96, in a 720 px host with a 16 px
        // margin, gives min(696, 704) - 520 = 176.
        int x = Math.min(anchorX + anchor.getWidth(), host.getWidth() - margin) - popupW;
        x = Math.max(margin, x);
        int y = above ? loc[1] - sideMargin - popupH : loc[1] + anchor.getHeight() + sideMargin;
        popupWindow = pw;
        // The popup is stored in this fragment and also as a weak reference in FileUtils.popupRef,
        // which does not keep it from being collected.
        FileUtils.popupRef = new WeakReference<>(pw);
        pw.showAtLocation(host, Gravity.TOP | Gravity.START, x, y);
    }

    public final void dismissPopup() {
        // The field is cleared before dismissing, so a call made during dismissal finds nothing to
        // dismiss. An IllegalArgumentException from a detached window is ignored.
        PopupWindow window = popupWindow;
        popupWindow = null;
        if (window != null && window.isShowing()) {
            try {
                window.dismiss();
            } catch (IllegalArgumentException e) {
                // window already detached
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        // Handles only request code 11. When the result is OK, the selected bookmark path from the
        // extra is opened with openFolder.
        switch (requestCode) {
            case 11:
                if (resultCode == Activity.RESULT_OK) {
                    String temp = resultIntent.getStringExtra("net.appositedesigns.fileexplorer.extra.SELECTED_BOOKMARK");
                    File file = new File(temp);
                    openFolder(file, null);
                }
        }

    }

    public final int dpToPx(float dp) {
        // Rounds to the nearest pixel. Example: 8 dp at density 2.75 is 22 px.
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    public final void closeDrawer() {
        // Only an undocked drawer that is currently open gets closed.
        if (drawer != null && !placesDocked) {
            if (placesPanel != null && drawer.isDrawerOpen(placesPanel)) {
                drawer.closeDrawer(placesPanel);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // Back leaves selection mode first. When the address shows the Home label it closes the
        // explorer, when it shows the more_apps label it returns to the home view, and otherwise
        // it goes up one level. These tests compare the displayed text with localized strings.
        if (id == R.id.back_btn) {
            if (adapter != null && adapter.selectionMode) {
                resetSelection();
            } else if ((addressField.getText().toString().equals(getString(R.string.home)))) {
                closeDrawerDelayed(true);
            } else if ((addressField.getText().toString().equals(getString(R.string.more_apps)))) {
                showRoot();
            } else {
                navigateUp();
            }
        } else if (id == R.id.cross_btn) {
            closeDrawerDelayed(true);
        } else if (id == R.id.iv_menu) {
            if (drawer != null && !placesDocked && placesPanel != null) drawer.openDrawer(placesPanel);
        } else if (id == R.id.iv_more) {
            // overflow for the current folder
            if (moreIcon != null && adapter != null) {
                // Builds the folder overflow. New folder and paste are disabled in the bin, paste
                // also needs a staged clipboard, and select all needs at least one entry. Show
                // hidden is checked from the "showHidden" preference, and show all files appears
                // only on Android 11 and above.
                boolean inBin = isInRecycleBin();
                ArrayList<PopupMenuItem> items = new ArrayList<>();
                PopupMenuItem pmiNewFolder = new PopupMenuItem(R.drawable.ic_nfm_new_folder, getString(R.string.new_folder), new FileListTask(this, (byte) 0));
                pmiNewFolder.enabled = !inBin;
                items.add(pmiNewFolder);
                PopupMenuItem pmiPaste = new PopupMenuItem(R.drawable.ic_nfm_paste, getString(R.string.paste), new FileListTask(this, (byte) 1));
                pmiPaste.enabled = clipboardHasItems && !inBin;
                items.add(pmiPaste);
                PopupMenuItem pmiSelectAll = new PopupMenuItem(R.drawable.ic_nfm_select_all, getString(R.string.select_all), new FileListTask(this, (byte) 2));
                pmiSelectAll.enabled = adapter.entries.size() > 0;
                items.add(pmiSelectAll);
                PopupMenuItem pmiSort = new PopupMenuItem(R.drawable.ic_nfm_sort, getString(R.string.nfm_sort_by), new FileListTask(this, (byte) 3));
                pmiSort.separator = true;
                items.add(pmiSort);
                PopupMenuItem pmiShowHidden = new PopupMenuItem(R.drawable.ic_nfm_visibility, getString(R.string.nfm_show_hidden), new FileListTask(this, (byte) 4));
                pmiShowHidden.checked = PreferenceManager.getDefaultSharedPreferences((Activity) getStorageHelper().target).getBoolean("showHidden", false);
                items.add(pmiShowHidden);
                items.add(new PopupMenuItem(R.drawable.ic_nfm_location, getString(R.string.nfm_go_to), new FileListTask(this, (byte) 5)));
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    PopupMenuItem pmiAllFiles = new PopupMenuItem(R.drawable.ic_nfm_lock_open, getString(R.string.show_all_files), new FileListTask(this, (byte) 6));
                    pmiAllFiles.separator = true;
                    items.add(pmiAllFiles);
                }
                showPopupMenu(moreIcon, items);
            }
        } else if (id == R.id.address) {
            // currentDir must be non-null here. The go-to dialog opens prefilled with the current
            // absolute path, and OK passes the text to ConfirmActionListener with a
            // MultiRoleHolder.
            final String curr = currentDir.getAbsolutePath();
            MultiRoleHolder gotoHandler = new MultiRoleHolder(this, (byte) 9);
            Activity activity = getActivity();

            final ContextThemeWrapper themedContext = new ContextThemeWrapper(activity, R.style.MaterialDialogTheme_Neon);
            final AlertDialogBuilder builder = new AlertDialogBuilder(themedContext);
            DialogParams params = (DialogParams) builder.params;
            ContextThemeWrapper dialogContext = params.context;

            // inflate using a parent so layout_width="match_parent" applies
            final View dialogView = LayoutInflater.from(dialogContext).inflate(
                    R.layout.custom_alert_dialog_layout,
                    new FrameLayout(dialogContext),
                    false
            );

            final EditText input1 = (EditText) dialogView.findViewById(R.id.et_userName);
            // A URI-style, single-line field, so Enter does not add new lines to the path.
            input1.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
            input1.setSingleLine();

            final String hint = input1.getContext().getString(R.string.enter_path);

            TextInputLayout parentTil = null;
            ViewParent pp = input1.getParent();
            while (pp != null) {
                if (pp instanceof TextInputLayout) {
                    parentTil = (TextInputLayout) pp;
                    break;
                }
                pp = pp.getParent();
            }

            if (parentTil != null) {
                parentTil.setHint(hint);
            } else {
                input1.setHint(hint);
            }
            params.title = getString(R.string.goto_path);
            params.contentView = dialogView;

            builder.setPositiveButton(android.R.string.ok,
                    new ConfirmActionListener(input1, this, gotoHandler));
            builder.setNegativeButton(android.R.string.cancel,
                    new CancelClickListener(this, input1, (byte) 1));
            input1.setText(curr);

            final Dialog dialog = builder.create();

            dialog.show();
            dialog.setOnDismissListener(new DismissListener(this, (byte) 5));
        } else if (id == R.id.tv_local_c_drive) {
            // The C drive row opens the home directory as its own volume. The tv_ variant closes
            // the drawer first; the ll_ variant, from the home screen, does not need to.
            closeDrawer();
            clearSelection();
            currentVolume = getStorageHelper().getHomeDirectory();
            openFolder(getStorageHelper().getHomeDirectory(), null);
            scrollContainer.setVisibility(View.GONE);
            recyclerContainer.setVisibility(View.VISIBLE);
            titleView.setText(R.string.local_disk_c);
            addressField.setText(R.string.local_disk_c);
            titleImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_storage_fm, null));
        } else if (id == R.id.ll_c_drive) {
            clearSelection();
            currentVolume = getStorageHelper().getHomeDirectory();
            openFolder(getStorageHelper().getHomeDirectory(), null);
            scrollContainer.setVisibility(View.GONE);
            recyclerContainer.setVisibility(View.VISIBLE);
            titleView.setText(R.string.local_disk_c);
            addressField.setText(R.string.local_disk_c);
            titleImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_storage_fm, null));
        } else if (id == R.id.tv_local_d_drive) {
            closeDrawer();
            clearSelection();
            // The D drive uses the SD card root, or the USB root when there is no SD card, and
            // that root must exist. The label comes from localDDrive, falling back to the
            // local_disk_d string when it is empty.
            File root = sdCardRoot;
            if (root == null) {
                root = usbRoot;
            }
            if (root != null && root.exists()) {
                currentVolume = root;
                openFolder(root, null);
                scrollContainer.setVisibility(View.GONE);
                recyclerContainer.setVisibility(View.VISIBLE);
                String label = localDDrive.getText().toString();
                if (!label.isEmpty()) {
                    titleView.setText(label);
                    addressField.setText(label);
                } else {
                    titleView.setText(getString(R.string.local_disk_d));
                    addressField.setText(getString(R.string.local_disk_d));
                }
                titleImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_sd_card_fm, null));
            } else {
                String text = this.activity.getString(R.string.fm_permission_not_available,
                        localDDrive.getText().toString());
                new MessageDialog(this.activity, text).display();
            }
        } else if (id == R.id.ll_d_drive) {
            clearSelection();
            File root = sdCardRoot;
            if (root == null) {
                root = usbRoot;
            }
            if (root != null && root.exists()) {
                currentVolume = root;
                openFolder(root, null);
                scrollContainer.setVisibility(View.GONE);
                recyclerContainer.setVisibility(View.VISIBLE);
                String label = localDDrive.getText().toString();
                if (!label.isEmpty()) {
                    titleView.setText(label);
                    addressField.setText(label);
                } else {
                    titleView.setText(getString(R.string.local_disk_d));
                    addressField.setText(getString(R.string.local_disk_d));
                }
                titleImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_sd_card_fm, null));
            } else {
                String text = this.activity.getString(R.string.fm_permission_not_available,
                        localDDrive.getText().toString());
                new MessageDialog(this.activity, text).display();
            }
        } else if (id == R.id.tv_local_e_drive) {
            closeDrawer();
            clearSelection();
            // The E drive opens USB only with a persisted grant. Without a grant it requests a
            // tree at the USB root with code 48, and with no USB root it shows a message.
            if (usbRoot != null && (FileUtils.findPersistedDocumentFile(this.activity, usbRoot) != null)) {
                currentVolume = usbRoot;
                if (usbRoot != null) {
                    openFolder(usbRoot, null);
                }
                scrollContainer.setVisibility(View.GONE);
                recyclerContainer.setVisibility(View.VISIBLE);
                String label = driveETitle.getText().toString();
                if (!label.isEmpty()) {
                    titleView.setText(label);
                    addressField.setText(label);
                } else {
                    titleView.setText(getString(R.string.local_disk_e));
                    addressField.setText(getString(R.string.local_disk_e));
                }
                titleImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_usb_fm, null));
            } else if (usbRoot != null && !(FileUtils.findPersistedDocumentFile(this.activity, usbRoot) != null)) {
                FileUtils.openDocumentTreeAt(this.activity, usbRoot, usbRoot.getAbsolutePath(), 48);
            } else {
                String text = this.activity.getString(R.string.fm_permission_not_available,
                        localEDrive.getText().toString());
                new MessageDialog(this.activity, text).display();
            }
        } else if (id == R.id.ll_e_drive) {
            clearSelection();
            if (usbRoot != null && (FileUtils.findPersistedDocumentFile(this.activity, usbRoot) != null)) {
                currentVolume = usbRoot;
                if (usbRoot != null) {
                    openFolder(usbRoot, null);
                }
                scrollContainer.setVisibility(View.GONE);
                recyclerContainer.setVisibility(View.VISIBLE);
                String label = driveETitle.getText().toString();
                if (!label.isEmpty()) {
                    titleView.setText(label);
                    addressField.setText(label);
                } else {
                    titleView.setText(getString(R.string.local_disk_e));
                    addressField.setText(getString(R.string.local_disk_e));
                }
                titleImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_usb_fm, null));
            } else if (usbRoot != null && !(FileUtils.findPersistedDocumentFile(this.activity, usbRoot) != null)) {
                FileUtils.openDocumentTreeAt(this.activity, usbRoot, usbRoot.getAbsolutePath(), 48);
            } else {
                String text = this.activity.getString(R.string.fm_permission_not_available,
                        localEDrive.getText().toString());
                new MessageDialog(this.activity, text).display();
            }
        } else if (id == R.id.tv_home) {
            // Place rows pass fixed English keys, which navigateToPlace matches directly.
            navigateToPlace("Home");
        } else if (id == R.id.tv_documents) {
            navigateToPlace("Documents");
        } else if (id == R.id.tv_downloads) {
            navigateToPlace("Downloads");
        } else if (id == R.id.tv_images) {
            navigateToPlace("Images");
        } else if (id == R.id.tv_music) {
            navigateToPlace("Music");
        } else if (id == R.id.tv_videos) {
            navigateToPlace("Videos");
        } else if (id == R.id.tv_dcim) {
            navigateToPlace("DCIM");
        } else if (id == R.id.tv_desktop) {
            navigateToPlace("Desktop");
        } else if (id == R.id.tv_trash) {
            navigateToPlace("Trash");
        }
        // Every click clears the adapter's flagged state, so an adapter must exist by the time any
        // registered view is clicked.
        if (adapter.flagged) {
            adapter.flagged = false;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group,
                                   Bundle saved) {
        // Builds the whole view and wires its listeners. It then picks the start folder from the
        // arguments, from the folder extra or from the saved state, and opens it once acceptance
        // is recorded. getArguments must not return null, because getString is called on it
        // directly.
        super.onCreateView(inflater, group, saved);
        Activity activity = getActivity();
        // The storage helper is created with the host activity as its target before anything reads
        // preferences through it.
        MultiTypeHolder th = new MultiTypeHolder((byte) 20, false);
        th.target = activity;
        storageHelper = th;
        this.activity = getActivity();
        progressDialog = new MaterialProgressDialog(this.activity, true);
        progressDialog.setTitle(this.activity.getString(R.string.loading));
        progressDialog.setMessage(this.activity.getString(R.string.please_wait));
        progressDialog.disableCancel();
        rootView = inflater.inflate(R.layout.drives_layout, group, false);
        prefs = PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext());
        LinearLayout adContainer = rootView.findViewById(R.id.adContainer);
        // Ads load only when they have not been removed and the settings allow them; otherwise the
        // container is hidden.
        if (!MainActivity.adsRemoved && SettingsUtils.shouldShowAds(this.activity)) {
            loadAd(adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }

        driveCDetail = rootView.findViewById(R.id.tv_drive_c_detail);
        driveDDetail = rootView.findViewById(R.id.tv_drive_d_detail);
        driveEDetail = rootView.findViewById(R.id.tv_drive_e_detail);

        // Created before the adapter, because the adapter is constructed with this list.
        visibleEntries = new ArrayList<>();

        // File list
        recyclerView = rootView.findViewById(R.id.rv_file_explorer);
        adapter = new FileListAdapter(this, this.activity, visibleEntries);
        {
            RefreshCallbacks cb = new RefreshCallbacks(this);
            adapter.registerAdapterDataObserver(cb);
        }

        gotoLocations = this.activity.getResources().getStringArray(R.array.goto_locations);
        thisPcLayout = rootView.findViewById(R.id.this_pc);

        scrollContainer = rootView.findViewById(R.id.nestedScrollView);
        recyclerContainer = rootView.findViewById(R.id.rl_recycler_view);
        emptyTitle = rootView.findViewById(R.id.tv_empty);
        emptyState = rootView.findViewById(R.id.ll_empty_state);
        emptyDetail = rootView.findViewById(R.id.tv_empty_detail);
        emptyAction = rootView.findViewById(R.id.tv_empty_action);
        hiddenFilesBar = rootView.findViewById(R.id.ll_hidden_files);
        hiddenFilesText = rootView.findViewById(R.id.tv_hidden_files);
        hiddenFilesAction = rootView.findViewById(R.id.tv_hidden_files_action);
        rootView.findViewById(R.id.ll_c_drive).setOnClickListener(FileExplorerFragment.this);

        dDriveLayout = rootView.findViewById(R.id.ll_d_drive);
        dDriveLayout.setOnClickListener(FileExplorerFragment.this);
        localDDrive = rootView.findViewById(R.id.tv_local_d_drive);
        localDDrive.setOnClickListener(FileExplorerFragment.this);
        eDriveLayout = rootView.findViewById(R.id.ll_e_drive);
        eDriveLayout.setOnClickListener(FileExplorerFragment.this);
        localEDrive = rootView.findViewById(R.id.tv_local_e_drive);
        localEDrive.setOnClickListener(FileExplorerFragment.this);

        driveDTitle = rootView.findViewById(R.id.tv_d_drive_title);
        driveETitle = rootView.findViewById(R.id.tv_e_drive_title);


        addressField = rootView.findViewById(R.id.address);
        addressField.addTextChangedListener(new TextWatcherAdapter(this, (byte) 1));
        addressField.setOnClickListener(this);
        titleView = rootView.findViewById(R.id.Titlebar_name);
        titleImage = rootView.findViewById(R.id.Titlebar_image);

        rootView.findViewById(R.id.back_btn).setOnClickListener(FileExplorerFragment.this);
        rootView.findViewById(R.id.iv_more).setOnClickListener(FileExplorerFragment.this);
        rootView.findViewById(R.id.cross_btn).setOnClickListener(FileExplorerFragment.this);
        rootView.findViewById(R.id.iv_menu).setOnClickListener(FileExplorerFragment.this);
        rootView.findViewById(R.id.tv_home).setOnClickListener(FileExplorerFragment.this);
        rootView.findViewById(R.id.tv_downloads).setOnClickListener(FileExplorerFragment.this);
        rootView.findViewById(R.id.tv_documents).setOnClickListener(FileExplorerFragment.this);
        rootView.findViewById(R.id.tv_images).setOnClickListener(FileExplorerFragment.this);
        rootView.findViewById(R.id.tv_videos).setOnClickListener(FileExplorerFragment.this);
        rootView.findViewById(R.id.tv_music).setOnClickListener(FileExplorerFragment.this);
        rootView.findViewById(R.id.tv_dcim).setOnClickListener(FileExplorerFragment.this);
        rootView.findViewById(R.id.tv_desktop).setOnClickListener(FileExplorerFragment.this);
        rootView.findViewById(R.id.tv_trash).setOnClickListener(FileExplorerFragment.this);
        rootView.findViewById(R.id.tv_local_c_drive).setOnClickListener(FileExplorerFragment.this);
        rootView.findViewById(R.id.tv_local_d_drive).setOnClickListener(FileExplorerFragment.this);
        rootView.findViewById(R.id.tv_local_e_drive).setOnClickListener(FileExplorerFragment.this);

        drawer = rootView.findViewById(R.id.nfm_drawer);
        placesPanel = rootView.findViewById(R.id.nfm_places_panel);
        breadcrumbs = rootView.findViewById(R.id.ll_breadcrumbs);
        breadcrumbScroll = rootView.findViewById(R.id.hsv_breadcrumbs);
        homeTiles = rootView.findViewById(R.id.gl_home_tiles);
        titleText = rootView.findViewById(R.id.tv_nfm_title);
        searchIcon = rootView.findViewById(R.id.iv_search);
        moreIcon = rootView.findViewById(R.id.iv_more);
        viewToggle = rootView.findViewById(R.id.iv_view_toggle);
        headerNormal = rootView.findViewById(R.id.ll_header_normal);
        headerSelect = rootView.findViewById(R.id.ll_header_select);
        selectCount = rootView.findViewById(R.id.tv_select_count);

        pathLayer = rootView.findViewById(R.id.path_layer);
        fabNewFolder = rootView.findViewById(R.id.fab_new_folder);
        pasteBar = rootView.findViewById(R.id.ll_paste_bar);
        pasteInfo = rootView.findViewById(R.id.tv_paste_info);
        actionBar = rootView.findViewById(R.id.ll_action_bar);
        loadingView = rootView.findViewById(R.id.pb_nfm_loading);
        contentFrame = rootView.findViewById(R.id.fl_content);
        searchContainer = rootView.findViewById(R.id.search_container);
        searchField = rootView.findViewById(R.id.et_search);

        // Read before computeColumnCount runs, because the layout manager's column count depends
        // on it.
        listView = prefs.getBoolean("nfm_list_view", true);

        {
            // ids and keys are parallel arrays of twelve items; keeping them aligned keeps
            // placeViews and placeKeys aligned.
            int[] ids = {R.id.tv_home, R.id.tv_downloads, R.id.tv_documents, R.id.tv_images, R.id.tv_music, R.id.tv_videos, R.id.tv_dcim, R.id.tv_desktop, R.id.tv_trash, R.id.tv_local_c_drive, R.id.tv_local_d_drive, R.id.tv_local_e_drive};
            String[] keys = {"Home", "Downloads", "Documents", "Images", "Music", "Videos", "DCIM", "Desktop", "Trash", "drive_c", "drive_d", "drive_e"};
            placeViews.clear();
            placeKeys.clear();
            for (int i = 0; i < ids.length; i++) {
                placeViews.add(rootView.findViewById(ids[i]));
                placeKeys.add(keys[i]);
            }
        }
        // With a docked places panel, the panel is moved out of the drawer into the dock without
        // elevation, the drawer is locked and the menu button is hidden. Otherwise the drawer only
        // gets its scrim colour.
        placesDocked = getResources().getBoolean(R.bool.nfm_places_docked);
        View more = rootView.findViewById(R.id.iv_menu);
        if (placesDocked) {
            // docked places panel instead of the drawer
            ViewGroup dock = (ViewGroup) rootView.findViewById(R.id.fl_places_dock);
            drawer.removeView(placesPanel);
            placesPanel.setElevation(0f);
            dock.addView(placesPanel, new FrameLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            dock.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.v_places_dock_line).setVisibility(View.VISIBLE);
            // locked closed
            drawer.setDrawerLockMode(1);
            more.setVisibility(View.GONE);
        } else {
            drawer.setScrimColor(this.activity.getColor(R.color.nfm_scrim));
        }

        // Search: toggle via the search icon in the title bar
        searchIcon.setOnClickListener(new ButtonClickListener(this, (byte) 17));
        rootView.findViewById(R.id.iv_search_back).setOnClickListener(new ButtonClickListener(this, (byte) 5));
        rootView.findViewById(R.id.iv_search_clear).setOnClickListener(new ButtonClickListener(this, (byte) 6));
        {
            TextWatcherAdapter w = new TextWatcherAdapter(this, (byte) 0);
            searchField.addTextChangedListener(w);
            EditorActionListener a = new EditorActionListener(this);
            searchField.setOnEditorActionListener(a);
        }


        viewToggle.setOnClickListener(new ButtonClickListener(this, (byte) 7));
        fabNewFolder.setOnClickListener(new ButtonClickListener(this, (byte) 8));

        rootView.findViewById(R.id.iv_select_close).setOnClickListener(new ButtonClickListener(this, (byte) 9));
        rootView.findViewById(R.id.iv_select_all).setOnClickListener(new ButtonClickListener(this, (byte) 10));
        rootView.findViewById(R.id.iv_paste_cancel).setOnClickListener(new ButtonClickListener(this, (byte) 11));
        rootView.findViewById(R.id.tv_paste_here).setOnClickListener(new ButtonClickListener(this, (byte) 12));

        rootView.findViewById(R.id.action_copy).setOnClickListener(new ButtonClickListener(this, (byte) 18));
        rootView.findViewById(R.id.action_cut).setOnClickListener(new ButtonClickListener(this, (byte) 0));
        rootView.findViewById(R.id.action_share).setOnClickListener(new ButtonClickListener(this, (byte) 1));
        rootView.findViewById(R.id.action_rename).setOnClickListener(new ButtonClickListener(this, (byte) 2));
        rootView.findViewById(R.id.action_delete).setOnClickListener(new ButtonClickListener(this, (byte) 3));
        rootView.findViewById(R.id.action_more).setOnClickListener(new ButtonClickListener(this, (byte) 4));

        LayoutInflater infl = LayoutInflater.from(this.activity);
        homeTiles.removeAllViews();
        // One tile per HOME_TILE_NAMES key, in that order. DCIM, Home and Trash use dedicated
        // strings, and the others go through folderTitle. Each tile's ClickHandler carries its
        // key.
        for (String name : HOME_TILE_NAMES) {
            View tile = infl.inflate(R.layout.nfm_home_tile, homeTiles, false);
            ((ImageView) tile.findViewById(R.id.iv_tile_icon)).setImageResource(iconForFolder(name));
            TextView tn = tile.findViewById(R.id.tv_tile_name);
            String titleText;
            switch (name) {
                case "DCIM":
                    titleText = getString(R.string.nfm_dcim);
                    break;
                case "Home":
                    titleText = getString(R.string.home);
                    break;
                case "Trash":
                    titleText = getString(R.string.recycle_bin);
                    break;
                default:
                    titleText = folderTitle(this.activity, name);
                    break;
            }
            tn.setText(titleText);
            tile.setOnClickListener(new ClickHandler(this, name, (byte) 5));
            homeTiles.addView(tile);
        }
        // Re-applies the column count from the layout, so every tile gets equal-weight, zero-width
        // parameters.
        setGridColumns(homeTiles.getColumnCount());
        homeTiles.addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 0));

        Bundle args = getArguments();
        String argTitle = args.getString("name");
        String argPath = args.getString("path");
        // A "Home" title sets only the icon and title. "Trash" opens the bin on the home volume.
        // Any other title with a path finds its volume and opens that path.
        if (argTitle != null) {
            if (!argTitle.equals("Home")) {
                if (!argTitle.equals("Trash")) {
                    if (argPath != null) {
                        currentVolume = findRootFor(argPath);

                        recyclerContainer.setVisibility(View.VISIBLE);
                        scrollContainer.setVisibility(View.GONE);
                        File dir = new File(argPath);
                        openFolder(dir, null);
                        // openFolder has already run, and the header is filled only when the path
                        // exists.
                        if (dir.exists()) {
                            // The same "/." split as in openEntry: ".../.Recycle Bin/x" is shown
                            // as the bin label followed by "/x".
                            if (argPath.contains(".Recycle Bin")) {
                                String[] apString = argPath.split("/\\.");
                                String textToBeSet = "." + apString[1];
                                if (apString.length > 2) {
                                    addressField.setText(textToBeSet.replace(".Recycle Bin", getString(R.string.recycle_bin)));
                                } else {
                                    addressField.setText(textToBeSet.replace(".Recycle Bin", getString(R.string.recycle_bin)));
                                }
                                titleImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.recycle_bin, null));
                            } else {
                                addressField.setText(argPath);
                                titleImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.filetype_dir, null));
                            }
                            titleView.setText(argTitle);
                        }
                    }
                } else {
                    currentVolume = getStorageHelper().getHomeDirectory();
                    recyclerContainer.setVisibility(View.VISIBLE);
                    scrollContainer.setVisibility(View.GONE);
                    openFolder(FileUtils.getRecycleBinFolder(), null);
                    titleImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.recycle_bin, null));
                    titleView.setText(LauncherUtils.translateMenuTitle(this.activity, argTitle));
                    addressField.setText(getString(R.string.recycle_bin));
                }
            } else {
                titleImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_home_icon, null));
                titleView.setText(LauncherUtils.translateMenuTitle(this.activity, argTitle));
            }
        }

        // The start folder is chosen in this order: the folder extra, used only when it is an
        // existing directory; the "current-dir" saved in onSaveInstanceState; and finally the home
        // directory, if currentDir is still null.
        String openFolderArg = args.getString("net.appositedesigns.fileexplorer.extra.FOLDER");
        if (openFolderArg != null) {
            File t = new File(openFolderArg);
            if (t.exists() && t.isDirectory()) {
                currentDir = t;
            }
        } else if (saved != null && saved.getSerializable("current-dir") != null) {
            String currentDirPath = saved.getSerializable("current-dir").toString();

            currentDir = new File(currentDirPath);


        } else if (currentDir == null) {
            currentDir = getStorageHelper().getHomeDirectory();
        }

        if(this.activity != null) {
            // Before layout contentFrame has zero width, so computeColumnCount falls back to the
            // display width here.
            GridLayoutManager adapterLayoutManager = new GridLayoutManager(this.activity, computeColumnCount());
            recyclerView.setLayoutManager(adapterLayoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
            // A LayoutChangeListener is also attached to the RecyclerView.
            recyclerView.addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 1));
            registerForContextMenu(recyclerView);
        }

        PreferenceManager.getDefaultSharedPreferences((Activity) getStorageHelper().target).getBoolean("focusOnParent", true);

        SharedPreferences eulaPrefs = ((Activity) getStorageHelper().target).getSharedPreferences("eula_marker_file_v2.5", Context.MODE_PRIVATE);
        // The start folder opens only when the acceptance flag in the app's private preference
        // file is true.
        if (eulaPrefs.getBoolean("eula_accepted_v2.5", false)) {
            openFolder(currentDir, null);
        }
        updateStorageInfo();
        // post queues the runnable on the address field's message queue, so it runs after
        // onCreateView returns.
        addressField.post(showAddressRunnable);
        return rootView;
    }

    /** Re-flows the home tiles into {@code columns} equal-width columns. */
    public final void setGridColumns(int columns) {
        // Zero or negative counts are ignored. The children are copied first, because
        // removeAllViews detaches them. Each tile is re-added with weight 1 and width 0, so the
        // columns share the width equally, with 4 dp margins.
        if (homeTiles != null && columns > 0) {
            ArrayList<View> tiles = new ArrayList<>();
            for (int i = 0; i < homeTiles.getChildCount(); i++) {
                tiles.add(homeTiles.getChildAt(i));
            }
            homeTiles.removeAllViews();
            homeTiles.setColumnCount(columns);
            int margin = dpToPx(4.0f);
            for (View tile : tiles) {
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1.0f),
                        GridLayout.spec(GridLayout.UNDEFINED, 1.0f));
                params.width = 0;
                params.setMargins(margin, margin, margin, margin);
                homeTiles.addView(tile, params);
            }
        }
    }

    public final int computeColumnCount() {
        // The grid subtracts 16 dp from the width and divides by the minimum tile size, with a
        // floor of 2 columns. Example: 1080 px at density 3 leaves 1032 px; with a 300 px minimum
        // tile that gives 3 columns.
        if (listView) {
            return 1;
        }
        float width = contentFrame != null && contentFrame.getWidth() > 0
                ? contentFrame.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
        float minTile = getResources().getDimension(R.dimen.nfm_grid_tile_min);
        return Math.max(2, (int) ((width - dpToPx(16.0f)) / minTile));
    }

    @Override
    public final void onDestroy() {
        // Releases the banner only if releaseResources has not already done so and nulled adView,
        // then dismisses any popup.
        super.onDestroy();
        AdBannerBase banner = adView;
        if (banner != null) {
            banner.release();
            adView = null;
        }
        dismissPopup();
    }

    @Override
    public final void onDestroyView() {
        // Drop a banner load that is still queued.
        FileExplorerApp.removePendingTask(adLoader);
        adLoader = null;
        final View rv = getView();
        // While the view is still attached, cleanup is handed to an AttachStateListener; otherwise
        // resources are released at once.
        if (rv != null && rv.isAttachedToWindow()) {
            rv.addOnAttachStateChangeListener(new AttachStateListener(this, (byte) 4));
        } else {
            releaseResources();
        }
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshes the storage text and bar each time the fragment resumes.
        updateStorageInfo();
    }


    /**
     * Saves the current directory.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (currentDir != null) {
            // Saved as a String under "current-dir", which onCreateView reads back only when no
            // folder extra is present.
            outState.putSerializable("current-dir", currentDir.getAbsolutePath());
        }
    }

    public final void showMoreMenu(View anchor) {
        // Needs an adapter and at least one selected entry. Decompress requires a single entry
        // ending in ".zip" in any case, so "Archive.ZIP" qualifies. Shortcut requires a single
        // directory. Properties requires a single entry. Compress, decompress, shortcut and
        // move-to-trash are disabled or omitted in the bin.
        if (adapter == null) return;
        ArrayList<FileListEntry> selected = getSelectedEntries();
        if (selected.isEmpty()) return;
        resolveSingleSelection();
        boolean one = selected.size() == 1;
        FileListEntry target = one ? selected.get(0) : null;
        boolean inBin = isInRecycleBin();
        ArrayList<PopupMenuItem> items = new ArrayList<>();
        PopupMenuItem pmiCompress = new PopupMenuItem(R.drawable.ic_nfm_zip, getString(R.string.compress), new FileListTask(this, (byte) 13));
        pmiCompress.enabled = !inBin;
        items.add(pmiCompress);
        PopupMenuItem pmiDecompress = new PopupMenuItem(R.drawable.ic_nfm_unzip, getString(R.string.decompress), new FileListTask(this, (byte) 14));
        // target is null when several entries are selected, but && stops evaluating at a false
        // one, so getName is reached only for a single entry.
        pmiDecompress.enabled = one && !inBin && String.valueOf(target.getName()).toLowerCase(Locale.ROOT).endsWith(".zip");
        items.add(pmiDecompress);
        PopupMenuItem pmiShortcut = new PopupMenuItem(R.drawable.ic_nfm_shortcut, getString(R.string.create_shortcut), new FileListTask(this, (byte) 15));
        pmiShortcut.enabled = one && target.isDirectory() && !inBin;
        items.add(pmiShortcut);
        PopupMenuItem pmiProps = new PopupMenuItem(R.drawable.ic_nfm_info, getString(R.string.properties), new FileListTask(this, (byte) 16));
        pmiProps.enabled = one;
        items.add(pmiProps);
        boolean sa = allVisibleSelected();
        // The label and listener follow the current state: Unselect all when everything is already
        // selected.
        PopupMenuItem pmiSelectAll = new PopupMenuItem(R.drawable.ic_nfm_select_all,
                getString(sa ? R.string.unselect_all : R.string.select_all),
                new SelectAllToggleListener(this, sa, (byte) 0));
        pmiSelectAll.separator = true;
        items.add(pmiSelectAll);
        if (!inBin) {
            PopupMenuItem pmiBin = new PopupMenuItem(R.drawable.ic_nfm_trash, getString(R.string.nfm_move_to_trash), new FileListTask(this, (byte) 17));
            pmiBin.danger = true;
            pmiBin.separator = true;
            items.add(pmiBin);
        }
        showPopupMenu(anchor, items);
    }

    /** Resolve the single selected entry to a real File for ops that need one. */
    public final void resolveSingleSelection() {
        // Does nothing unless exactly one entry is selected. A document entry whose URI gives no
        // path leaves shareFile as it was.
        ArrayList<FileListEntry> selected = getSelectedEntries();
        if (selected.size() != 1) {
            return;
        }
        selectedEntry = selected.get(0);
        File file = selectedEntry.getFile();
        if (file != null) {
            shareFile = selectedEntry.getFile();
        } else if (selectedEntry.getDocumentFile() != null) {
            Uri tempUri = selectedEntry.getDocumentFile().getUri();
            String imagePath = FileUtil.getPath(this.activity, tempUri);
            if (imagePath != null) {
                shareFile = new File(imagePath);
            }
        }
    }

    @Override
    public final void onStart() {
        // FileListTask with code 20 runs on a new thread before super.onStart. The soft keyboard
        // is set to start hidden.
        new Thread(new FileListTask(this, (byte) 20)).start();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onStart();
    }


    /**
     * Creates a new folder in the current directory with
     * a name entered by the user into the {@code nameField}.
     */
    public final void createFolder(EditText nameField) {
        // The name is trimmed and the keyboard hidden on the main thread before SyncTask works on
        // a copy of currentDir on the pool.
        File directory = new File(currentDir.getAbsolutePath());
        String toDir = nameField.getText().toString().trim();
        Activity a = this.activity;
        FileUtils.hideKeyboard(a, nameField);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new SyncTask(this, directory, a, toDir, (byte) 5));
    }

    public final void renameFile(EditText nameField) {
        // Calls FileUtils.createDirectory with the trimmed name inside currentDir. On success it
        // reopens the folder and posts BackgroundTask with code 1 after 500 ms. A media scan of
        // the resulting path follows either way.
        String newFileName = nameField.getText().toString().trim();
        if (FileUtils.createDirectory(this.activity, currentDir.getAbsolutePath(), newFileName)) {
            openFolder(currentDir, null);
            thisPcLayout.postDelayed(new BackgroundTask(this, (byte) 1), 500L);
        }
        FileUtils.hideKeyboard(this.activity, nameField);
        File renameFile = new File(currentDir.getAbsolutePath() + File.separator + newFileName);
        FileUtils.scanMediaFile(this.activity, renameFile);
    }


    public final void updateActionBar() {
        // Needs the root view, the selection header and the list container. Selecting only counts
        // while the folder list is visible.
        if (rootView == null || headerSelect == null || recyclerContainer == null) return;
        boolean inFolder = recyclerContainer.getVisibility() == View.VISIBLE;
        boolean selecting = inFolder && adapter != null && adapter.selectionMode;
        int n = selecting ? getSelectedEntries().size() : 0;

        // One chrome: normal header ↔ select header in the same bar space.
        headerSelect.setVisibility(selecting ? View.VISIBLE : View.GONE);
        if (selecting) selectCount.setText(getString(R.string.nfm_selected, n));
        searchIcon.setVisibility(inFolder ? View.VISIBLE : View.GONE);
        moreIcon.setVisibility(inFolder ? View.VISIBLE : View.GONE);
        viewToggle.setVisibility(inFolder ? View.VISIBLE : View.GONE);
        // The toggle shows the icon and description of the mode it switches to.
        viewToggle.setImageResource(listView ? R.drawable.ic_nfm_view_grid : R.drawable.ic_nfm_view_list);
        viewToggle.setContentDescription(getString(listView ? R.string.nfm_grid_view : R.string.nfm_list_view));

        actionBar.setVisibility(selecting ? View.VISIBLE : View.GONE);
        // rename acts on one item only
        View rename = rootView.findViewById(R.id.action_rename);
        // Rename is enabled only when exactly one entry is selected.
        rename.setEnabled(n == 1);
        rename.setAlpha(n == 1 ? 1f : 0.38f);

        // Paste affordance: without a selection, a non-empty clipboard shows
        // the bottom "paste here" bar.
        boolean clipboardActive = inFolder && !selecting && clipboardHasItems;
        pasteBar.setVisibility(clipboardActive ? View.VISIBLE : View.GONE);
        if (clipboardActive) {
            // The count adds one for clipboardFile, which is not in clipboardEntries. Cutting 3
            // items gives 2 entries and the text 3.
            int count = clipboardEntries.size() + 1;
            pasteInfo.setText(getString(
                    clipboardIsCut ? R.string.nfm_clip_move : R.string.nfm_clip_copy, count));
        }
        // The new-folder button appears only in a folder view, outside selection, without the
        // paste bar and outside the bin.
        fabNewFolder.setVisibility(!inFolder || selecting || clipboardActive || isInRecycleBin() ? View.GONE : View.VISIBLE);
    }


    public final void clearAllSelections() {
        // Clears the flags in both the adapter's list and allEntries, so entries hidden by search
        // are deselected too. Selection mode is not changed.
        if (adapter != null) {
            List<FileListEntry> entries = adapter.entries;
            if (entries != null) {
                for (FileListEntry entry : entries) {
                    entry.setIsSelected(false);
                }
            }
        }
        for (FileListEntry ai : allEntries) ai.setIsSelected(false);
    }

    public final void clearSelection() {
        // Clears only the adapter's entries and turns off selection mode. It does not redraw;
        // callers do that.
        if (adapter != null && adapter.entries != null) {
            for (int i = 0; i < adapter.entries.size(); i++) {
                adapter.entries.get(i).setIsSelected(false);
            }
            adapter.selectionMode = false;
        }
    }


    public final void updateEmptyState(boolean empty) {

        // The banner is offered only when the folder is not empty, and an empty folder hides it.
        // With null empty-state views nothing else changes.
        updateHiddenFilesBanner(!empty);
        if (emptyState == null || emptyTitle == null) return;
        emptyState.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (!empty) return;

        // Blocked means Android 11 or above with no persisted grant for currentDir. In that case
        // the locked icon and texts replace the plain empty-folder message.
        boolean blocked = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && currentDir != null && !(FileUtils.findPersistedDocumentFile(this.activity, currentDir) != null);
        ImageView icon = rootView != null ? rootView.findViewById(R.id.iv_empty_state) : null;
        if (icon != null) {
            icon.setImageResource(blocked ? R.drawable.ic_folder_locked : R.drawable.filetype_dir);
            // Undoes the tint and 0.6 scale that applySearchFilter puts on the same icon.
            icon.setImageTintList(null);
            icon.setScaleX(1f);
            icon.setScaleY(1f);
        }
        if (!blocked) {
            emptyTitle.setText(R.string.empty_folder);
            emptyDetail.setVisibility(View.GONE);
            emptyAction.setVisibility(View.GONE);
            return;
        }
        // Volume roots and the public Downloads folder get no grant button.
        boolean locked = currentVolume != null && sameFile(currentDir, currentVolume) || isDownloadsProtected(currentDir);
        if (locked) {
            emptyTitle.setText(R.string.folder_locked_title);
            emptyDetail.setText(R.string.folder_cannot_be_opened);
            emptyDetail.setVisibility(View.VISIBLE);
            emptyAction.setVisibility(View.GONE);
        } else {
            emptyTitle.setText(R.string.folder_locked_title);
            emptyDetail.setText(R.string.folder_needs_permission);
            emptyDetail.setVisibility(View.VISIBLE);
            emptyAction.setVisibility(View.VISIBLE);
            emptyAction.setOnClickListener(new ButtonClickListener(this, (byte) 16));
        }
    }


    public final void refreshCurrent() {
        openFolder(currentDir, null);
    }


    /**
     * Until FileExplorerApp.mainReady is set, the load is queued instead of run. Any earlier
     * queued loader is removed, so at most one stays queued from this fragment.
     */
    public final void loadAd(LinearLayout adContainer) {
        // Until the app is ready the load is queued and replayed later.
        if (!FileExplorerApp.mainReady) {
            FileExplorerApp.removePendingTask(adLoader);
            // Weak references keep the queued task from holding the fragment or the container
            // alive.
            WeakReference<FileExplorerFragment> loadAdFragr = new WeakReference<>(this);
            WeakReference<LinearLayout> loadAdAdCont = new WeakReference<>(adContainer);

            // Kept in adLoader so that onDestroyView can remove it from the queue.
            FileExplorerApp.runOrQueue((adLoader = new SwitchRunnable(loadAdFragr, loadAdAdCont, (byte) 19)));
            return;
        }
        adContainer.setVisibility(View.VISIBLE);
        // The banner is added to the container before the load starts, and the listener is
        // attached afterwards.
        adView = new AdBannerView(activity);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainer.addView(adView);
        AdBannerView banner = adView;
        AdRequestBuilder requestBuilder = new AdRequestBuilder((byte) 1);
        FileUtils.loadAdWithSize(banner, requestBuilder, activity);
        adView.setAdListener(new BannerAdListener(adContainer, (byte) 0));
    }


    public final void updateStorageInfo() {
        // Needs the C drive detail view and an activity. Total and free space of the external
        // storage root are read by key and shown as free-of-total text with a usage bar.
        if (driveCDetail == null || activity == null) return;
        float totalStorage = FileUtils.getStorageSpace(Environment.getExternalStorageDirectory().getPath(), "external_memory_total_space");
        float freeStorage = FileUtils.getStorageSpace(Environment.getExternalStorageDirectory().getPath(), "external_memory_free_space");
        driveCDetail.setText(FileUtils.formatFreeOfTotal(activity, freeStorage, totalStorage));
        updateProgressBar(totalStorage, freeStorage, R.id.pb_drive_c);
    }

    public final void updateProgressBar(float totalSpace, float freeSpace, int progressBarId) {

        ProgressBar progressBar = null;
        if ( rootView != null) {
            progressBar = rootView.findViewById(progressBarId);
        }
        if (progressBar == null) return;
        // A zero or negative total hides the bar, which also avoids dividing by zero. Otherwise
        // the used share is clamped to 0 to 1 and scaled to 1000. Example: total 64 and free 16
        // give 0.75, shown as 750.
        if (totalSpace > 0) {
            float usedFraction = Math.max(0.0f, Math.min(1.0f, (totalSpace - freeSpace) / totalSpace));
            int progressStateMax = 1000;
            progressBar.setProgress(Math.round(usedFraction * progressStateMax));
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }


    public final void fileListener() {
        // Posts an EventWrapper with code 1 to MainActivity. With any other host it does nothing.
        if (this.activity instanceof MainActivity) {
            MainActivity main = (MainActivity) this.activity;
            main.postEvent(new EventWrapper(main, (byte) 1));
        }
    }

}
