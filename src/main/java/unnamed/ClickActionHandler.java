/*
 * A single click listener that serves four unrelated kinds of view. It picks its behaviour from
 * the action byte given at construction and casts the three stored objects to whatever types that
 * branch expects. Action 0 opens a file-list entry or toggles its selection. Action 1 checks
 * storage access before creating a folder or renaming from a dialog. Action 2 validates a name
 * field and starts a background task. Any other value toggles or switches song playback in a list.
 * The casts are unchecked, so each caller must pass objects that match the branch for its action
 * byte.
 */
package unnamed;

import androidx.documentfile.provider.DocumentFile;
import android.view.ContextThemeWrapper;
import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputLayout;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.FileListEntry;
import com.mh.xiaomilauncher.model.SongModel;
import com.roshan.apps.neon.R;

import java.io.File;
import java.util.ArrayList;

public final class ClickActionHandler implements View.OnClickListener {
    /**
     * The arguments are stored as given, and their meaning depends on action. For action 0, target
     * is the FileListAdapter, secondary the IconViewHolder and data the FileListEntry.
     */
    public ClickActionHandler(Object target, Object secondary, Object data, byte action) {
        this.action = action;
        this.target = target;
        this.secondary = secondary;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        Object secondary = this.secondary;
        Object data = this.data;

        switch (this.action) {
            case 0: {
                FileListEntry entry = (FileListEntry) data;
                // A position of -1 means the holder has no position, and the selection toggle
                // below is skipped in that case.
                int position = ((IconViewHolder) secondary).getAdapterPosition();
                FileListAdapter listAdapter = (FileListAdapter) target;
                FileExplorerFragment fragment2 = listAdapter.settings;

                // In selection mode a click only toggles the row. Otherwise any existing selection
                // is cleared and the entry is opened.
                if (listAdapter.selectionMode) {
                    if (position != -1) {
                        fragment2.toggleSelection(position);
                    }
                } else {
                    fragment2.clearSelection();
                    // Entries backed by a DocumentFile go through the content-URI path. Entries
                    // backed by a plain File fall through to openEntry at the end.
                    if (entry.getDocumentFile() != null) {
                        DocumentFile file = entry.getDocumentFile();
                        fragment2.updateEmptyState(false);

                        File f = FileUtils.clipboardFile;

                        DocumentFile wrapper = (DocumentFile) file;
                        Context context = fragment2.activity;
                        Uri uri = wrapper.getUri();
                        // Mode 1 is the read-URI grant flag and 0 means permission granted.
                        // readable therefore needs both a read grant on the URI and canRead to be
                        // true.
                        boolean readable = context.checkCallingOrSelfUriPermission(uri, 1) == 0
                                && file.canRead();

                        // Access is refused only when canRead is false. A URI grant without
                        // canRead still shows the dialog.
                        if (!readable && !file.canRead()) {
                            AlertDialogBuilder builder = new AlertDialogBuilder(new ContextThemeWrapper(fragment2.activity, R.style.MaterialDialogTheme_Neon));
                            DialogParams construct = (DialogParams) builder.params;
                            construct.title = fragment2.getString(R.string.access_denied);
                            construct.message = fragment2.getString(R.string.cant_open_dir, file.getName());
                            builder.show();
                        } else if (file.isDirectory()) {
                            Uri dirUri = file.getUri();
                            String pp = SafPathResolver.resolve(fragment2.activity, dirUri);

                            if (pp != null) {
                                fragment2.currentDir = new File(pp);
                                if (pp.contains(".Recycle Bin")) {
                                    // Splitting "/storage/emulated/0/.Recycle Bin" on "/." gives
                                    // ["/storage/emulated/0", "Recycle Bin"], so the address bar
                                    // shows "Recycle Bin". Only the part after the first "/." is
                                    // shown.
                                    String[] s = pp.split("/\\.");
                                    if (s.length > 1) {
                                        fragment2.addressField.setText(s[1]);
                                    }
                                    ImageView titleImage = fragment2.titleImage;
                                    Resources resources = fragment2.activity.getResources();
                                    titleImage.setImageDrawable(resources.getDrawable(R.drawable.recycle_bin_filled, null));
                                } else {
                                    fragment2.addressField.setText(pp);
                                    ImageView titleImage = fragment2.titleImage;
                                    Resources resources = fragment2.activity.getResources();
                                    titleImage.setImageDrawable(resources.getDrawable(R.drawable.recycle_bin, null));
                                }

                                EditText addressField = fragment2.addressField;
                                addressField.setSelection(addressField.getText().length());
                            }

                            fragment2.titleView.setText(file.getName());
                            fragment2.loadFolderAsync(file);
                        } else {
                            // For a file, a path is resolved first. Above API 29, a readable path
                            // is opened as a plain File. Otherwise a VIEW chooser is sent for the
                            // content URI.
                            DocumentFile fileWrapper = (DocumentFile) file;
                            Context fileContext = fragment2.activity;
                            Uri fileUri = fileWrapper.getUri();
                            if ((fileContext.checkCallingOrSelfUriPermission(fileUri, 1) == 0
                                    && file.canRead() || file.canRead())
                                    && !file.isDirectory()) {
                                String pp = SafPathResolver.resolve(fragment2.activity, fileWrapper.getUri());
                                if (Build.VERSION.SDK_INT > 29 && pp != null && new File(pp).canRead()) {
                                    fragment2.openFile(new File(pp));
                                } else {
                                    String mimeType = file.getType() == null ? "*/*" : file.getType();
                                    Intent intent = new Intent("android.intent.action.VIEW");
                                    intent.setDataAndType(fileWrapper.getUri(), mimeType);
                                    // Flag 1 grants the chosen app read access to the URI.
                                    intent.addFlags(1);
                                    try {
                                        fragment2.startActivity(Intent.createChooser(intent, fragment2.getString(R.string.open_using)));
                                    } catch (ActivityNotFoundException e) {
                                        // If no app handles VIEW, an OPEN_DOCUMENT picker that
                                        // starts at this URI is tried. A toast is the last resort.
                                        Intent openIntent = new Intent("android.intent.action.OPEN_DOCUMENT");
                                        openIntent.addCategory("android.intent.category.OPENABLE");
                                        openIntent.setType(mimeType);
                                        openIntent.putExtra("android.provider.extra.INITIAL_URI", fileWrapper.getUri());

                                        try {
                                            fragment2.startActivity(openIntent);
                                        } catch (ActivityNotFoundException e1) {
                                            ToastUtil.makeText(fragment2.activity, R.string.fm_unable_to_open_file, 1).show();
                                        }
                                    }
                                }
                            }
                        }
                    } else if (entry.getFile() != null) {
                        fragment2.openEntry(entry.getFile());
                    }
                }
                break;
            }
            // data is the dialog, secondary the name field and target the fragment. The dialog
            // stays open on every path that requests access instead of acting.
            case 1: {
                AlertDialog alertDialog = (AlertDialog) data;
                EditText editText = (EditText) secondary;
                FileExplorerFragment fragment = (FileExplorerFragment) target;
                int sdkInt = Build.VERSION.SDK_INT;
                // This block runs on API 29 and below when the volume is not the USB root. Every
                // path inside ends with break, so the code after it runs only on newer API levels
                // or when the current volume equals usbRoot.
                if (sdkInt <= 29) {
                    File currentVolume = fragment.currentVolume;
                    if (currentVolume == null || !currentVolume.equals(fragment.usbRoot)) {
                        if (FileUtils.hasSecondaryStorage(fragment.activity)) {
                            if (!FileUtils.isOnRemovableStorage(fragment.activity, fragment.currentDir, fragment.sdCardRoot)) {
                                fragment.renameFile(editText);
                                FileUtils.dismissDialog(alertDialog);
                                break;
                            }

                            // Removable storage outside an external SD-card location needs an
                            // access step first. Above API 28, a document tree is opened at the
                            // current folder, passing 20. Earlier versions show a permission
                            // dialog.
                            if (!FileUtils.isInExtSdCard(fragment.activity, fragment.currentDir)) {
                                if (sdkInt > 28) {
                                    FileUtils.openDocumentTreeAt(fragment.activity, fragment.sdCardRoot, fragment.currentDir.getAbsolutePath(), 20);
                                    break;
                                }

                                fragment.showSdPermissionDialog();
                                break;
                            }

                            // Only the first external SD-card path is checked. The dialog is
                            // dismissed even when the folder lies outside that path.
                            if (fragment.currentDir.getAbsolutePath().startsWith(FileUtils.getExtSdCardPaths(fragment.activity)[0])) {
                                fragment.createFolder(editText);
                            }
                            FileUtils.dismissDialog(alertDialog);
                            break;
                        }

                        fragment.renameFile(editText);
                        FileUtils.dismissDialog(alertDialog);
                        break;
                    }
                }

                // A null current volume does nothing. Outside an external SD-card location, the
                // primary root and other volumes use different tree-opening helpers. Inside one,
                // the folder is created and the dialog dismissed.
                if (fragment.currentVolume != null) {
                    if (!FileUtils.isInExtSdCard(fragment.activity, fragment.currentDir)) {
                        boolean isPrimary = fragment.currentVolume.equals(fragment.getStorageHelper().getPrimaryRoot());
                        Activity activity = fragment.activity;
                        if (isPrimary) {
                            FileUtils.openDocumentTree(activity, fragment.currentVolume, fragment.currentDir.getAbsolutePath(), 20);
                        } else {
                            FileUtils.openDocumentTreeAt(activity, fragment.currentVolume, fragment.currentDir.getAbsolutePath(), 20);
                        }
                    } else {
                        fragment.createFolder(editText);
                        FileUtils.dismissDialog(alertDialog);
                    }
                }
                break;
            }
            // An empty name shows an error and keeps the dialog open. Otherwise the work runs on a
            // new thread and the dialog is cancelled straight away, without waiting for the
            // thread.
            case 2: {
                ActionHandler handler = (ActionHandler) target;
                boolean closed = handler.closed;
                EditText editText2 = (EditText) secondary;

                if (editText2.getText().toString().isEmpty()) {

                    // closed selects both the prompt and the task. When it is true, the
                    // folder-name prompt and TaskDispatcher apply. When it is false, the app-name
                    // prompt and AppRenameTask apply.
                    String errorText = ((MainActivity) handler.primary).getString(closed ? R.string.enter_folder_name : R.string.enter_app_name);
                    TextInputLayout inputLayout = null;

                    // Walks up the view parents to the nearest TextInputLayout so that the error
                    // appears on the layout. Without one, the EditText's own error is used.
                    for (ViewParent parent = editText2.getParent(); parent != null; parent = parent.getParent()) {
                        if (parent instanceof TextInputLayout) {
                            inputLayout = (TextInputLayout) parent;
                            break;
                        }
                    }

                    if (inputLayout != null) {
                        inputLayout.setError(errorText);
                        editText2.requestFocus();
                        editText2.addTextChangedListener(new ErrorClearingWatcher(inputLayout, editText2, (byte) 2));
                    } else {
                        editText2.setError(errorText);
                    }
                } else {
                    if (closed) {
                        (new Thread(new TaskDispatcher(handler, editText2, (byte) 8, false))).start();
                    } else {
                        (new Thread(new AppRenameTask(handler, editText2, (byte) 11, false))).start();
                    }

                    FileUtils.cancelDialog((AlertDialog) data);
                }
                break;
            }
            // Any other action byte treats data as the clicked SongViewHolder, secondary as its
            // SongModel and target as the list state that tracks playingPosition and
            // previousHolder.
            default: {
                SongViewHolder viewHolder = (SongViewHolder) data;
                LottieAnimationView animationView = viewHolder.animation;
                SongModel songModel = (SongModel) secondary;
                SongListState adapter = (SongListState) target;

                // Clicking the row that is already playing toggles between pause and play. Its
                // animation is hidden or shown to match, and then the play button is updated.
                if (songModel.getListPos() == adapter.playingPosition) {
                    if (adapter.musicWidget.mediaPlayer.isPlaying()) {
                        animationView.cancelAnimation();
                        animationView.setVisibility(View.GONE);
                        adapter.musicWidget.mediaPlayer.pause();
                    } else {
                        animationView.playAnimation();
                        animationView.setVisibility(View.VISIBLE);
                        adapter.musicWidget.mediaPlayer.start();
                    }

                    adapter.musicWidget.updatePlayButton();

                } else {

                    // A different row starts its song only if its list position lies in [0,
                    // songs.size()). For example, with 5 songs, position 5 shows the not-found
                    // toast instead. The animation moves to this row either way.
                    int i = songModel.getListPos();
                    ArrayList songs = adapter.musicWidget.songs;
                    if (songs != null && songs.size() > 0 && i >= 0 && i < adapter.musicWidget.songs.size()) {
                        MusicWidget2 musicWidget2 = adapter.musicWidget;

                        musicWidget2.playSong(i, false);
                        musicWidget2.mediaPlayer.start();
                        musicWidget2.ivPlayPause.setImageResource(R.drawable.ic_pause_orange);
                        musicWidget2.bindSong((SongModel) musicWidget2.songs.get(i));
                    } else {
                        ToastUtil.makeText(adapter.musicWidget.context, R.string.songs_not_found, 1).show();
                    }

                    // The previous row's animation is stopped before this one starts.
                    // playingPosition and previousHolder are updated last so that the next click
                    // compares against this row.
                    if (adapter.previousHolder != null) {
                        adapter.previousHolder.animation.setVisibility(View.GONE);
                        SongViewHolder holder = adapter.previousHolder;
                        holder.animation.cancelAnimation();
                    }

                    animationView.playAnimation();
                    animationView.setVisibility(View.VISIBLE);
                    adapter.playingPosition = songModel.getListPos();
                    adapter.previousHolder = viewHolder;
                }
                break;
            }
        }
    }

    /**
     * Selects the branch in onClick: 0, 1, 2, or any other value for song rows.
     */
    public final byte action;
    public final Object target;
    public final Object secondary;
    public final Object data;
}
