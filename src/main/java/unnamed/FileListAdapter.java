/*
 * Binds file-explorer entries to list rows or grid cells, choosing for each entry a thumbnail or
 * icon, a detail line and its selection styling. Entries backed by a java.io.File are classified
 * by FileUtils checks and name suffixes, and document entries without a File are classified by
 * MIME type. Images and videos load through Glide. Apk and audio entries show a placeholder icon
 * while a task is queued on the shared static executor, and other entries get a fixed icon. The
 * fragment's listView flag picks the layout, and selectionMode, redrawn through refresh, controls
 * the check marks.
 */
package unnamed;

import androidx.documentfile.provider.DocumentFile;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.mh.xiaomilauncher.model.FileListEntry;
import com.roshan.apps.neon.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

public final class FileListAdapter extends RecyclerView.Adapter {
    /**
     * Static, so one executor is shared by every adapter; the apk and audio thumbnail tasks queued
     * in onBindViewHolder run on it rather than inside the bind call.
     */
    public static final ThreadPoolExecutor EXECUTOR = ThreadPools.create(1, null);
    public final Activity activity;
    /**
     * Its listView flag is read per item in getItemViewType, which picks the row layout.
     */
    public final FileExplorerFragment settings;
    /**
     * Stored by reference, not copied, so changes to the caller's list appear after refresh.
     */
    public final List<FileListEntry> entries;
    /**
     * When false, check marks are hidden and each entry's own selected flag is ignored during
     * binding.
     */
    public boolean selectionMode = false;
    public boolean flagged = false;
    /**
     * A Drawable request with no model of its own, passed as the thumbnail request to every Glide
     * image and video load below.
     */
    public final RequestBuilder<Drawable> thumbRequest;

    public FileListAdapter(FileExplorerFragment settings, Activity activity, ArrayList entries) {
        this.settings = settings;
        this.activity = activity;
        this.entries = entries;
        this.thumbRequest = com.bumptech.glide.Glide.with(activity).as(Drawable.class);
    }

    /**
     * Crop mode gives the thumbnail the rounded nfm background and clips it to its outline;
     * otherwise the background is removed (resource 0) and clipping is off.
     */
    public static void styleThumb(ImageView view, boolean isCrop) {
        view.setBackgroundResource(isCrop ? R.drawable.bg_nfm_thumb : 0);
        view.setClipToOutline(isCrop);
    }

