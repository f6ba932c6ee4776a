/*
 * Runs one of many fragment actions, chosen by a byte code, as a Runnable that can be posted to a
 * view or run on the UI thread. Most codes forward to a single fragment method. The larger ones
 * refresh the drive panels from sdCardRoot and usbRoot, rebuild the breadcrumb bar and title from
 * the address field, build the sort popup from shared preferences, and probe storage volumes.
 * Several codes schedule further instances of this class: the probe posts code 7 or 8 to show or
 * hide drives, and the breadcrumb rebuild posts code 9 to scroll to the end. All state read and
 * written here lives on the fragment.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.roshan.apps.neon.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FileListTask implements Runnable {
    /**
     * Selects the branch in run; any code without its own case, such as 20, falls through to the
     * storage probe in default.
     */
    public final byte action;
    public final FileExplorerFragment fragment;

    public FileListTask(FileExplorerFragment fragment, byte action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        byte action = this.action;
        FileExplorerFragment fileExplorerFragment = this.fragment;
        switch (action) {
            case 0:
                fileExplorerFragment.runSelectionAction(5, false);
                return;
            case 1:
                fileExplorerFragment.pasteFromClipboard();
                return;
            case 2:
                fileExplorerFragment.runSelectionAction(6, false);
                fileExplorerFragment.resolveSingleSelection();
                return;
            case 3:
                // Defers building the sort popup (code 12) until the more icon's message queue
                // runs it.
                fileExplorerFragment.moreIcon.post(new FileListTask(fileExplorerFragment, (byte) 12));
                return;
            case 4:
                // Flips showHidden by reading the current value from the default preferences of
                // the helper's activity (false if unset), writing its negation through the
                // fragment's prefs, and then relisting the current folder.
                fileExplorerFragment.prefs.edit().putBoolean("showHidden", !PreferenceManager.getDefaultSharedPreferences((Activity) fileExplorerFragment.getStorageHelper().target).getBoolean("showHidden", false)).apply();
                fileExplorerFragment.refreshCurrent();
                return;
            case 5:
                // Handled as if the address field had been tapped.
                fileExplorerFragment.onClick(fileExplorerFragment.addressField);
                return;
            case 6:
                fileExplorerFragment.runSelectionAction(7, false);
                return;
            case 7:
                // A drive panel and its sidebar entry are shown only when that drive's root is
                // known; a failure while measuring space is logged, and the panel stays visible
                // with its previous text.
                File file = fileExplorerFragment.sdCardRoot;
                View view = fileExplorerFragment.dDriveLayout;
                if (file == null) {
                    view.setVisibility(View.GONE);
                    fileExplorerFragment.localDDrive.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                    fileExplorerFragment.localDDrive.setVisibility(View.VISIBLE);
                    try {
                        float freeSpace = FileUtils.getStorageSpace(fileExplorerFragment.sdCardRoot.getAbsolutePath(), "external_memory_free_space");
                        float totalSpace = FileUtils.getStorageSpace(fileExplorerFragment.sdCardRoot.getAbsolutePath(), "external_memory_total_space");
                        fileExplorerFragment.driveDDetail.setText(FileUtils.formatFreeOfTotal(fileExplorerFragment.activity, freeSpace, totalSpace));
                        // Arguments are passed total first, then free, which is the reverse of the
                        // text call above.
                        fileExplorerFragment.updateProgressBar(totalSpace, freeSpace, R.id.pb_drive_d);
                    } catch (Exception e) {
                        Logger2.error("FileListFragment", e);
                    }
                }
                // The E drive is handled on its own, so D can be shown while E is hidden, or the
                // other way round.
                if (fileExplorerFragment.usbRoot == null) {
                    fileExplorerFragment.eDriveLayout.setVisibility(View.GONE);
                    fileExplorerFragment.localEDrive.setVisibility(View.GONE);
                    return;
                }
                fileExplorerFragment.eDriveLayout.setVisibility(View.VISIBLE);
                fileExplorerFragment.localEDrive.setVisibility(View.VISIBLE);
                try {
                    float freeSpace = FileUtils.getStorageSpace(fileExplorerFragment.usbRoot.getAbsolutePath(), "external_memory_free_space");
                    float totalSpace = FileUtils.getStorageSpace(fileExplorerFragment.usbRoot.getAbsolutePath(), "external_memory_total_space");
                    fileExplorerFragment.driveEDetail.setText(FileUtils.formatFreeOfTotal(fileExplorerFragment.activity, freeSpace, totalSpace));
                    fileExplorerFragment.updateProgressBar(totalSpace, freeSpace, R.id.pb_drive_e);
                    return;
                } catch (Exception e) {
                    Logger2.error("FileListFragment", e);
                    return;
                }
            case 8:
                // Hides both drive panels and their sidebar entries; the probe posts this code
                // when there is at most one storage volume.
                fileExplorerFragment.dDriveLayout.setVisibility(View.GONE);
                fileExplorerFragment.localDDrive.setVisibility(View.GONE);
                fileExplorerFragment.eDriveLayout.setVisibility(View.GONE);
                fileExplorerFragment.localEDrive.setVisibility(View.GONE);
                return;
            case 9:
                // 66 is View.FOCUS_RIGHT, so the breadcrumb row scrolls to its end and the last
                // chip is visible.
                fileExplorerFragment.breadcrumbScroll.fullScroll(66);
                return;
            case 10:
                // Rebuilds the title, the icon, the breadcrumb chips and the highlighted sidebar
                // place from the address field text.
                List<PathSegment> segments = new ArrayList<>();
                ArrayList placeViews = fileExplorerFragment.placeViews;
                // Does nothing unless the views exist and the fragment is attached.
                if (fileExplorerFragment.rootView != null && fileExplorerFragment.addressField != null && fileExplorerFragment.titleText != null && fileExplorerFragment.isAdded()) {
                    String path = fileExplorerFragment.addressField.getText().toString();
                    boolean isHome = path.equals(fileExplorerFragment.getString(R.string.home));
                    String placeKey = "";
                    if (!isHome) {
                        ArrayList recycleSegments = new ArrayList<>();
                        String recycleBin = fileExplorerFragment.getString(R.string.recycle_bin);
                        // Maps trash paths to the part after the bin by stripping the localized
                        // bin name, ".Recycle Bin" (12 chars) or "Recycle Bin" (11 chars). For
                        // example, "Recycle Bin/a/b" gives "/a/b". Other absolute paths go through
                        // relativeToStorage, and a null result falls through to the drive checks
                        // below.
                        String recyclePath = (path.equals(recycleBin) || path.startsWith(recycleBin + "/")) ? path.substring(recycleBin.length()) : path.startsWith(".Recycle Bin") ? path.substring(12) : path.startsWith("Recycle Bin") ? path.substring(11) : path.startsWith("/") ? FileExplorerFragment.relativeToStorage(path) : null;
                        if (recyclePath != null) {
                            // The first chip jumps to the trash through code 18. Each later part
                            // gets a FolderClickListener on a folder built up step by step under
                            // the recycle bin folder, so "/a/b" yields chips bin, a (bin/a) and b
                            // (bin/a/b).
                            recycleSegments.add(new PathSegment(recycleBin, new FileListTask(fileExplorerFragment, (byte) 18)));
                            File recycleBinFolder = FileUtils.getRecycleBinFolder();
                            for (String part : recyclePath.split("/")) {
                                // Skips the empty pieces that leading, doubled or trailing slashes
                                // produce.
                                if (!part.isEmpty()) {
                                    recycleBinFolder = new File(recycleBinFolder, part);
                                    recycleSegments.add(new PathSegment(part, new FolderClickListener(fileExplorerFragment, recycleBinFolder, (byte) 0)));
                                }
                            }
                            segments = recycleSegments;
                        } else if (path.equals(fileExplorerFragment.getString(R.string.local_disk_c))) {
                            segments.add(new PathSegment(fileExplorerFragment.getString(R.string.nfm_internal), null));
                        } else if (path.equals(fileExplorerFragment.getString(R.string.local_disk_d)) || path.equals(fileExplorerFragment.getString(R.string.local_disk_e)) || ((fileExplorerFragment.localDDrive != null && path.equals(fileExplorerFragment.localDDrive.getText().toString())) || (fileExplorerFragment.localEDrive != null && path.equals(fileExplorerFragment.localEDrive.getText().toString())))) {
                            segments.add(new PathSegment(path, null));
                        } else if (path.startsWith("/")) {
                            // Each entry is {root path, label, view to click}. Internal storage is
                            // listed under three spellings so that any of them can match.
                            ArrayList roots = new ArrayList<>();
                            View internalDrive = fileExplorerFragment.rootView.findViewById(R.id.tv_local_c_drive);
                            String internalLabel = fileExplorerFragment.getString(R.string.nfm_internal);
                            if (fileExplorerFragment.getStorageHelper() != null) {
                                roots.add(new Object[]{fileExplorerFragment.getStorageHelper().getDefaultHomeDirectory().getAbsolutePath(), internalLabel, internalDrive});
                            }
                            roots.add(new Object[]{"/sdcard", internalLabel, internalDrive});
                            roots.add(new Object[]{Environment.getExternalStorageDirectory().getAbsolutePath(), internalLabel, internalDrive});
                            File sdCardRoot = fileExplorerFragment.sdCardRoot;
                            if (sdCardRoot != null) {
                                roots.add(new Object[]{sdCardRoot.getAbsolutePath(), fileExplorerFragment.localDDrive.getText().toString(), fileExplorerFragment.localDDrive});
                            }
                            File usbRoot = fileExplorerFragment.usbRoot;
                            if (usbRoot != null) {
                                roots.add(new Object[]{usbRoot.getAbsolutePath(), fileExplorerFragment.localEDrive.getText().toString(), fileExplorerFragment.localEDrive});
                            }
                            // Pick the longest root that contains the path
                            Iterator iterator = roots.iterator();
                            Object[] bestRoot = null;
                            while (iterator.hasNext()) {
                                Object[] root = (Object[]) iterator.next();
                                String candidate = (String) root[0];
                                // A match needs equality or a "/" boundary, so "/mnt/xy/f" is not
                                // claimed by "/mnt/x". When two roots have equal length, the
                                // earlier entry wins.
                                if ((path.equals(candidate) || path.startsWith(candidate + "/")) && (bestRoot == null || candidate.length() > ((String) bestRoot[0]).length())) {
                                    bestRoot = root;
                                }
                            }
                            String rootPath = "";
                            if (bestRoot != null) {
                                rootPath = (String) bestRoot[0];
                            }
                            if (bestRoot != null) {
                                // The root chip clicks the matched drive view through
                                // EndActionRunnable.
                                segments.add(new PathSegment((String) bestRoot[1], new EndActionRunnable((View) bestRoot[2], (byte) 0)));
                            }
                            // With no matching root, folders are built from "/" and every path
                            // part becomes a chip. For example, "/data/x" gives data (/data) and x
                            // (/data/x).
                            File folder = new File(rootPath.isEmpty() ? "/" : rootPath);
                            for (String name : path.substring(rootPath.length()).split("/")) {
                                if (!name.isEmpty()) {
                                    folder = new File(folder, name);
                                    segments.add(new PathSegment(name, new FolderClickListener(fileExplorerFragment, folder, (byte) 1)));
                                }
                            }
                            // Only a path made of slashes with no matching root leaves no chips,
                            // so a single "/" chip is added for it.
                            if (segments.isEmpty()) {
                                segments.add(new PathSegment("/", null));
                            }
                        } else {
                            segments.add(new PathSegment(path, null));
                        }
                    }
                    // Works out the sidebar place key to highlight: Home, Trash, drive_c, drive_d,
                    // drive_e, or a media folder name.
                    if (!path.equals(fileExplorerFragment.getString(R.string.home))) {
                        if (fileExplorerFragment.isInRecycleBin()) {
                            placeKey = "Trash";
                        } else if (!path.equals(fileExplorerFragment.getString(R.string.local_disk_c))) {
                            if (fileExplorerFragment.localDDrive != null && (path.equals(fileExplorerFragment.localDDrive.getText().toString()) || path.equals(fileExplorerFragment.getString(R.string.local_disk_d)))) {
                                placeKey = "drive_d";
                            } else if (fileExplorerFragment.localEDrive != null && (path.equals(fileExplorerFragment.localEDrive.getText().toString()) || path.equals(fileExplorerFragment.getString(R.string.local_disk_e)))) {
                                placeKey = "drive_e";
                            } else if (path.startsWith("/")) {
                                // Parallel arrays: the first folder containing the path gives the
                                // name at the same index, so the order of entries decides
                                // overlaps.
                                File[] folders = {FileUtils.getDocumentsFolder(), FileUtils.getDownloadsFolder(), FileUtils.getMusicFolder(), FileUtils.getPicturesFolder(), FileUtils.getMoviesFolder(), new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM)};
                                String[] placeNames = {"Documents", "Downloads", "Music", "Images", "Videos", "DCIM"};
                                String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                                // Rewrites a "/sdcard" prefix as the external storage path so the
                                // path compares against folders written in that form. For example,
                                // with a storage dir of "/storage/emulated/0",
                                // "/sdcard/Music/x" becomes "/storage/emulated/0/Music/x".
                                String sdcardPath = path.startsWith("/sdcard") ? absolutePath.concat(path.substring("/sdcard".length())) : path;
                                String folderKey = null;
                                for (int i = 0; i < 6; i++) {
                                    String folderPath = folders[i].getAbsolutePath();
                                    if (sdcardPath.equals(folderPath) || sdcardPath.startsWith(folderPath + "/")) {
                                        folderKey = placeNames[i];
                                        break;
                                    }
                                }
                                if (folderKey != null) {
                                    placeKey = folderKey;
                                } else {
                                    File sdCard = fileExplorerFragment.sdCardRoot;
                                    // A bare prefix test with no "/" boundary, unlike the folder
                                    // matching above.
                                    if (sdCard != null && path.startsWith(sdCard.getAbsolutePath())) {
                                        placeKey = "drive_d";
                                    } else {
                                        File usb = fileExplorerFragment.usbRoot;
                                        // A path on no known root falls back to drive_c.
                                        if (usb == null || !path.startsWith(usb.getAbsolutePath())) {
                                            placeKey = "drive_c";
                                        } else {
                                            placeKey = "drive_e";
                                        }
                                    }
                                }
                            }
                        } else {
                            // The localized drive C label maps to drive_c.
                            placeKey = "drive_c";
                        }
                    } else {
                        placeKey = "Home";
                    }
                    // The title is the app name at home; elsewhere it is the last chip's label, or
                    // the raw path if there are no chips.
                    fileExplorerFragment.titleText.setText(path.equals(fileExplorerFragment.getString(R.string.home)) ? fileExplorerFragment.getString(R.string.nfm_files) : segments.isEmpty() ? path : segments.get(segments.size() - 1).label);
                    // Shows the place icon for at most one chip, or for two chips under a
                    // non-drive place such as Downloads (root chip plus folder). Deeper paths, and
                    // two chips under a drive, show the generic folder icon.
                    if ((segments.size() <= 1 || ("Trash".equals(placeKey) && segments.size() == 1)) || (!placeKey.startsWith("drive_") && !placeKey.isEmpty() && segments.size() == 2)) {
                        fileExplorerFragment.titleImage.setImageResource(path.equals(fileExplorerFragment.getString(R.string.home)) ? R.drawable.ic_nfm_home_fm : FileExplorerFragment.iconForFolder(placeKey));
                    } else {
                        fileExplorerFragment.titleImage.setImageResource(R.drawable.filetype_dir);
                    }
                    // The breadcrumb layer is hidden at home.
                    fileExplorerFragment.pathLayer.setVisibility(path.equals(fileExplorerFragment.getString(R.string.home)) ? View.GONE : View.VISIBLE);
                    // Old chips are cleared first so that repeated runs do not stack them.
                    fileExplorerFragment.breadcrumbs.removeAllViews();
                    for (int i = 0; i < segments.size(); i++) {
                        PathSegment pathSegment = segments.get(i);
                        boolean isLast = i == segments.size() - 1;
                        // An 18dp chevron is placed between each chip and the one before it.
                        if (i > 0) {
                            Activity activity = fileExplorerFragment.activity;
                            ImageView imageView = new ImageView(activity);
                            imageView.setImageResource(R.drawable.ic_nfm_chevron);
                            imageView.setImageTintList(ColorStateList.valueOf(fileExplorerFragment.activity.getColor(R.color.nfm_text_secondary)));
                            fileExplorerFragment.breadcrumbs.addView(imageView, new LinearLayout.LayoutParams(fileExplorerFragment.dpToPx(18.0f), fileExplorerFragment.dpToPx(18.0f)));
                        }
                        Activity context = fileExplorerFragment.activity;
                        TextView chip = new TextView(context);
                        chip.setText(pathSegment.label);
                        chip.setSingleLine(true);
                        chip.setMaxWidth(fileExplorerFragment.dpToPx(220.0f));
                        chip.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                        chip.setGravity(Gravity.CENTER);
                        chip.setTextSize(14.0f);
                        chip.setBackgroundResource(R.drawable.bg_nfm_chip);
                        chip.setPadding(fileExplorerFragment.dpToPx(14.0f), 0, fileExplorerFragment.dpToPx(14.0f), 0);
                        chip.setMinWidth(fileExplorerFragment.dpToPx(48.0f));
                        // The last chip is activated, set in medium type, and on click runs
                        // ButtonClickListener code 13. Earlier chips get a click handler only when
                        // their segment has a listener.
                        chip.setActivated(isLast);
                        chip.setTextColor(fileExplorerFragment.activity.getColor(R.color.nfm_text));
                        if (isLast) {
                            chip.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                            chip.setOnClickListener(new ButtonClickListener(fileExplorerFragment, (byte) 13));
                        } else if (pathSegment.listener != null) {
                            chip.setOnClickListener(new ClickHandler(fileExplorerFragment, pathSegment, (byte) 6));
                        }
                        // -2 is WRAP_CONTENT, so the chip width follows its text within the min
                        // and max widths set above.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, fileExplorerFragment.dpToPx(36.0f));
                        layoutParams.setMargins(fileExplorerFragment.dpToPx(3.0f), 0, fileExplorerFragment.dpToPx(3.0f), 0);
                        fileExplorerFragment.breadcrumbs.addView(chip, layoutParams);
                    }
                    // Posted rather than called now, so the scroll runs after this pass, once the
                    // new chips can be laid out.
                    fileExplorerFragment.breadcrumbScroll.post(new FileListTask(fileExplorerFragment, (byte) 9));
                    for (int i = 0; i < placeViews.size(); i++) {
                        View placeView = (View) placeViews.get(i);
                        if (placeView != null) {
                            // placeViews and placeKeys are read as parallel lists. Only the view
                            // whose key equals placeKey is activated, and null views are skipped.
                            placeView.setActivated(((String) fileExplorerFragment.placeKeys.get(i)).equals(placeKey));
                        }
                    }
                    // Storage info is refreshed only at home.
                    if (path.equals(fileExplorerFragment.getString(R.string.home))) {
                        fileExplorerFragment.updateStorageInfo();
                    }
                    fileExplorerFragment.updateActionBar();
                    return;
                }
                return;
            case 11:
                // Shows the keyboard only when the fragment is attached and the search field
                // actually took focus.
                if (fileExplorerFragment.isAdded() && fileExplorerFragment.searchField.requestFocus()) {
                    InputMethodManager inputMethodManager = (InputMethodManager) fileExplorerFragment.activity.getSystemService("input_method");
                    if (inputMethodManager != null) {
                        // 1 is InputMethodManager.SHOW_IMPLICIT.
                        inputMethodManager.showSoftInput(fileExplorerFragment.searchField, 1);
                        return;
                    }
                    return;
                }
                return;
            case 12:
                ImageView anchor = fileExplorerFragment.moreIcon;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences((Activity) fileExplorerFragment.getStorageHelper().target);
                String sortField = prefs.getString("sort.field", "name");
                // Maps the stored field to a mode: mtime is 2, size is 3, and name or any unknown
                // value is 1.
                int sortMode = !"name".equalsIgnoreCase(sortField) ? "mtime".equalsIgnoreCase(sortField) ? 2 : "size".equalsIgnoreCase(sortField) ? 3 : 1 : 1;
                // Any stored direction other than asc, ignoring case, counts as descending.
                boolean descending = !"asc".equalsIgnoreCase(PreferenceManager.getDefaultSharedPreferences((Activity) fileExplorerFragment.getStorageHelper().target).getString("sort.dir", "asc"));
                ArrayList items = new ArrayList<>();
                // Each field item is built with the current direction and its own mode number.
                PopupMenuItem nameItem = new PopupMenuItem(R.drawable.ic_nfm_title, fileExplorerFragment.getString(R.string.nfm_sort_name), new SelectAllToggleListener(fileExplorerFragment, descending, (byte) 1));
                nameItem.checked = sortMode == 1;
                items.add(nameItem);
                PopupMenuItem modifiedItem = new PopupMenuItem(R.drawable.ic_nfm_schedule, fileExplorerFragment.getString(R.string.nfm_sort_modified), new SelectAllToggleListener(fileExplorerFragment, descending, (byte) 2));
                modifiedItem.checked = sortMode == 2;
                items.add(modifiedItem);
                PopupMenuItem sizeItem = new PopupMenuItem(R.drawable.ic_nfm_storage, fileExplorerFragment.getString(R.string.nfm_sort_size), new SelectAllToggleListener(fileExplorerFragment, descending, (byte) 3));
                sizeItem.checked = sortMode == 3;
                items.add(sizeItem);
                // The reverse item is bound to the current field name and the current direction.
                TaskRunnable reverseAction = new TaskRunnable(fileExplorerFragment, sortMode == 2 ? "mtime" : sortMode == 3 ? "size" : "name", descending, (byte) 2);
                PopupMenuItem reverseItem = new PopupMenuItem(R.drawable.ic_nfm_swap, fileExplorerFragment.getString(R.string.nfm_sort_reverse), reverseAction);
                reverseItem.checked = descending;
                // Only this item is checkable; the field items just mark the current mode as
                // checked.
                reverseItem.checkable = true;
                items.add(reverseItem);
                fileExplorerFragment.showPopupMenu(anchor, items);
                return;
            case 13:
                fileExplorerFragment.runSelectionAction(0, fileExplorerFragment.adapter.flagged);
                return;
            case 14:
                fileExplorerFragment.runSelectionAction(1, fileExplorerFragment.adapter.flagged);
                return;
            case 15:
                fileExplorerFragment.runSelectionAction(3, fileExplorerFragment.adapter.flagged);
                return;
            case 16:
                fileExplorerFragment.resolveSingleSelection();
                fileExplorerFragment.handleMenuAction(5);
                return;
            case 17:
                fileExplorerFragment.resolveSingleSelection();
                fileExplorerFragment.handleMenuAction(3);
                return;
            case 18:
                fileExplorerFragment.navigateToPlace("Trash");
                return;
            case 19:
                fileExplorerFragment.requestMainActivityUi();
                return;
            default:
                // Probes storage volumes once: dirty is set at the end, which stops later runs,
                // and a missing activity skips the probe.
                if (!fileExplorerFragment.dirty && fileExplorerFragment.activity != null) {
                    List storageVolumes = ((StorageManager) fileExplorerFragment.activity.getSystemService("storage")).getStorageVolumes();
                    File[] externalFilesDirs = fileExplorerFragment.activity.getExternalFilesDirs(null);
                    if (storageVolumes.size() > 1) {
                        for (int i = 0; i < storageVolumes.size(); i++) {
                            // Only mounted, non-primary volumes are considered.
                            if (!((StorageVolume) storageVolumes.get(i)).isPrimary() && ((StorageVolume) storageVolumes.get(i)).getState().equals("mounted")) {
                                boolean found = false;
                                int index = -1;
                                // Finds the app files dir whose path contains the volume UUID; if
                                // several match, the last one wins.
                                for (int j = 0; j < externalFilesDirs.length; j++) {
                                    if (externalFilesDirs[j] != null && externalFilesDirs[j].getAbsolutePath().contains(((StorageVolume) storageVolumes.get(i)).getUuid())) {
                                        index = j;
                                        found = true;
                                    }
                                }
                                if (found) {
                                    // The first volume with a files dir becomes the SD card root
                                    // and the next becomes the USB root; further volumes are
                                    // ignored.
                                    if (fileExplorerFragment.sdCardRoot == null) {
                                        // The root is the files dir path before "/Android", so
                                        // "/storage/X/Android/data/p/files" gives "/storage/X".
                                        String rootPath = externalFilesDirs[index].getAbsolutePath().split("/Android")[0];
                                        fileExplorerFragment.sdCardRoot = new File(rootPath);
                                        String description = ((StorageVolume) storageVolumes.get(i)).getDescription(fileExplorerFragment.activity);
                                        // The label is applied on the UI thread by
                                        // StorageRootRunnable, and the byte records which branch
                                        // set the root.
                                        fileExplorerFragment.activity.runOnUiThread(new StorageRootRunnable(fileExplorerFragment, description, (byte) 0));
                                    } else if (fileExplorerFragment.usbRoot == null) {
                                        String rootPath = externalFilesDirs[index].getAbsolutePath().split("/Android")[0];
                                        fileExplorerFragment.usbRoot = new File(rootPath);
                                        String description = ((StorageVolume) storageVolumes.get(i)).getDescription(fileExplorerFragment.activity);
                                        fileExplorerFragment.activity.runOnUiThread(new StorageRootRunnable(fileExplorerFragment, description, (byte) 1));
                                    }
                                } else if (fileExplorerFragment.usbRoot == null) {
                                    String rootPath = "/mnt/media_rw/" + ((StorageVolume) storageVolumes.get(i)).getUuid();
                                    fileExplorerFragment.usbRoot = new File(rootPath);
                                    String description = ((StorageVolume) storageVolumes.get(i)).getDescription(fileExplorerFragment.activity);
                                    fileExplorerFragment.activity.runOnUiThread(new StorageRootRunnable(fileExplorerFragment, description, (byte) 2));
                                }
                            }
                        }
                        // After the loop, code 7 refreshes the drive panels with the roots just
                        // found.
                        fileExplorerFragment.activity.runOnUiThread(new FileListTask(fileExplorerFragment, (byte) 7));
                    } else {
                        fileExplorerFragment.activity.runOnUiThread(new FileListTask(fileExplorerFragment, (byte) 8));
                    }
                    fileExplorerFragment.dirty = true;
                    return;
                }
                return;
        }
    }
}