    @Override
    public final int getItemCount() {
        return this.entries.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Type 0 means list rows and type 1 means grid cells; onCreateViewHolder maps each type to
        // a layout.
        return !this.settings.listView ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final IconViewHolder holder = (IconViewHolder)viewHolder;
        FileListEntry entry = (FileListEntry)this.entries.get(i);
        final TextView nameText = holder.nameView;
        ImageView checkView = holder.checkView;
        final View itemRoot = holder.selectionArea;
        nameText.setText(entry.getName());
        ImageView thumbView = holder.thumbView;
        // Holders are reused, so crop styling left by an earlier image or video entry is reset
        // before this entry is classified.
        styleThumb(thumbView, false);
        // Tags the thumbnail view with the entry it now shows; onViewRecycled sets the tag back to
        // null.
        thumbView.setTag(R.id.explorer_resIcon, entry);
        File file = entry.getFile();
        Executor executor = FileListAdapter.EXECUTOR;
        RequestBuilder<Drawable> request = this.thumbRequest;
        Activity activity = this.activity;
        // File-backed entries are tested in the order image, apk suffix, video, audio, then
        // everything else, and the first match wins.
        if (file != null) {
            if (FileUtils.isImageFile(entry.getFile())) {
                FileListAdapter.styleThumb(thumbView, true);
                thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Image and video thumbnails load the file's Uri through Glide, with thumbRequest
                // as the thumbnail, cropped to fill the rounded view.
                com.bumptech.glide.Glide.with(activity).load(Uri.fromFile(entry.getFile())).thumbnail(request).into(thumbView);
            }
            else if (entry.getFile().getAbsolutePath().endsWith(".apk")) {
                final String apkPath = entry.getFile().getAbsolutePath();
                thumbView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                thumbView.setImageResource(R.drawable.filetype_apk);
                // The apk placeholder is set at once; the task queued with the absolute path runs
                // later on EXECUTOR, after this bind has returned.
                executor.execute(new SyncTask(this, apkPath, entry, holder, (byte)4));
            }
            else if (FileUtils.isVideoFile(activity, entry.getFile())) {
                FileListAdapter.styleThumb(thumbView, true);
                thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                com.bumptech.glide.Glide.with(activity).load(Uri.fromFile(entry.getFile())).thumbnail(request).into(thumbView);
            }
            else if (FileUtils.isAudioFile(activity, entry.getFile())) {
                FileListAdapter.styleThumb(thumbView, false);
                thumbView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                thumbView.setImageResource(R.drawable.filetype_music);
                // Audio keeps the uncropped style with a music placeholder; the task gets false
                // here and true in the document branch below.
                executor.execute(new AudioThumbTask(this, false, entry, holder));
            }
            else {
                thumbView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                file = entry.getFile();
                Drawable icon;
                // Anything that is not a regular file, directories included, takes one of the
                // folder icons.
                if (!file.isFile()) {
                    if (FileUtils.isInaccessible(file)) {
                        icon = activity.getDrawable(R.drawable.filetype_sys_dir);
                    } else {
                        // Only the folder whose canonical path equals the external storage root
                        // gets the SD-card icon. If resolving either path throws IOException, isSD
                        // stays false and the plain folder icon is used.
                        boolean isSD = false;
                        try {
                            isSD = file.getCanonicalPath().equals(Environment.getExternalStorageDirectory().getCanonicalPath());
                        } catch (IOException e) {}
                        icon = isSD ? activity.getDrawable(R.drawable.filetype_sdcard) : activity.getDrawable(R.drawable.filetype_dir);
                    }
                } else {
                    // For regular files, an inaccessible file gets the system-file icon first;
                    // then names ending in .apk and .zip get their icons before the further name
                    // tests.
                    icon = FileUtils.isInaccessible(file) ? activity.getDrawable(R.drawable.filetype_sys_file) :
                        (file.getName().endsWith(".apk") ? activity.getDrawable(R.drawable.filetype_apk) :
                        (file.getName().endsWith(".zip") ? activity.getDrawable(R.drawable.filetype_zip) :
                        (file.getName().contains("") ? activity.getDrawable(R.drawable.excel_icon) :
                        (file.getName().contains(".pdf") ? activity.getDrawable(R.drawable.pdf_icon) :
                        (file.getName().contains(".doc") ? activity.getDrawable(R.drawable.word_icon) :
                        (file.getName().contains("") ? activity.getDrawable(R.drawable.power_point) :
                        (file.getName().contains(".txt") ? activity.getDrawable(R.drawable.notepad_icon) :
                        (!file.getName().contains(".accda") && !file.getName().contains(".accdr") &&
                         !file.getName().contains("") && !file.getName().contains("") ?
                            (!file.getName().contains("") && !file.getName().contains("") &&
                             !file.getName().contains("") && !file.getName().contains("") &&
                             !file.getName().contains("") && !file.getName().contains("") ?
                                (file.getName().contains("") ? activity.getDrawable(R.drawable.project_icon) :
                                (file.getName().contains(".html") ? activity.getDrawable(R.drawable.google_chrome) :
                                (FileUtils.isAudioFile(activity, file) ? activity.getDrawable(R.drawable.filetype_music) :
                                (FileUtils.isVideoFile(activity, file) ? activity.getDrawable(R.drawable.filetype_video) :
                                (FileUtils.isImageFile(file) ? activity.getDrawable(R.drawable.filetype_image) :
                                 activity.getDrawable(R.drawable.filetype_generic))))))
                            : activity.getDrawable(R.drawable.visio_icon))
                        : activity.getDrawable(R.drawable.access_icon)))))))));
                }
                thumbView.setImageDrawable(icon);
            }
        }
        else {
            // Document entries are classified by MIME type. Each test checks for null, so a null
            // type falls through to the fixed-icon branch.
            String mime = entry.getMimeType();
            if (mime != null && mime.contains("image")) {
                FileListAdapter.styleThumb(thumbView, true);
                thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                com.bumptech.glide.Glide.with(activity).load(entry.getDocumentFile().getUri()).thumbnail(request).into(thumbView);
            }
            else if (mime != null && mime.equals("application/vnd.android.package-archive")) {
                thumbView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                thumbView.setImageResource(R.drawable.filetype_apk);
                // A document entry has no file path, so the apk task gets null where the file
                // branch passes the path.
                executor.execute(new SyncTask(this, null, entry, holder, (byte)4));
            }
            else if (mime != null && mime.contains("video")) {
                FileListAdapter.styleThumb(thumbView, true);
                thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                com.bumptech.glide.Glide.with(activity).load(entry.getDocumentFile().getUri()).thumbnail(request).into(thumbView);
            }
            else if (mime != null && mime.contains("audio")) {
                FileListAdapter.styleThumb(thumbView, false);
                thumbView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                thumbView.setImageResource(R.drawable.filetype_music);
                executor.execute(new AudioThumbTask(this, true, entry, holder));
            }
            else {
                thumbView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // Folders get the protected or plain folder icon, and a file with no MIME type
                // gets the generic icon. Otherwise protected files come first, then the
                // package-archive, zip, spreadsheet, pdf, word, presentation and text types,
                // before the further tests.
                Drawable icon = entry.isDirectory() ?
                    (entry.isProtected() ? activity.getDrawable(R.drawable.filetype_sys_dir) : activity.getDrawable(R.drawable.filetype_dir))
                    : (mime != null ? (entry.isProtected() ? activity.getDrawable(R.drawable.filetype_sys_file) :
                        (mime.equals("application/vnd.android.package-archive") ? activity.getDrawable(R.drawable.filetype_apk) :
                        (mime.contains("zip") ? activity.getDrawable(R.drawable.filetype_zip) :
                        (mime.contains("spreadsheet") ? activity.getDrawable(R.drawable.excel_icon) :
                        (mime.contains("pdf") ? activity.getDrawable(R.drawable.pdf_icon) :
                        (mime.contains("word") ? activity.getDrawable(R.drawable.word_icon) :
                        (mime.contains("presentation") ? activity.getDrawable(R.drawable.power_point) :
                        (mime.contains("text") ? activity.getDrawable(R.drawable.notepad_icon) :
                        (!mime.contains("accda") && !mime.contains("accdr") &&
                         !mime.contains("") && !mime.contains("") ?
                            (!mime.contains("") && !mime.contains("") && !mime.contains("") &&
                             !mime.contains("") && !mime.contains("") && !mime.contains("") ?
                                (mime.contains("octet-stream") ? activity.getDrawable(R.drawable.project_icon) :
                                (mime.contains("html") ? activity.getDrawable(R.drawable.google_chrome) :
                                (mime.contains("audio") ? activity.getDrawable(R.drawable.filetype_music) :
                                (mime.contains("video") ? activity.getDrawable(R.drawable.filetype_video) :
                                (mime.contains("image") ? activity.getDrawable(R.drawable.filetype_image) :
                                 activity.getDrawable(R.drawable.filetype_generic))))))
                            : activity.getDrawable(R.drawable.visio_icon))
                        : activity.getDrawable(R.drawable.access_icon))))))))))
                    : activity.getDrawable(R.drawable.filetype_generic));
                thumbView.setImageDrawable(icon);
            }
        }
        TextView detail = holder.detailView;
        boolean flag = holder.showDetails;
        // The detail text starts as the folder label for directories or the formatted size for
        // files.
        String preSize;
        if (entry.isDirectory()) { preSize = activity.getString(R.string.nfm_folder); }
        else { preSize = Formatter.formatFileSize(activity, entry.getSize()); }
        // With details on, a positive last-modified time is appended, using one format flag for
        // today and another for older dates. With details off, folders show empty text and files
        // show only their size; for example, a folder with a null date shows just the folder label
        // when details are on.
        if (flag) {
            if (entry.getLastModified() != null && entry.getLastModified().getTime() > 0) {
                long date = entry.getLastModified().getTime();
                int format = 65552;
                if (DateUtils.isToday(date)) {
                    format = 1;
                }
                String dateStr = DateUtils.formatDateTime(activity, date, format);
                preSize = preSize + "" + dateStr;
            }
        } else if (entry.isDirectory()) { preSize = ""; }
        detail.setText(preSize);
        // Selection needs both selectionMode and the entry's flag, so leftover flags stay
        // invisible outside selection mode.
        boolean selected = this.selectionMode && entry.isSelected();
        // The check mark is visible only while selection mode is on.
        checkView.setVisibility(this.selectionMode ? 0 : 8);
        checkView.setImageResource(selected ? R.drawable.nfm_check_on : R.drawable.nfm_check_off);
        // Set on every bind, so a reused row never keeps another entry's activated state.
        itemRoot.setActivated(selected);
        // Listeners are replaced on each bind, so clicks act on this holder and entry rather than
        // on one bound earlier.
        itemRoot.setOnClickListener(new ClickActionHandler(this, holder, entry, (byte)0));
        itemRoot.setOnLongClickListener(new LongClickHandler(this, holder, (byte)0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 inflates the list-row layout and any other type the grid-item layout; the
        // boolean passed to the holder is true only for list rows.
        View view = this.activity.getLayoutInflater().inflate(viewType == 0 ? R.layout.explorer_list_item : R.layout.explorer_item, parent, false);
        return new IconViewHolder(view, viewType == 0 ? true : false);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        IconViewHolder holder = (IconViewHolder)viewHolder;
        // Clearing the tag and the Glide target on recycle cancels any pending load, so a late
        // request cannot draw into the view after it is rebound.
        holder.thumbView.setTag(R.id.explorer_resIcon, null);
        RequestManager manager = com.bumptech.glide.Glide.with(this.activity);
        ImageView view = holder.thumbView;
        manager.clear(view);
    }

    /** Shows the entries again after the selection or the list changed. */
    public final void refresh() {
        notifyDataSetChanged();
    }
}
