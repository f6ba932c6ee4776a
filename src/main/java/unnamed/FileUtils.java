/*
 * Static helpers shared by the app's screens and its file explorer fragment. File work (delete,
 * copy and paste, zip, unzip) first checks whether a path lies under a cached external volume or a
 * persisted Storage Access Framework tree grant. If so, it goes through DocumentFile and the
 * content resolver, otherwise through java.io. A paste runs pasteFromClipboard, which calls
 * pasteRecursively, which ends in copyFile or FileCopier.copy, and in cut mode then calls
 * deleteRecursively; the clipboard fields are the state those calls share. Other groups launch
 * pickers and settings screens, copy rows from an older SQLite database into the current
 * database's DAOs, keep JSON in SharedPreferences, decode and scale bitmaps, and format sizes,
 * durations and temperatures.
 */
package unnamed;

import com.google.gson.Gson;
import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.WallpaperColors;
import android.appwidget.AppWidgetProviderInfo;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.media.AudioManager;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.Vibrator;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.helper.PermissionHelper;
import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.documentfile.provider.DocumentFile;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mh.xiaomilauncher.DB.AppDatabase;
import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.FileListEntry;
import com.mh.xiaomilauncher.model.FirebaseCommonParams;
import com.mh.xiaomilauncher.model.FontItem;
import com.mh.xiaomilauncher.model.MemoryStatus;
import com.mh.xiaomilauncher.model.RingtoneItem;
import com.mh.xiaomilauncher.model.SongModel;
import com.mh.xiaomilauncher.model.ThemeItem;
import com.mh.xiaomilauncher.model.WallpaperItem;
import com.mh.xiaomilauncher.model.firebase.MarketObj;
import com.mh.xiaomilauncher.model.weather.WeatherData;
import com.roshan.apps.neon.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import androidx.core.content.ContextCompat;

/**
 * Only static members are declared, so the class acts as a namespace; being abstract, it cannot be
 * instantiated directly.
 */
public abstract class FileUtils {

    /**
     * The file set by setClipboard and read by pasteFromClipboard through the synchronized getter;
     * null means there is nothing to paste.
     */
    public static File clipboardFile;

    /**
     * setClipboard stores mode % 2, so 3 becomes 1 (cut) and 2 becomes 0 (copy); a negative odd
     * mode gives -1, which pasteFromClipboard treats as copy because only 1 triggers the delete of
     * the source.
     */
    public static int clipboardMode = 1;   // 1 is for cut, otherwise copy

    /**
     * openCamera also writes here, but with a Configuration orientation constant rather than an
     * EXIF tag, so what the value means depends on which method ran last.
     */
    public static int exifOrientation;    // EXIF orientation of the last decoded image

    /**
     * A weak reference, so a remembered popup can still be garbage-collected; dismissPopup casts
     * the referent back to PopupWindow and then clears the field.
     */
    public static WeakReference popupRef;

    /**
     * pasteFromClipboard compacts nulls out of this array and scans the rest in one batch; while
     * it is non-null, pasteRecursively skips its per-file media scan.
     */
    public static String[] clipboardPaths;  //Selected filepaths

    /**
     * Built once when the class loads; enableBluetooth hands its DispatchTask to this executor.
     */
    public static final ThreadPoolExecutor executor;

    public static final TaskQueue taskQueue;

    static {
        String.valueOf((Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera").toLowerCase().hashCode());
        // Both start empty: no popup is remembered and there is no multi-selection on the
        // clipboard.
        popupRef = null;
        clipboardPaths = null;
        executor = ExecutorFactory.create(1, null);
        taskQueue = new TaskQueue(0);
    }

    /**
     * Returns the text after the last dot of the final path segment, or an empty string. The input
     * loses a query after the last '?' and everything up to the last '/'. The remaining name must
     * consist only of letters, digits, spaces, '_', '.', '-', '(' and ')'. Example: "dir/My Song
     * (1).mp3?x=1" becomes "My Song (1).mp3" and yields "mp3"; "a.tar.gz" yields "gz"; "file." and
     * "readme" yield ""; a null or empty input yields "".
     */
    public static String getFileExtension(final String filename) {
        String extension = "";
        if (filename != null && filename.length() > 0) {
            // Sanitize input
            String file = filename;
            // A '?' at position 0 is not treated as a query start, so such a name keeps it and
            // later fails the character check.
            int index = file.lastIndexOf('?');
            if (index > 0) {
                file = file.substring(0, index);
            }
            index = file.lastIndexOf('/');
            if (index >= 0) {
                file = file.substring(index + 1);
            }
            // Check for invalid characters
            if (file.length() > 0 && Pattern.matches("[a-z A-Z_0-9\\.\\-\\(\\)]+", file)) {
                index = file.lastIndexOf('.');
                if (index >= 0) {
                    extension = file.substring(index + 1);
                }
            }
        }
        return extension;
    }

    /**
     * Setting TYPE_NULL first stops the field from accepting typed input. It is not restored here,
     * so a caller that wants editing again must set a new input type. The window token comes from
     * the field, so the field must be attached to a window for the hide request to apply.
     */
    public static void hideKeyboard(final Context context, @NonNull final EditText editTextNewName) {

        // Disable input and hide the soft keyboard
        editTextNewName.setInputType(InputType.TYPE_NULL);
        final InputMethodManager inputMethodManager = ((InputMethodManager) (context).getSystemService(Activity.INPUT_METHOD_SERVICE));
        inputMethodManager.hideSoftInputFromWindow(editTextNewName.getWindowToken(), 0);

    }

    /**
     * Deletes depth-first, because a directory can only be removed once its children are gone.
     * Returns false only when a directory's listing cannot be read; otherwise it returns true
     * whatever the individual deletes did, and the results of recursive calls are ignored. A
     * directory named ".Recycle Bin" or "Recycle Bin" at any depth is emptied but kept.
     */
    public static boolean deleteRecursively(final FileExplorerFragment fileExplorerFragment, final File fileToBeDeleted) {
        if (fileToBeDeleted.exists() && fileToBeDeleted.isDirectory()) {
            File[] children = fileToBeDeleted.listFiles();
            // listFiles() returns null when the folder cannot be read
            if(children==null){
                // Nothing inside is touched when the listing fails, so an unreadable folder is
                // left as it is.
                return false;
            }

            for (File child : children) {
                if (child.isDirectory())
                    deleteRecursively(fileExplorerFragment, child);
                else {

                    deleteFile(fileExplorerFragment, child);
                }
            }

            //Keep the recycle bin folder itself
            if(!fileToBeDeleted.getName().equals(".Recycle Bin") && !fileToBeDeleted.getName().equals("Recycle Bin")){

                // The test is by name only, so it matches those folders wherever they are,
                // including the top-level folder passed in.
                deleteFile(fileExplorerFragment, fileToBeDeleted);
            }
            return true;
        }
        // Reached for plain files and also for paths that do not exist; both report true.
        deleteFile(fileExplorerFragment, fileToBeDeleted);
        return true;
    }

    /**
     * A path under a cached external volume is deleted through the matching persisted SAF
     * document, otherwise with File.delete. If no grant covers the path, nothing is deleted. The
     * media scan afterwards runs in every case, so the media index sees the path's current state
     * even when the delete failed.
     */
    public static void deleteFile(final FileExplorerFragment fileExplorerFragment, final File child) {
        if (isInExtSdCard(fileExplorerFragment.activity, child)) {

            // Get a document file object to work with
            DocumentFile documentFile = findPersistedDocumentFile(fileExplorerFragment.activity, child);

            if (documentFile != null) {
                documentFile.delete();
            }
        } else {
            child.delete();
        }

        scanMediaFile(fileExplorerFragment.activity, child);

    }

    /**
     * Passing null MIME types lets the scanner decide the type itself; the scan runs
     * asynchronously and its completion goes to the listener.
     */
    public static void scanMediaFile(@NonNull final Activity activity, final File child) {
        MediaScannerConnection.scanFile(activity, new String[]{child.toString()}, null, new MediaScanListener((byte) 1));
    }

    /**
     * Walks from the file up through each parent and compares it with every cached volume root,
     * returning true at the first match. Example: with a root /storage/SD, the file
     * /storage/SD/Music/a.mp3 matches at its second parent. Any exception, including one from
     * reading the cache, is logged and gives false.
     */
    public static boolean isInExtSdCard(final Activity activity, final File file) {
        try {
            List<StorageVolumeInfo> volumes = (List<StorageVolumeInfo>) PersistedUriCache.getPersistedEntries(activity);
            for (StorageVolumeInfo volume : volumes) {
                File volumePath = volume.root;
                // Check whether the folder is contained in the extSdCard.
                File checkDir = file;
                boolean isInDir = false;
                // The comparison is File equality by path, so a file equal to the root itself also
                // counts as inside it.
                while (checkDir != null) {
                    if (volumePath.equals(checkDir)) {
                        isInDir = true;
                        break;
                    }
                    checkDir = checkDir.getParentFile();
                }
                if (isInDir) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger2.error("Util", e);
        }
        return false;
    }

    /**
     * A null activity or file makes this a no-op; otherwise the pair is wrapped in a DispatchTask
     * and handed to ExecutorFactory.
     */
    public static void scanFileAsync(@Nullable final Activity activity, @Nullable final File file) {
        if (activity != null && file != null) {
            ExecutorFactory.execute(new DispatchTask(activity, file, (byte) 11));
        }
    }

    /**
     * True only when the device reports at least two usable external files directories and the
     * file's absolute path starts with the base directory's path as a string. Any exception, such
     * as one from a null base directory, gives false.
     */
    public static boolean isOnRemovableStorage(@NonNull final Activity activity, final File file, final File baseStorageDir) {
        try {
            return hasSecondaryStorage(activity) && file.getAbsolutePath().startsWith(baseStorageDir.getAbsolutePath());
        } catch (final Exception e) {
            return false;
        }
    }

    /**
     * Writes each entry's file into one flat archive at destination, reading 2048 bytes at a time.
     * Returns false if any step inside the loop throws, but keeps the entries already written and
     * leaves the partial archive in place. A directory entry fails because FileInputStream cannot
     * open a directory. Two sources with the same file name fail because ZipOutputStream rejects a
     * duplicate entry name.
     */
    public static boolean zipFiles(@NonNull final ArrayList<FileListEntry> files, @NonNull final File destination) throws IOException {
        final int BUFFER = 2048;
        boolean zipped = true;
        byte[] data = new byte[BUFFER];

        ZipOutputStream out = null;
        try {
            FileOutputStream fos = new FileOutputStream(destination);
            out = new ZipOutputStream(new BufferedOutputStream(fos));
            for (final FileListEntry file : files) {
                FileInputStream fi = new FileInputStream(file.getFile());
                final BufferedInputStream origin = new BufferedInputStream(fi, BUFFER);
                try {
                    // The entry is named by the last path segment only, e.g. /sdcard/Music/a.mp3
                    // becomes a.mp3, so folder structure is not kept.
                    ZipEntry entry = new ZipEntry(file.getFile().getAbsolutePath().substring(file.getFile().getAbsolutePath().lastIndexOf("/") + 1));
                    out.putNextEntry(entry);
                    int count;

                    while ((count = origin.read(data, 0, BUFFER)) != -1) {
                        out.write(data, 0, count);

                    }
                } finally {
                    // The source stream is closed per entry even when the copy throws, so one
                    // failure does not leave that file open.
                    origin.close();
                }
            }
        } catch (final Exception e) {
            Logger2.error("Util", e);
            zipped = false;
        } finally {
            // Closing the zip stream writes the archive's central directory; an IOException from
            // it is not caught and reaches the caller through the throws clause.
            if (out != null) {
                out.close();
            }
        }
        return zipped;
    }

    /**
     * Finds the DocumentFile for a path through the app's persisted URI grants. Each grant's tree
     * URI is mapped to a filesystem path by SafPathResolver, and the first grant whose path equals
     * the file or one of its parents wins. The document is then reached from the tree root by
     * calling findFile on each remaining segment. Returns null when no grant covers the file or a
     * segment is missing. Each findFile call lists a directory, so deep paths cost one listing per
     * level.
     */
    public static DocumentFile findPersistedDocumentFile(final Activity activity, final File file) {
        DocumentFile documentFile = null;
        ContentResolver resolver = activity.getContentResolver();
        boolean matchFound = false;
        int j = -1;
        String relPath = null;
        List<UriPermission> persistedUriPermissions = resolver.getPersistedUriPermissions();

        //Iterate root paths of persisted Uris and see if any of them match the intended destination
        // We just check whether the prefixes are matching
        for (int i = 0; i < persistedUriPermissions.size(); i++) {
            Uri uri = persistedUriPermissions.get(i).getUri();
            relPath = SafPathResolver.resolve(activity, uri);
            // A grant that cannot be mapped to a path is skipped rather than ending the search.
            if (relPath == null)
                continue;
            File fullPath = new File(relPath);
            File dir = file;
            while (dir != null) {
                if (fullPath.equals(dir)) {
                    matchFound = true;
                    j = i;
                    break;
                }
                dir = dir.getParentFile();
            }
            if (matchFound) {
                break;
            }
        }
        if (j != -1) {
            documentFile = DocumentFile.fromTreeUri(activity, persistedUriPermissions.get(j).getUri());
            // relPath still holds the matched grant's path because the loop breaks right after the
            // match. Example: grant path /storage/SD and file /storage/SD/Music/a.mp3 give
            // "/Music/a.mp3", which splits into "", "Music" and "a.mp3". A file equal to the grant
            // path gives one empty part, and the tree root itself is returned.
            String[] parts = file.getAbsolutePath().replace(relPath, "").split("/");
            if (parts.length > 1) {
                // Index 0 is skipped because the leading slash leaves an empty first part.
                for (int index = 1; index < parts.length; index++) {
                    if (documentFile != null) {
                        // Once a segment is not found, the document becomes null and stays null
                        // for the rest of the walk.
                        documentFile = documentFile.findFile(parts[index]);
                    }
                }
            }
        }

        return documentFile;
    }

    /**
     * Static synchronized methods lock the class, so each value is read under the same lock
     * setClipboard writes with; reading the file and the mode still takes two separate calls.
     */
    public static synchronized File getClipboardFile() {
        return clipboardFile;
    }

    public static synchronized void setClipboard(final File file, final int mode) {
        clipboardFile = file;
        clipboardMode = mode % 2;
    }

    public static synchronized int getClipboardMode() {
        return clipboardMode;
    }

    /**
     * Copies the clipboard file into desiredDestination and returns true on success, or false when
     * the clipboard is empty or the copy fails. After a successful copy, the multi-selection paths
     * are compacted and scanned, and in cut mode (1) the source is deleted. The clipboard itself
     * is left set afterwards.
     */
    public static boolean pasteFromClipboard(@NonNull final File desiredDestination, CancelToken cancelToken, final FileExplorerFragment fileExplorerFragment) {
        Log.v("ms5", "Will now paste file on clipboard");
        if (getClipboardFile() != null) {
            // The source path is captured before copying, so the cut step deletes the same path
            // that was copied.
            File source = new File(getClipboardFile().getParent(), getClipboardFile().getName());

            if (pasteRecursively(getClipboardFile(), desiredDestination, cancelToken, fileExplorerFragment)) {
                //Remove any potentially invalid path of clipboard selection files
                if (FileUtils.clipboardPaths != null) {
                    // Null slots are dropped, e.g. {"a", null, "b"} becomes {"a", "b"}; an
                    // all-null selection becomes an empty array and no scan is started.
                    List<String> temp = new ArrayList<String>();
                    for (int i = 0; i < FileUtils.clipboardPaths.length; i++) {
                        if (FileUtils.clipboardPaths[i] != null)
                            temp.add(FileUtils.clipboardPaths[i]);
                    }
                    FileUtils.clipboardPaths = new String[temp.size()];
                    for (int i = 0; i < temp.size(); i++)
                        FileUtils.clipboardPaths[i] = temp.get(i);
                    if (FileUtils.clipboardPaths != null && FileUtils.clipboardPaths.length > 0) {
                        MediaScannerConnection.scanFile(fileExplorerFragment.activity, clipboardPaths, null,
                                new MediaScanListener((byte) 0));
                    }

                }

                //actual move operation
                if (getClipboardMode() == 1) {
                    // A file goes through deleteRecursively, which for a non-directory calls
                    // deleteFile. A directory is deleted the same way, and its path is scanned
                    // again so the media index sees the folder gone.
                    if (source.isFile()) {
                        if (deleteRecursively(fileExplorerFragment, source))
                            Log.i("ms5", "File deleted after paste " + source.getAbsolutePath());
                        else
                            Log.w("ms5", "File NOT deleted after paste " + source.getAbsolutePath());
                    } else {
                        //source was directory
                        deleteRecursively(fileExplorerFragment, source);
                        scanMediaFile(fileExplorerFragment.activity, source);
                    }
                }

                return true;
            }
        }
        return false;
    }

    /**
     * Copies source into the directory destination, recursing into folders and AND-ing the
     * results, so one failed child makes the whole call false while the rest still copy.
     * Directories on a SAF volume are listed as documents and each child is mapped back to a path;
     * others are listed with File.listFiles. Files take a direct java.io copy when allowed,
     * otherwise copyFile. Any exception is logged and returns false.
     */
    public static boolean pasteRecursively(@NonNull final File source, @NonNull final File destination, CancelToken cancelToken, final FileExplorerFragment fileExplorerFragment) {

        // The cancel flag is checked under the token's monitor once per file or folder, so a
        // cancel set under the same lock from another thread stops the walk at the next entry;
        // entries already copied stay.
        synchronized (cancelToken) {
            if (cancelToken.cancelled) {
                return false;
            }
        }

        try {
            // The copy of a folder lives here: destination /sdcard/Docs and source /x/Photos give
            // /sdcard/Docs/Photos, and the children are copied into it.
            File newDestDirectory = new File(destination.getAbsolutePath() + File.separator + source.getName());
            boolean result = true;
            DocumentFile readableDocumentFile = null;
            // For a source on a SAF volume, the folder is created and its document children are
            // copied first. The next block then finds the folder already present (findFile finds
            // it, or mkdirs returns false) and skips the java.io listing because
            // readableDocumentFile is set.
            if (isInExtSdCard(fileExplorerFragment.activity, source)) {
                readableDocumentFile = findPersistedDocumentFile(fileExplorerFragment.activity, source);

                if (readableDocumentFile != null && readableDocumentFile.isDirectory()) {
                    //Destination should be existing at this point
                    if (isInExtSdCard(fileExplorerFragment.activity, destination)) {
                        // To be copied into the extSdcard
                        DocumentFile writeableParent = findPersistedDocumentFile(fileExplorerFragment.activity, destination);
                        // The findFile check means the folder is only created when no child of
                        // that name exists yet.
                        if (writeableParent != null && writeableParent.findFile(source.getName()) == null) {
                            writeableParent.createDirectory(source.getName());
                        }

                    } else {
                        //create normal directory
                        createDirectory(fileExplorerFragment.activity, destination.getAbsolutePath(), source.getName());

                    }
                    DocumentFile[] files = readableDocumentFile.listFiles();

                    //For a directory, recreate the structure with a new dir
                    for (DocumentFile file : files) {
                        Uri uri = file.getUri();
                        String sourcePath = SafPathResolver.resolve(fileExplorerFragment.activity, uri);
                        if (sourcePath != null) {
                            // A child whose URI cannot be mapped to a path is skipped without
                            // affecting result.
                            result &= pasteRecursively(new File(sourcePath), newDestDirectory, cancelToken, fileExplorerFragment);
                        }
                    }
                }
            }
            // A plain java.io directory reaches this block without passing the SAF branch above;
            // for it, the folder is created here and its children are listed below.
            if (source.isDirectory() || (readableDocumentFile != null && readableDocumentFile.isDirectory())) {
                //destination folder should be present at this point
                if (isInExtSdCard(fileExplorerFragment.activity, destination)) {
                    //To be copied into the extSdcard
                    DocumentFile writeableParent = findPersistedDocumentFile(fileExplorerFragment.activity, destination);
                    if (writeableParent != null && writeableParent.findFile(source.getName()) == null) {
                        writeableParent.createDirectory(source.getName());
                    }

                } else {
                    //create normal directory
                    createDirectory(fileExplorerFragment.activity, destination.getAbsolutePath(), source.getName());

                }

                //For directories copy the files inside recursively
                if (readableDocumentFile == null) {
                    // A null listing from an unreadable folder copies nothing but still returns
                    // the current result.
                    File[] files = source.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            result &= pasteRecursively(file, newDestDirectory, cancelToken, fileExplorerFragment);
                        }
                    }
                }

                return result;
            }
            //source is a file
            //Straight copy operation if possible
            if (Build.VERSION.SDK_INT <= 29 && source.canRead() && destination.canRead()
                    && destination.getAbsolutePath().startsWith(fileExplorerFragment.getStorageHelper().
                    getDefaultHomeDirectory().getAbsolutePath())) {
                // The direct copy is used only on API 29 or lower, when source and destination are
                // readable and the destination lies under the storage helper's home directory.
                // Everything else goes through copyFile, whose false result ends this call with
                // false.
                FileCopier.copy(source, destination);
            } else if (!copyFile(source, destination, fileExplorerFragment)) {
                Log.w("ms5", "Could not copy " + source.getAbsolutePath() + " to " + destination.getAbsolutePath());
                return false;
            }
            // With a multi-selection, scanning is left to pasteFromClipboard's batch scan; a
            // single paste scans the new file here.
            if (clipboardPaths == null) {
                scanMediaFile(fileExplorerFragment.activity, new File(destination.getAbsolutePath() + File.separator + source.getName()));
            }
            return result;

        } catch (Exception e) {
            Logger2.error("ms5", e);
        }
        return false;
    }

    /**
     * True only when the file can be neither read nor written; a read-only file still counts as
     * accessible.
     */
    public static boolean isInaccessible(@NonNull final File file) {
        // Check if it is possible to apply any of the available actions
        return !file.canRead() && !file.canWrite();
    }

    /**
     * Lists each MediaStore audio row flagged as music, sorted by title. Columns are read by
     * position in projection order: id, artist, title, data path, display name, duration, album
     * id. The last constructor argument is the row's 0-based position in that sorted order.
     */
    public static ArrayList<SongModel> loadSongs(Context context) {

        ContentResolver cr = context.getContentResolver();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
        String sortOrder = MediaStore.Audio.Media.TITLE + " ASC";
        Cursor cur = cr.query(uri, new String[]{MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ALBUM_ID}, selection, null, sortOrder);
        ArrayList<SongModel> songList = new ArrayList<SongModel>();
        // A null cursor means the query could not run; the empty list is returned in that case.
        if (cur != null) {
            if (cur.getCount() > 0) {
                int i = 0;
                while (cur.moveToNext()) {
                    songList.add(new SongModel(cur.getLong(0),
                            cur.getString(1), cur.getString(2), cur.getString(3),
                            cur.getString(4), cur.getLong(5), cur.getLong(6), i));
                    i++;
                }
            }
            cur.close();
        }
        return songList;
    }

    /**
     * Copies a file into the destination directory
     *
     * @param sourceFile      source
     * @param destinationFile target directory
     */
    public static boolean copyFile(final File sourceFile, final File destinationFile, final FileExplorerFragment fileExplorerFragment) {
        // The MIME type is looked up from the extension of the file's URI, e.g. a.mp3 gives mp3
        // and then audio/mpeg. An unknown extension leaves null, which is passed on to createFile.
        String mime = MimeTypeMap.getFileExtensionFromUrl(sourceFile.toURI().toString());

        if (mime != null) {
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mime);
        }

        boolean success = false;
        OutputStream outputStream = null;
        File fileDestination = null;
        DocumentFile fileDocumentDestination = null;
        InputStream inputStream = null;

        try {
            // Source bytes come from the SAF document when the source lies on a cached external
            // volume, otherwise from a FileInputStream; without a matching grant the input stays
            // null.
            if (isInExtSdCard(fileExplorerFragment.activity, sourceFile)) {
                DocumentFile sourceDocumentFile = findPersistedDocumentFile(fileExplorerFragment.activity, sourceFile);
                if (sourceDocumentFile != null)
                    inputStream = fileExplorerFragment.activity.getContentResolver().openInputStream(sourceDocumentFile.getUri());
            } else {
                inputStream = new FileInputStream(sourceFile);
            }

            // On a SAF volume, a new document named like the source is created inside the
            // destination folder's document. Elsewhere a plain file of the same name is opened,
            // which truncates any existing file there.
            if (isInExtSdCard(fileExplorerFragment.activity, destinationFile)) {
                DocumentFile parentDocumentFile = findPersistedDocumentFile(fileExplorerFragment.activity, destinationFile);

                if (parentDocumentFile != null) {
                    fileDocumentDestination = parentDocumentFile.createFile(mime, sourceFile.getName());
                    if (fileDocumentDestination != null)
                        outputStream = fileExplorerFragment.activity.getContentResolver().openOutputStream(fileDocumentDestination.getUri());
                }

            } else {
                fileDestination = new File(destinationFile.getAbsolutePath(), sourceFile.getName());
                outputStream = new FileOutputStream(fileDestination);
            }

        } catch (Exception e) {
            // Failures while opening are only logged; the checks below decide the result from
            // which streams exist.
            Logger2.error("ms5", e);
        }

        // Bytes are copied only when both streams opened; otherwise success stays false and any
        // opened stream is still closed below.
        if (inputStream != null && outputStream != null) {
            try {
                // Transfer bytes from in to out
                byte[] buf = new byte[16384];
                int len;

                // Copies 16 KiB at a time until read reports the end of the stream.
                while ((len = inputStream.read(buf)) != -1) {
                    outputStream.write(buf, 0, len);
                }
                success = true;
            } catch (IOException e) {
                Logger2.error("ms5", e);
            }

        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                Log.w("ms5", "Closing the copy's source: " + e);
            }
        }
        // A failure when closing the output marks the copy as failed, because buffered bytes may
        // not have reached the target.
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                success = false;
                Logger2.error("ms5", e);
            }
        }

        // The half-written target is removed whenever the output was opened but the copy did not
        // complete, including when the input could not be opened.
        if (!success && outputStream != null) {

            // The copy operation failed for some reason. In some cases,
            // a partial file is written out. If this happens, then
            // delete the file.
            try {
                if (fileDocumentDestination != null) {
                    fileDocumentDestination.delete();
                } else if (fileDestination != null) {
                    fileDestination.delete();
                }
            } catch (Exception e) {
                Log.w("ms5", "Removing a partial copy: " + e);
            }
        }

        return success;
    }

    /**
     * Extracts the archive into a folder beside it, named by the text before the first dot of the
     * zip's name, e.g. photos.backup.zip goes into photos. Entry paths are flattened to their last
     * segment, so a/b/c.txt is written as photos/c.txt and same-named entries overwrite each
     * other. Returns false when an exception occurs inside the try. A failure to open the zip
     * throws to the caller, and a zip with no parent folder returns true without extracting.
     */
    @SuppressWarnings("UnusedReturnValue")
    public static boolean unzipFile(final Activity activity, final FileListEntry zipFile) throws IOException {
        ZipInputStream zipis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile.getFile())));
        try {

            File parentFile = zipFile.getFile().getParentFile();
            if (parentFile != null) {
                // A name starting with a dot gives an empty first part, so .hidden.zip extracts
                // straight into the parent folder.
                String zipName = zipFile.getName().split("\\.")[0];
                createDirectory(activity, parentFile.getAbsolutePath(), zipName);

                File zipDir = new File(parentFile.getAbsolutePath(), zipName);
                ZipEntry ze = null;
                int size;
                byte[] buffer = new byte[8192];

                while ((ze = zipis.getNextEntry()) != null) {

                    // A directory entry such as a/b/ leaves an empty last segment, so file becomes
                    // zipDir itself and the entry is skipped below.
                    File file = new File(zipDir, ze.getName().substring(ze.getName().lastIndexOf("/") + 1));
                    File dir = ze.isDirectory() ? file : file.getParentFile();

                    if (!file.getCanonicalPath().startsWith(zipDir.getCanonicalPath())
                            && dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                        throw new FileNotFoundException("Failed to ensure directory: " +
                                dir.getAbsolutePath());
                    }
                    if (ze.isDirectory())
                        continue;

                    // FileOutputStream truncates an existing file of the same name.
                    FileOutputStream fout = new FileOutputStream(file);
                    try {

                        // ZipInputStream.read returns -1 at the end of the current entry, not of
                        // the whole archive, so each loop copies exactly one entry.
                        while ((size = zipis.read(buffer)) != -1) {
                            fout.write(buffer, 0, size);
                        }

                    } finally {
                        fout.close();
                    }
                }
                return true;
            }
        } catch (final Exception e) {
            Logger2.error("Util", e);
            return false;
        } finally {
            zipis.close();
        }
        return true;
    }

    /**
     * Performs the same extraction as unzipFile, but through SAF: the zip is read by its document
     * URI, and the new folder and files are created as documents. If the folder cannot be created,
     * entries are still read but nothing is written, and true is returned. Entry paths are
     * flattened to their last segment, and directory entries are skipped.
     */
    @SuppressWarnings("UnusedReturnValue")
    public static boolean unzipDocument(final Activity activity, final FileListEntry zipFile) throws IOException {
        // The stream is opened before the try, so a document that cannot be opened throws to the
        // caller instead of returning false.
        ZipInputStream zipis = new ZipInputStream(new BufferedInputStream(activity.getContentResolver().openInputStream(zipFile.getDocumentFile().getUri())));
        try {

            DocumentFile parentFile = zipFile.getDocumentFile().getParentFile();
            if (parentFile != null) {
                String zipName = zipFile.getName().split("\\.")[0];
                DocumentFile zipDir = parentFile.createDirectory(zipName);

                ZipEntry ze = null;
                int size;
                byte[] buffer = new byte[8192];

                while ((ze = zipis.getNextEntry()) != null) {

                    if (zipDir != null && !ze.isDirectory()) {
                        // Each entry becomes a new document in the created folder; a null result
                        // skips that entry's bytes.
                        DocumentFile file = zipDir.createFile("*/*", ze.getName().substring(ze.getName().lastIndexOf("/") + 1));
                        if (file != null) {
                            OutputStream outputStream = activity.getContentResolver().openOutputStream(file.getUri());
                            try {
                                while ((size = zipis.read(buffer)) != -1) {
                                    outputStream.write(buffer, 0, size);
                                }
                            } finally {
                                outputStream.close();
                            }

                        }

                    }
                }
                return true;
            }
        } catch (final Exception e) {
            Logger2.error("Util", e);
            return false;
        } finally {
            zipis.close();
        }
        return true;
    }

    /**
     * Zips the entries into one archive, written either as a new document inside destinationUri
     * or, when that is null, to the plain file destination. Sources are always read through the
     * content resolver from each entry's DocumentFile, so every entry must carry one even when the
     * target is a plain file. Entry names are the documents' display names. Returns false when the
     * target document cannot be created or any step throws; entries already written stay in the
     * partial archive.
     */
    public static boolean zipFilesToDocument(final Activity activity, @NonNull final ArrayList<FileListEntry> files, @NonNull final File destination, DocumentFile destinationUri) throws IOException {
        final int BUFFER = 2048;
        boolean zipped = true;
        byte[] data = new byte[BUFFER];

        ZipOutputStream out = null;
        try {
            if (destinationUri != null) {
                DocumentFile destinationFolder = destinationUri.createFile(".zip", destination.getName());
                if (destinationFolder != null) {
                    OutputStream outputStream = activity.getContentResolver().openOutputStream(destinationFolder.getUri());
                    out = new ZipOutputStream(new BufferedOutputStream(outputStream));
                }
            }
            else
             out= new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(destination)));

            // A null stream here means the target document or its output stream could not be
            // created; the finally block still runs, with nothing to close.
            if (out != null) {
                for (final FileListEntry file : files) {
                    InputStream input = activity.getContentResolver().openInputStream(file.getDocumentFile().getUri());
                    final BufferedInputStream origin = new BufferedInputStream(input, BUFFER);
                    try {
                        ZipEntry entry = new ZipEntry(file.getDocumentFile().getName());
                        out.putNextEntry(entry);
                        int count;

                        while ((count = origin.read(data, 0, BUFFER)) != -1) {
                            out.write(data, 0, count);

                        }
                    } finally {
                        origin.close();
                    }


                }
            } else
                return false;

        } catch (final Exception e) {
            Logger2.error("Util", e);
            zipped = false;
        } finally {
            if (out != null) {
                out.close();
            }
        }
        return zipped;

    }

    /**
     * Opens the system screen where the user lets this app modify system settings; the package:
     * URI makes it open for this app. The result arrives in onActivityResult with request_code,
     * and a device without the screen shows a toast instead.
     */
    public static void requestWriteSettings(final MainActivity mainActivity, final int request_code) {
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + mainActivity.getPackageName()));

            mainActivity.startActivityForResult(intent, request_code);
        } catch (ActivityNotFoundException e) {
            ToastUtil.makeText(mainActivity, R.string.feature_not_supported, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Plays a circular reveal that shrinks from a radius covering the whole view down to zero
     * around (x, y); e.g. a 300×400 view starts at radius 500. Width and height are read now, so a
     * view not yet laid out gives radius 0. The listener receives the activity and the view along
     * with the animation's events.
     */
    public static void circularRevealView(final Activity activity, final View view, int x, int y) {
        Animator animator = ViewAnimationUtils.createCircularReveal(
                view,
                x, y, (float) Math.hypot(view.getWidth(), view.getHeight()), 0);
        animator.addListener(new TileFadeListener(activity, view));

        animator.start();
    }


    /**
     * True for a provider whose class name starts with a fixed package prefix, or on API 28 and
     * later when the provider marks itself hidden from the widget picker. Null info gives false.
     */
    public static boolean isLauncherWidget(AppWidgetProviderInfo appWidgetProviderInfo) {
        if (appWidgetProviderInfo == null)
            return false;
        else if (appWidgetProviderInfo.provider != null &&
                appWidgetProviderInfo.provider.getClassName().startsWith("com.game.studio.launcherwidgets."))
            return true;
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            int flags = appWidgetProviderInfo.widgetFeatures;
            return (flags & AppWidgetProviderInfo.WIDGET_FEATURE_HIDE_FROM_PICKER) != 0;
        } else
            return false;
    }

    /**
     * A widget needs configuring only when it declares a configure activity. On API 28 and later,
     * a provider flagged CONFIGURATION_OPTIONAL is treated as not needing it; older versions have
     * no such flag and count any configure activity.
     */
    public static boolean isWidgetConfigurable(final AppWidgetProviderInfo appWidgetProviderInfo) {
        if (appWidgetProviderInfo == null || appWidgetProviderInfo.configure == null) {
            return false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            int flags = appWidgetProviderInfo.widgetFeatures;
            return (flags & AppWidgetProviderInfo.WIDGET_FEATURE_CONFIGURATION_OPTIONAL) == 0;
        } else
            return true;

    }

    /**
     * Tries each action in the given order and starts the first one that launches; a missing
     * handler or a SecurityException moves on to the next. If none starts, including when no
     * actions are given, a toast reports it. A null context does nothing.
     */
    public static void startFirstAvailableActivity(final Context context, final String... actions) {
        boolean foundActivity = false;

        if (context != null) {
            for (final String action : actions) {
                try {
                    Intent appListIntent = new Intent(action);
                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (!(context instanceof Activity)) {
                        appListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(appListIntent);
                    foundActivity = true;
                    break;                // Abandon search as soon as activity found
                } catch (final ActivityNotFoundException e) {
                    foundActivity = false;
                } catch (final SecurityException e) {
                    foundActivity = false;  // in case it is thrown because action denied
                }
            }
            if (!foundActivity) {
                // No suitable activity found - notify the user
                ToastUtil.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Catches ActivityNotFoundException and IllegalStateException from the launch and shows a
     * short toast instead; other exceptions propagate.
     */
    public static void startActivityForResultSafely(final MainActivity activity, final Intent intent, final int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (IllegalStateException | ActivityNotFoundException e) {
            ToastUtil.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the SAF folder picker, pre-pointed at mLastPath on API 29 and later. The primary
     * volume's tree intent carries a root URI. Swapping /root/ for /document/ turns it into a
     * document URI, and %3A (an encoded ':') plus the path below mOrigDir, with spaces and slashes
     * percent-encoded, selects the folder. Example: mOrigDir /storage/emulated/0 and mLastPath
     * /storage/emulated/0/My Docs/Work give the suffix My%20Docs%2FWork. Read and write grant
     * flags are added, and a missing picker shows a toast.
     */
    public static void openDocumentTree(Activity activity, final File mOrigDir, final String mLastPath, int request_id) {
        StorageManager sm = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
        Intent intent = null;
        // Below API 29 the plain intent has no initial URI, so the rewriting below is skipped and
        // the picker opens wherever it chooses.
        if (Build.VERSION.SDK_INT > 28) {
            intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        }

        Uri uri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
        if (uri != null) {
            String replaced = uri.toString().replace("/root/", "/document/");
            // split takes a regular expression and yields ["", rest] when mLastPath lies below
            // mOrigDir; otherwise it yields one part and the suffix stays empty.
            String[] partOfPath = mLastPath.split(mOrigDir.getPath() + "/");
            String dir = "";
            // When mLastPath is mOrigDir itself, the suffix stays empty and the picker opens at
            // the top of the volume.
            if (!mOrigDir.getAbsolutePath().equals(mLastPath)) {
                if (partOfPath.length > 1) {
                    dir = partOfPath[1];
                    dir = dir.replace(" ", "%20");
                    dir = dir.replace("/", "%2F");
                }
            }
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(replaced + "%3A" + dir));
        }

        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, request_id);
        } catch (ActivityNotFoundException e) {
            ToastUtil.makeText(activity, R.string.file_picker_not_available, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Works like openDocumentTree, but also replaces /primary in the initial URI with the last
     * segment of mOrigDir, e.g. /storage/SD gives /SD, so the picker starts on that volume. The
     * intent is started without a catch, so a missing picker throws ActivityNotFoundException to
     * the caller.
     */
    public static void openDocumentTreeAt(Activity activity, final File mOrigDir, final String mLastPath, int request_id) {
        StorageManager sm = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
        Intent intent = null;
        if (Build.VERSION.SDK_INT > 28) {
            intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        }

        Uri uri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
        if (uri != null) {
            String replaced = uri.toString().replace("/root/", "/document/").replace("/primary", "/" + mOrigDir.getName());

            String[] partOfPath = mLastPath.split(mOrigDir.getPath() + "/");
            String dir = "";
            if (!mOrigDir.getAbsolutePath().equals(mLastPath)) {
                if (partOfPath.length > 1) {
                    dir = partOfPath[1];
                    dir = dir.replace(" ", "%20");
                    dir = dir.replace("/", "%2F");
                }
            }
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(replaced + "%3A" + dir));
        }

        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, request_id);
    }

    /**
     * Wraps findDocumentFile and turns any exception into a logged null.
     */
    public static DocumentFile getDocumentFile(final Context context, final File file) {
        try {
            return findDocumentFile(context, file);
        } catch (Exception exception) {
            Logger2.error("Util", exception);
            return null;
        }
    }

    /**
     * Finds a writable DocumentFile for a path through the cached volumes. Unmounted entries are
     * skipped. The first entry whose path is a string prefix of the file is used, and the search
     * stops there even if no writable document is found. The file's segments below the tree path
     * are collected child-first; an empty list means the tree root itself.
     */
    public static DocumentFile findDocumentFile(final Context context, final File file) {
        List<StorageVolumeInfo> volumes = (List<StorageVolumeInfo>) PersistedUriCache.getPersistedEntries(context);

        for (StorageVolumeInfo volumeInfo : volumes) {
            if (!volumeInfo.mounted) {
                continue;
            }

            final Uri treeUri = volumeInfo.uri;
            final String treePath = volumeInfo.path;


            if (file.getAbsolutePath().startsWith(treePath)) {
                // This is a descendant.
                DocumentFile parentDocumentFile = null;

                // Collect the path segments below the tree root
                ArrayList<String> pathsToFind = new ArrayList<>();
                // Segments are gathered from the file upward until the tree path is reached, so
                // <tree>/Album/a.mp3 gives [a.mp3, Album].
                File currentFile = file;
                while (currentFile != null && !treePath.equals(currentFile.getAbsolutePath())) {
                    pathsToFind.add(currentFile.getName());
                    currentFile = currentFile.getParentFile();
                }
                if (pathsToFind.isEmpty()) {
                    parentDocumentFile = DocumentFile.fromTreeUri(context, treeUri);
                } else {
                    // Shortcut: build the document id of the target directly
                    // from the tree document id and the path segments

                    if ("com.android.externalstorage.documents".equals(treeUri.getAuthority())) {
                        // For the external storage provider the document id is built directly,
                        // avoiding a listing per level. Example: tree id primary:Music with
                        // [a.mp3, Album] becomes primary:Music/Album/a.mp3, while a tree id ending
                        // in ':' such as primary: becomes primary:Album/a.mp3 with no extra slash.
                        try {
                            final String resolvedDocumentId = DocumentsContract.getTreeDocumentId(treeUri);
                            StringBuilder resolvedDocumentId2 = new StringBuilder(resolvedDocumentId);
                            for (int i = pathsToFind.size() - 1; i >= 0; i--) {

                                char c = ':';
                                if (resolvedDocumentId2.length() > 0) {
                                    c = resolvedDocumentId2.charAt(resolvedDocumentId2.length() - 1);
                                }

                                if (c != '/' && c != ':') {
                                    // Add a separator first
                                    resolvedDocumentId2.append('/');
                                }

                                resolvedDocumentId2.append(pathsToFind.get(i));
                            }
                            final Uri result3 = DocumentsContract.buildDocumentUriUsingTree(treeUri, resolvedDocumentId2.toString());

                            DocumentFile result4 = DocumentFile.fromTreeUri(context, result3);
                            // The built document is accepted only if DocumentFile kept the built
                            // URI and the document exists; otherwise parentDocumentFile stays null
                            // and the walk below runs.
                            if (result3.equals(result4.getUri()) && result4.exists()) {
                                parentDocumentFile = result4;
                            }
                        } catch (Exception e) {
                            // Ignore this if something went wrong.
                        }
                    }

                    // Worst case, walk down the tree one segment at a time
                    if (parentDocumentFile == null) {
                        // The slow path calls findFile once per segment from the top down and
                        // stops at the first missing one, leaving null.
                        parentDocumentFile = DocumentFile.fromTreeUri(context, treeUri);
                        for (int i = pathsToFind.size() - 1; i >= 0 && parentDocumentFile != null; i--) {
                            parentDocumentFile = parentDocumentFile.findFile(pathsToFind.get(i));
                        }
                    }
                }

                // Only a writable document is returned; a read-only match gives null.
                if (parentDocumentFile != null && parentDocumentFile.canWrite()) {
                    return parentDocumentFile;
                }

                break; // Nothing more we can do.
            }
        }

        return null;
    }

    /**
     * Builds and shows the long-press menu for an app. It holds the title, an info action and the
     * app's shortcuts, loaded for its package and user handle (null when no icon source is given).
     * Entries follow in a fixed order: create shortcut, hide or unhide, lock or unlock, uninstall.
     * Icons and labels follow the app's current hidden and locked state. Each entry gets an
     * AppMenuAction2 with the same app and menuId and a distinct code. The popup is returned but
     * not stored in popupRef.
     */
    public static PopupWindow createAppMenu(final Activity activity,
                                     final AppDetail appDetail,
                                     final int menuId,
                                     final View anchorView,
                                     final ShortcutIconSource iconSource) {
        // The cast means any activity other than MainActivity throws ClassCastException here.
        MainActivity mainActivity = (MainActivity) activity;
        ShortcutMenuPopup menu = new ShortcutMenuPopup(activity);
        menu.isDark = LauncherUtils.isDarkMode(activity);
        menu.setTitle(appDetail.label);
        AppMenuAction2 infoAction = new AppMenuAction2(mainActivity, appDetail, menuId, (byte) 2);
        String infoLabel = activity.getString(R.string.properties);
        menu.onInfoClick = infoAction;
        menu.infoDescription = infoLabel;
        menu.loadShortcuts(appDetail.pkg, iconSource != null ? iconSource.getUserHandle() : null);
        menu.addItem(R.drawable.appmenu_ic_add_home,
                activity.getString(R.string.create_shortcut),
                new AppMenuAction2(mainActivity, appDetail, menuId, (byte) 3));
        boolean hidden = appDetail.isHidden;
        menu.addItem(
                hidden ? R.drawable.appmenu_ic_unhide : R.drawable.appmenu_ic_hide,
                activity.getString(hidden ? R.string.unhide_app : R.string.hide_app),
                new AppMenuAction2(mainActivity, appDetail, menuId, (byte) 4));
        boolean locked = appDetail.isLocked;
        menu.addItem(
                locked ? R.drawable.appmenu_ic_unlock : R.drawable.appmenu_ic_lock,
                activity.getString(locked ? R.string.unlock_app : R.string.lock_app),
                new AppMenuAction2(mainActivity, appDetail, menuId, (byte) 0));
        menu.addItem(R.drawable.appmenu_ic_uninstall,
                activity.getString(R.string.uninstall),
                new AppMenuAction2(mainActivity, appDetail, menuId, (byte) 1));
        PopupWindow popup = menu.show(anchorView);
        popup.setOnDismissListener(new PopupDismissListener(activity, anchorView));
        return popup;
    }


    /**
     * Reads the secure setting that lists enabled notification listeners and checks whether this
     * package's name appears anywhere in it; a missing setting or any exception gives false.
     */
    public static boolean isNotificationListenerEnabled(Context context) {
        try {
            final String flat = Settings.Secure.getString(context.getContentResolver(),
                    "enabled_notification_listeners");
            return flat != null && flat.contains(context.getPackageName());
        } catch (Exception e) {
            Logger2.error("Util", e);
            return false;
        }
    }

    /**
     * Inserts an empty MediaStore image row and passes its URI as EXTRA_OUTPUT, so the camera
     * writes the full picture there. The activity can then find it in customWallpaperUri when
     * request 100 returns. The activity is locked to its current orientation; an orientation that
     * is neither portrait nor landscape leaves it unlocked. exifOrientation here receives the
     * configuration orientation.
     */
    public static void openCamera(final MainActivity activity) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
        activity.customWallpaperUri = activity.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.customWallpaperUri);
        activity.startActivityForResult(intent, 100);
        exifOrientation = activity.getResources().getConfiguration().orientation;
        if (exifOrientation == Configuration.ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (exifOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * On API 33 and later the system photo picker is used. Earlier versions use
     * ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE, so only items that can be opened as streams are
     * offered. Either way only image types are requested and the result returns with request code
     * 200; no handler shows a toast.
     */
    public static void openImagePicker(final Activity activity) {
        try {
            Intent picker;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                picker = new Intent(android.provider.MediaStore.ACTION_PICK_IMAGES);

            } else {
                picker = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                picker.addCategory(Intent.CATEGORY_OPENABLE);
            }

            picker.setType("image/*");
            activity.startActivityForResult(picker, 200);

        } catch (ActivityNotFoundException e) {
            ToastUtil.makeText(activity, R.string.gallery_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On API 30 and later opens the SAF folder picker pointed at Documents/Backup/<app name> on
     * the primary volume, the same place getBackupFolder returns. An app name "My App" gives the
     * suffix %3ADocuments%2FBackup%2FMy%20App. Below API 30 nothing happens.
     */
    public static void openBackupTree(final LauncherSettingsActivity launcherSettingsActivity, int request_id) {

        StorageManager sm = (StorageManager) launcherSettingsActivity.getSystemService(Context.STORAGE_SERVICE);
        Intent intent = null;
        if (Build.VERSION.SDK_INT > 29) {
            intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
            String dir = "Documents%2FBackup%2F";
            String appName = launcherSettingsActivity.getString(R.string.app_name);
            appName=appName.replace(" ", "%20");

            Uri uri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);

                String replaced = uri.toString().replace("/root/", "/document/");

                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(replaced + "%3A" + dir + appName));
                launcherSettingsActivity.startActivityForResult(intent, request_id);

        }
    }

    /**
     * Dismisses the remembered popup if it still exists and is showing, then always clears the
     * reference.
     */
    public static void dismissPopup() {
        final PopupWindow popup = popupRef != null ? (PopupWindow) popupRef.get() : null;
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        popupRef = null;
    }

    /**
     * Null is ignored, and any exception from dismiss is swallowed.
     */
    public static void dismissDialog(final DialogInterface dialog) {
        if (dialog == null) {
            return;
        }
        try {
            dialog.dismiss();

        } catch (final Exception e) {
        }
    }

    /**
     * Works like dismissDialog, but cancel also notifies the dialog's cancel listener before
     * dismissing.
     */
    public static void cancelDialog(final DialogInterface dialog) {
        if (dialog == null) {
            return;
        }
        try {
            dialog.cancel();
        } catch (final Exception e) {
        }
    }

    /**
     * Decodes an image file, scaled down to save memory and rotated or mirrored upright by its
     * EXIF orientation. Returns null when decoding fails or runs out of memory; if the rotation
     * runs out of memory, the unrotated bitmap is returned.
     */
    public static Bitmap decodeRotatedBitmap(final MainActivity activity, final String filePath) {
        Bitmap bitmap = null;
        Bitmap rotatedBitmap = null;


        try {

            ExifInterface exifInterface = new ExifInterface(
                    filePath);
            // The tag goes into the shared static field; if reading EXIF fails, the value left by
            // the previous call or by openCamera is used below.
            exifOrientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);


        } catch (IOException error) {
            Logger2.error("Util", error);
        }
        try {
            // The first decode only reads the bounds. inSampleSize then doubles while both
            // half-dimensions divided by it stay at or above 1280 and 720. Example: a 4000 wide by
            // 3000 high image has halves 1500 and 2000. At 1 both pass, so it becomes 2; at 2, 750
            // fails, so the image is decoded at 2000×1500.
            final int MAX_HEIGHT = 1280;
            final int MAX_WIDTH = 720;


            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            final int imageHeight = options.outHeight;
            final int imageWidth = options.outWidth;
            int inSampleSize = 1;

            if (imageHeight > MAX_HEIGHT || imageWidth > MAX_WIDTH) {

                final int halfHeight = imageHeight / 2;
                final int halfWidth = imageWidth / 2;

                while ((halfHeight / inSampleSize) >= MAX_HEIGHT
                        && (halfWidth / inSampleSize) >= MAX_WIDTH) {
                    inSampleSize *= 2;
                }
            }


            options.inSampleSize = inSampleSize;

            options.inJustDecodeBounds = false;

            bitmap = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError error) {
            Logger2.error("Util", error);
        }


        if (bitmap != null) {
            // Check exifInterface and calculate in which direction should be rotated
            if (exifOrientation != ExifInterface.ORIENTATION_UNDEFINED) {

                Matrix matrix = new Matrix();

                switch (exifOrientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        matrix.setRotate(90);
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_180:
                        matrix.setRotate(180);
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_270:
                        // -90 is the same turn as 270 degrees clockwise.
                        matrix.setRotate(-90);
                        break;

                    case ExifInterface.ORIENTATION_TRANSPOSE:
                        matrix.setRotate(90);
                        matrix.postScale(-1, 1);
                        break;

                    case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                        matrix.setScale(-1, 1);
                        break;
                    case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                        matrix.setRotate(180);
                        matrix.postScale(-1, 1);
                        break;
                    case ExifInterface.ORIENTATION_TRANSVERSE:
                        matrix.setRotate(-90);
                        matrix.postScale(-1, 1);
                        break;
                    default:
                        // ORIENTATION_NORMAL and any other value return the bitmap untouched.
                        return bitmap;
                }

                try {
                    // The transformed copy replaces the decoded bitmap, which is recycled to free
                    // its memory at once.
                    rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                            bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    bitmap.recycle();
                    bitmap = rotatedBitmap;
                } catch (OutOfMemoryError error) {
                    Logger2.error("Util", error);
                }
            }
        }
        return bitmap;
    }

    /**
     * Reads every row of the old task bar table and queues the rows for the new DAO. Each field is
     * copied only when its column exists, because getColumnIndex returns -1 for a missing one, so
     * an older schema leaves defaults. Integer flags count as true only when exactly 1. An empty
     * table still hands an empty list to DatabaseUtils.execute.
     */
    public static void migrateTaskBarApps(final SQLiteDatabase oldDB, final AppDatabase database) {

        // rawQuery throws if the table does not exist, and the exception leaves this method.
        Cursor cursor = oldDB.rawQuery("SELECT * FROM TaskBarAppInfo", null);
        List<TaskBarAppData> list = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                TaskBarAppData entity = new TaskBarAppData();

                int columnIndex = cursor.getColumnIndex("userId");
                if (columnIndex >= 0) {
                    entity.userId = cursor.getString(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("Name");
                if (columnIndex >= 0) {
                    entity.name = cursor.getString(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("Package");
                if (columnIndex >= 0) {
                    entity.packageName = cursor.getString(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("Info");
                if (columnIndex >= 0) {
                    entity.info = cursor.getString(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("appName");
                if (columnIndex >= 0) {
                    entity.appName = cursor.getString(columnIndex);
                }
                columnIndex = cursor.getColumnIndex("isLocked");
                if (columnIndex >= 0) {
                    int val = cursor.getInt(columnIndex);
                    boolean isLocked = val == 1;
                    entity.locked = isLocked;
                }

                columnIndex = cursor.getColumnIndex("isCurrentUser");
                if (columnIndex >= 0) {
                    int val = cursor.getInt(columnIndex);
                    entity.currentUser = val == 1;
                }

                list.add(entity);
            } while (cursor.moveToNext());
        }

        cursor.close();


        TaskBarAppDao dao = database.getTaskBarAppDao();
        // The list goes to DatabaseUtils.execute with the DAO's database, cast to
        // AppDatabase_Impl, and an UpdateRunnable carrying the DAO and the list.
        DatabaseUtils.execute((AppDatabase_Impl) dao.database, false, true, new UpdateRunnable(dao, list, (byte) 22));

    }


    /**
     * Follows the same pattern as migrateTaskBarApps for the theme icon table, but the columns
     * land in FileInfo fields with other names: themePkg in title, themResIdName in artist, label
     * in album and type in path.
     */
    public static void migrateThemeAppIcons(final SQLiteDatabase oldDB, final AppDatabase database) {

        Cursor cursor = oldDB.rawQuery("SELECT * FROM ThemeAppIconsTable", null);
        List<FileInfo> list = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                FileInfo appIcon = new FileInfo();

                int columnIndex = cursor.getColumnIndex("themePkg");
                if (columnIndex >= 0) {
                    appIcon.title = cursor.getString(columnIndex);

                }

                columnIndex = cursor.getColumnIndex("themResIdName");
                if (columnIndex >= 0) {

                    appIcon.artist = cursor.getString(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("label");
                if (columnIndex >= 0) {

                    appIcon.album = cursor.getString(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("type");
                if (columnIndex >= 0) {

                    appIcon.path = cursor.getString(columnIndex);
                }


                list.add(appIcon);
            } while (cursor.moveToNext());
        }
        cursor.close();

        ThemeAppIconDao dao = database.getThemeAppIconDao();
        DatabaseUtils.execute((AppDatabase_Impl) dao.database, false, true, new UpdateRunnable(dao, list, (byte) 28));

    }


    /**
     * Follows the same pattern for the theme info table. drawableID and bg_id are read as ints and
     * the rest as strings, and the rows go to the theme info DAO through a DbBatchTask.
     */
    public static void migrateThemeInfo(final SQLiteDatabase oldDB, final AppDatabase database) {

        Cursor cursor = oldDB.rawQuery("SELECT * FROM ThemeInfoTable", null);
        List<ThemeInfo> list = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                ThemeInfo entity = new ThemeInfo();
                int columnIndex = cursor.getColumnIndex("drawableID");
                if (columnIndex >= 0) {
                    entity.drawableId = cursor.getInt(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("pkgName");
                if (columnIndex >= 0) {
                    entity.pkgName = cursor.getString(columnIndex);
                }


                columnIndex = cursor.getColumnIndex("info");
                if (columnIndex >= 0) {
                    entity.info = cursor.getString(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("bg_id");
                if (columnIndex >= 0) {
                    entity.bgId = cursor.getInt(columnIndex);
                }


                columnIndex = cursor.getColumnIndex("iconName");
                if (columnIndex >= 0) {
                    entity.iconName = cursor.getString(columnIndex);
                }

                list.add(entity);
            } while (cursor.moveToNext());
        }
        cursor.close();


        ThemeInfoDao dao = database.getThemeInfoDao();
        DatabaseUtils.execute((AppDatabase_Impl) dao.database, false, true, new DbBatchTask(dao, list, (byte) 0));

    }

    /**
     * Copies every row of the old view item table into AppEntity objects column by column, with
     * the same missing-column and 1-means-true rules as the other migrations; noti_count is stored
     * as notiCount.
     */
    public static void migrateViewItems(final SQLiteDatabase oldDB, final AppDatabase database) {

        Cursor cursor = oldDB.rawQuery("SELECT * FROM ViewItemDB", null);
        List<AppEntity> list = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                AppEntity entity = new AppEntity();

                int columnIndex = cursor.getColumnIndex("userId");
                if (columnIndex >= 0) {
                    entity.userId = cursor.getString(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("xP");
                if (columnIndex >= 0) {
                    entity.xP = cursor.getInt(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("yP");
                if (columnIndex >= 0) {
                    entity.yP = cursor.getInt(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("xL");
                if (columnIndex >= 0) {
                    entity.xL = cursor.getInt(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("yL");
                if (columnIndex >= 0) {
                    entity.yL = cursor.getInt(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("label");
                if (columnIndex >= 0) {
                    entity.label = cursor.getString(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("isSet");
                if (columnIndex >= 0) {
                    int val = cursor.getInt(columnIndex);
                    boolean isSet = val == 1;
                    entity.isSet = isSet;
                }

                columnIndex = cursor.getColumnIndex("type");
                if (columnIndex >= 0) {
                    entity.type = cursor.getString(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("pkg");
                if (columnIndex >= 0) {
                    entity.pkg = cursor.getString(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("widgetId");
                if (columnIndex >= 0) {
                    entity.widgetId = cursor.getInt(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("useMask");
                if (columnIndex >= 0) {
                    int val = cursor.getInt(columnIndex);
                    boolean useMask = val == 1;
                    entity.useMask = useMask;
                }

                columnIndex = cursor.getColumnIndex("parentFolder");
                if (columnIndex >= 0) {
                    entity.parentFolder = cursor.getString(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("resIdName");
                if (columnIndex >= 0) {
                    entity.resIdName = cursor.getString(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("url");
                if (columnIndex >= 0) {
                    entity.url = cursor.getString(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("useTheme");
                if (columnIndex >= 0) {
                    int val = cursor.getInt(columnIndex);
                    boolean useTheme = val == 1;
                    entity.useTheme = useTheme;
                }

                columnIndex = cursor.getColumnIndex("themePackage");
                if (columnIndex >= 0) {
                    entity.themePackage = cursor.getString(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("themeResIdName");
                if (columnIndex >= 0) {
                    entity.themeResIdName = cursor.getString(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("time");
                if (columnIndex >= 0) {
                    entity.time = cursor.getString(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("noti_count");
                if (columnIndex >= 0) {
                    entity.notiCount = cursor.getInt(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("folderIconIndex");
                if (columnIndex >= 0) {
                    entity.folderIconIndex = cursor.getInt(columnIndex);
                }


                columnIndex = cursor.getColumnIndex("isHidden");
                if (columnIndex >= 0) {
                    int val = cursor.getInt(columnIndex);
                    boolean isHidden = val == 1;
                    entity.isHidden = isHidden;
                }

                columnIndex = cursor.getColumnIndex("isLocked");
                if (columnIndex >= 0) {
                    int val = cursor.getInt(columnIndex);
                    boolean isLocked = val == 1;
                    entity.isLocked = isLocked;
                }

                columnIndex = cursor.getColumnIndex("isSystemWidget");
                if (columnIndex >= 0) {
                    int val = cursor.getInt(columnIndex);
                    boolean isSystemWidget = val == 1;
                    entity.isSystemWidget = isSystemWidget;
                }

                columnIndex = cursor.getColumnIndex("infoName");
                if (columnIndex >= 0) {
                    entity.infoName = cursor.getString(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("notiColor");
                if (columnIndex >= 0) {
                    entity.notiColor = cursor.getInt(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("isCurrentUser");
                if (columnIndex >= 0) {
                    int val = cursor.getInt(columnIndex);
                    boolean isCurrentUser = val == 1;
                    entity.isCurrentUser = isCurrentUser;
                }

                columnIndex = cursor.getColumnIndex("widgetWidthDp");
                if (columnIndex >= 0) {
                    entity.widgetWidthDp = cursor.getInt(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("widgetHeightDp");
                if (columnIndex >= 0) {
                    entity.widgetHeightDp = cursor.getInt(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("pageNo");
                if (columnIndex >= 0) {
                    entity.pageNo = cursor.getInt(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("rename");
                if (columnIndex >= 0) {
                    entity.rename = cursor.getString(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("isResizeEnabled");
                if (columnIndex >= 0) {
                    int val = cursor.getInt(columnIndex);
                    boolean isResizeEnabled = val == 1;
                    entity.isResizeEnabled = isResizeEnabled;
                }

                list.add(entity);
            } while (cursor.moveToNext());
        }
        cursor.close();

        ViewItemDao appDao = database.getViewItemDao();
        // The returned value is cast to long[], so a task returning any other type throws
        // ClassCastException here.
        long[] ids = (long[]) DatabaseUtils.execute((AppDatabase_Impl) appDao.database, false, true, new DbBatchTask(appDao, list, (byte) 7));

    }

    /**
     * Copies the old locked-apps rows; Name becomes label and Package becomes packageName.
     */
    public static void migrateLockedApps(final SQLiteDatabase oldDB, final AppDatabase database) {

        Cursor cursor = oldDB.rawQuery("SELECT * FROM LockedAppsInfo", null);
        List<LockedAppData> list = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                LockedAppData lockedAppData = new LockedAppData();

                int columnIndex = cursor.getColumnIndex("Name");
                if (columnIndex >= 0) {
                    lockedAppData.label = cursor.getString(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("Package");
                if (columnIndex >= 0) {
                    lockedAppData.packageName = cursor.getString(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("isCurrentUser");
                if (columnIndex >= 0) {
                    int val = cursor.getInt(columnIndex);
                    boolean isCurrentUser = val == 1;
                    lockedAppData.isCurrentUser = isCurrentUser;
                }

                list.add(lockedAppData);
            } while (cursor.moveToNext());
        }
        cursor.close();


        LockedAppDao lockedAppDao = database.getLockedAppDao();
        DatabaseUtils.execute((AppDatabase_Impl) lockedAppDao.database, false, true, new UpdateRunnable(lockedAppDao, list, (byte) 1));

    }

    /**
     * Works like migrateLockedApps for the hidden-apps table, but sends the rows through a
     * DispatchFunction.
     */
    public static void migrateHiddenApps(final SQLiteDatabase oldDB, final AppDatabase database) {

        Cursor cursor = oldDB.rawQuery("SELECT * FROM HiddenAppsInfo", null);
        List<HiddenAppData> list = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                HiddenAppData appData = new HiddenAppData();

                int columnIndex = cursor.getColumnIndex("Name");
                if (columnIndex >= 0) {
                    appData.label = cursor.getString(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("Package");
                if (columnIndex >= 0) {
                    appData.packageName = cursor.getString(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("isCurrentUser");
                if (columnIndex >= 0) {
                    int val = cursor.getInt(columnIndex);
                    boolean isCurrentUser = val == 1;
                    appData.isCurrentUser = isCurrentUser;
                }

                list.add(appData);
            } while (cursor.moveToNext());
        }
        cursor.close();


        HiddenAppDao hiddenAppDao = database.getHiddenAppDao();
        DatabaseUtils.execute((AppDatabase_Impl) hiddenAppDao.database, false, true, new DispatchFunction(hiddenAppDao, list, (byte) 21));

    }

    /**
     * Copies the old gesture rows; appName goes into label, Package into pkg and gestureActionType
     * into type.
     */
    public static void migrateGestures(final SQLiteDatabase oldDB, final AppDatabase database) {
        // migrate gestures
        Cursor cursor = oldDB.rawQuery("SELECT * FROM GestureDataInfo", null);
        List<GestureEntry> entities = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                GestureEntry gestureDbEntity = new GestureEntry();

                int columnIndex = cursor.getColumnIndex("userId");
                if (columnIndex >= 0) {
                    gestureDbEntity.userId = cursor.getString(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("gestureName");
                if (columnIndex >= 0) {
                    gestureDbEntity.gestureName = cursor.getString(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("appName");
                if (columnIndex >= 0) {
                    gestureDbEntity.label = cursor.getString(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("Package");
                if (columnIndex >= 0) {
                    gestureDbEntity.pkg = cursor.getString(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("Info");
                if (columnIndex >= 0) {
                    gestureDbEntity.info = cursor.getString(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("gestureActionType");
                if (columnIndex >= 0) {
                    gestureDbEntity.type = cursor.getString(columnIndex);
                }

                columnIndex = cursor.getColumnIndex("isLocked");
                if (columnIndex >= 0) {
                    int val = cursor.getInt(columnIndex);
                    boolean isLocked = val == 1;
                    gestureDbEntity.locked = isLocked;
                }

                columnIndex = cursor.getColumnIndex("isCurrentUser");
                if (columnIndex >= 0) {
                    int val = cursor.getInt(columnIndex);
                    boolean isCurrentUser = val == 1;
                    gestureDbEntity.currentUser = isCurrentUser;
                }

                entities.add(gestureDbEntity);
            } while (cursor.moveToNext());
        }
        cursor.close();


        GestureDao gestureUserDao = database.getGestureDao();
        DatabaseUtils.execute((AppDatabase_Impl) gestureUserDao.database, false, true, new DispatchFunction(gestureUserDao, entities, (byte) 17));

    }

    /**
     * Clearing the file first means only the latest response is kept. apply writes to disk in the
     * background, but a read right after already sees the new value in memory.
     */
    public static void saveWeatherResponse(final Context context, final Object object) {
        SharedPreferences settings = context.getSharedPreferences("weather_response", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.putString("MyObject", new Gson().toJson(object));
        editor.apply();
    }

    public static WeatherData loadWeatherData(final Context context) {
        SharedPreferences settings = context.getSharedPreferences("weather_response", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // A missing entry reads as an empty string, which Gson turns into null, so callers must
        // handle a null result.
        return (WeatherData) gson.fromJson(settings.getString("MyObject", ""), WeatherData.class);
    }

    /**
     * Keeps a most-recent-first JSON list per key in the applied_items file. The key picks the
     * element type, and any key other than Theme, Wallpapers and Ringtone is read as a font list.
     * The first entry with the same id as the new object is removed, and the object is put at the
     * front, e.g. [A, B, C] with B applied again becomes [B, A, C]. The list has no size limit.
     */
    public static void saveAppliedItem(final Context context, String key, Object object) {

        SharedPreferences settings = context.getSharedPreferences("applied_items", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        final String json = settings.getString(key, "[]");

        Type type = null;
        if ("Theme".equals(key)) {
            type = new ThemeListTypeToken().getType();
        } else if ("Wallpapers".equals(key)) {
            type = new WallpaperListTypeToken().getType();
        } else if ("Ringtone".equals(key)) {
            type = new RingtoneListTypeToken().getType();
        } else {
            type = new FontListTypeToken().getType();
        }
        List<Object> objects = (List<Object>) gson.fromJson(json, type);

        // A stored JSON null gives a null list, which is replaced by an empty one.
        if (objects == null) {
            objects = new ArrayList<>();
        }

        String idNew = "";

        if (object instanceof ThemeItem) {
            idNew = ((ThemeItem) object).id;
        } else if (object instanceof WallpaperItem) {
            idNew = ((WallpaperItem) object).id;
        } else if (object instanceof RingtoneItem) {
            idNew = ((RingtoneItem) object).id;
        } else if (object instanceof FontItem) {
            idNew = ((FontItem) object).id;
        }

        // Objects of none of the four types get the id "", so they match each other here.
        for (int i = 0; i < objects.size(); i++) {
            Object o = objects.get(i);
            String idInList = "";
            if (o instanceof ThemeItem) {
                idInList = ((ThemeItem) o).id;
            } else if (o instanceof WallpaperItem) {
                idInList = ((WallpaperItem) o).id;
            } else if (o instanceof RingtoneItem) {
                idInList = ((RingtoneItem) o).id;
            } else if (o instanceof FontItem) {
                idInList = ((FontItem) o).id;
            }

            if (idInList.equals(idNew)) {
                objects.remove(i);
                break;
            }
        }

        objects.add(0, object);

        settings.edit().putString(key, gson.toJson(objects)).apply();
    }


    /**
     * Reads the list saved by saveAppliedItem with the same key-to-type rule; a key never saved
     * reads as "[]" and gives an empty list.
     */
    public static List loadAppliedItems(final BaseActivity baseActivity, String key) {

        SharedPreferences settings = baseActivity.getSharedPreferences("applied_items", Context.MODE_PRIVATE);
        final String json = settings.getString(key, "[]");
        Gson gson = new Gson();

        Type type = null;
        if ("Theme".equals(key)) {
            type = new ThemeListTypeToken().getType();
        } else if ("Wallpapers".equals(key)) {
            type = new WallpaperListTypeToken().getType();
        }else if ("Ringtone".equals(key)) {
            type = new RingtoneListTypeToken().getType();
        } else {
            type = new FontListTypeToken().getType();
        }
        List<Object> objects = (List<Object>) gson.fromJson(json, type);


        return objects;
    }

    /**
     * Converts one 0–255 sRGB channel to linear light with the sRGB transfer curve. Example: 128
     * gives 0.502, which is above the 0.03928 threshold, so the result is ((0.502 + 0.055) /
     * 1.055)^2.4 ≈ 0.216.
     */
    public static double srgbToLinear(int channel) {
        double c = channel / 255.0;
        return (c <= 0.03928) ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }

    /**
     * With shouldSet false, only the label and icon are refreshed to show the current ringer mode.
     * With shouldSet true, the mode advances one step: normal, silent, vibrate and back to normal
     * on devices with a vibrator, or normal and silent in turn without one. Vibrate mode on a
     * device without a vibrator changes nothing.
     */
    public static void toggleRingerMode(final MainActivity activity, final TextView textView, final ImageView imageView, final boolean shouldSet) {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // A missing AudioManager makes mode 0, but nothing below runs in that case.
        int mode = audioManager != null ? audioManager.getRingerMode() : 0;
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        boolean isVibrationSupported = vibrator != null ? vibrator.hasVibrator() : false;
        if (audioManager != null) {
            if (isVibrationSupported) {
                if (mode == AudioManager.RINGER_MODE_NORMAL) {


                    if (shouldSet) {
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                        textView.setText(activity.getString(R.string.mute));
                        imageView.setImageResource((R.drawable.ic_mute));
                    } else {
                        textView.setText(activity.getString(R.string.sound));
                        imageView.setImageResource((R.drawable.ic_sound));
                    }
                } else if (mode == AudioManager.RINGER_MODE_SILENT) {


                    if (shouldSet) {
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                        textView.setText(activity.getString(R.string.vibrate));
                        imageView.setImageResource((R.drawable.ic_vibrate));
                    } else {
                        textView.setText(activity.getString(R.string.mute));
                        imageView.setImageResource((R.drawable.ic_mute));
                    }
                } else if (mode == AudioManager.RINGER_MODE_VIBRATE) {


                    if (shouldSet) {
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                        textView.setText(activity.getString(R.string.sound));
                        imageView.setImageResource((R.drawable.ic_sound));
                    } else {
                        textView.setText(activity.getString(R.string.vibrate));
                        imageView.setImageResource((R.drawable.ic_vibrate));
                    }
                }
            } else {
                if (mode == AudioManager.RINGER_MODE_NORMAL) {

                    if (shouldSet) {
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                        textView.setText(activity.getString(R.string.mute));
                        imageView.setImageResource((R.drawable.ic_mute));
                    } else {
                        textView.setText(activity.getString(R.string.sound));
                        imageView.setImageResource((R.drawable.ic_sound));
                    }
                } else if (mode == AudioManager.RINGER_MODE_SILENT) {

                    if (shouldSet) {
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                        textView.setText(activity.getString(R.string.sound));
                        imageView.setImageResource((R.drawable.ic_sound));
                    } else {
                        textView.setText(activity.getString(R.string.mute));
                        imageView.setImageResource((R.drawable.ic_mute));
                    }
                }
            }
        }
    }

    /**
     * Hands a DispatchTask holding the adapter to the executor if an adapter exists. On API 31 and
     * later this happens only with BLUETOOTH_CONNECT granted. Otherwise the permission is
     * requested through EasyPermissions with request code 42, and nothing is started until this is
     * called again. Below API 31 the task is submitted directly, and a rejected submission shows
     * the no-hardware toast.
     */
    public static void enableBluetooth(final MainActivity mainActivity) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                if (ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                    executor.execute(new DispatchTask(bluetoothAdapter, mainActivity.getApplicationContext(), (byte) 10));
                } else {
                    String[] permissions = MainActivity.bluetoothPermissions;
                    PermissionHelper builder = PermissionHelper.newInstance(mainActivity);
                    String rationale = mainActivity.getString(R.string.blutooth_permission_txt);
                    String actualRat = rationale == null ? builder.getContext().getString(R.string.rationale_ask) : rationale;
                    String positive = builder.getContext().getString(android.R.string.ok);
                    String negative = builder.getContext().getString(android.R.string.cancel);
                    EasyPermissions.requestPermissions(new PermissionRequest.Builder(mainActivity, 42, permissions).setRationale(actualRat).setPositiveButtonText(positive).setNegativeButtonText(negative).setTheme(R.style.MaterialDialogFrame).build());
                }
            } else {
                try {
                    executor.execute(new DispatchTask(bluetoothAdapter, mainActivity.getApplicationContext(), (byte) 10));

                } catch (Exception e) {
                    ToastUtil.makeText(mainActivity, mainActivity.getString(R.string.no_bluetooth_harware), Toast.LENGTH_LONG).show();
                }
            }

        } else {
            ToastUtil.makeText(mainActivity, mainActivity.getString(R.string.no_bluetooth_harware), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Picks the unit from floor(log base 1024 of the size) and prints up to one decimal with
     * grouping in the default locale. Example: 1536 gives 1.06, so group 1 and "1.5 KB"; 1023
     * gives "1,023 B". Zero or negative sizes give "0 B". A size of 1024^5 or more gives group 5,
     * past the five units, and throws ArrayIndexOutOfBoundsException.
     */
    public static String formatFileSize(long sizeInBytes) {
        if (sizeInBytes <= 0) return "0 B";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(sizeInBytes) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(
                sizeInBytes / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Renders a drawable to an ARGB_4444 bitmap. A null drawable gives null, and one without a
     * positive intrinsic size gives a 1×1 bitmap. A res above zero is a size in dp for a square
     * bitmap. A res of zero or less renders at intrinsic size and fits the result to the real
     * screen, returning null on any exception or out-of-memory error.
     */
    public static Bitmap drawableToBitmap(Context context, Drawable drawable, int res) {
        if (drawable != null) {
            Bitmap bitmap;
            if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                if (res <= 0) {
                    Bitmap scaledBitmap = null;
                    try {
                        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                        Display display = wm.getDefaultDisplay();
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        display.getRealMetrics(displayMetrics);
                        int width = displayMetrics.widthPixels;
                        int height = displayMetrics.heightPixels;
                        Bitmap fullBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_4444);
                        Canvas canvas = new Canvas(fullBitmap);
                        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        drawable.draw(canvas);
                        // If either side is not larger than the screen, scaleAndCropBitmap crops
                        // and scales to the screen size; past this point both sides are larger.
                        if (fullBitmap.getWidth() <= width || fullBitmap.getHeight() <= height) {
                            return scaleAndCropBitmap(fullBitmap, width, height);
                        }
                        try {
                            float bitmapWidth = fullBitmap.getWidth();
                            float bitmapHeight = fullBitmap.getHeight();
                            float targetWidth = width;
                            if (bitmapWidth > targetWidth) {
                                float ratio = bitmapWidth / bitmapHeight;
                                float screenHeight = height;
                                float deviceAspectRatio = targetWidth / screenHeight;
                                float targetHeight;
                                // Example on a 1080×2400 portrait screen: a 2000×3000 bitmap
                                // (ratio 0.667) is taller than wide, so its width is kept at 1080
                                // and its height becomes about 1620. A 3000×2000 bitmap (ratio
                                // 1.5) takes the middle branch, so its height becomes 1080 and its
                                // width 1620.
                                if (bitmapHeight > bitmapWidth) {
                                    if (deviceAspectRatio > 1.0F) {
                                        targetWidth = (int) (ratio * screenHeight);
                                        targetHeight = screenHeight;
                                    } else {
                                        targetHeight = (int) (targetWidth / ratio);
                                    }
                                } else if (deviceAspectRatio < 1.0F) {
                                    targetHeight = targetWidth;
                                    targetWidth = (int) (ratio * targetWidth);
                                } else {
                                    targetHeight = (int) (screenHeight / ratio);
                                    targetWidth = screenHeight;
                                }
                                scaledBitmap = Bitmap.createScaledBitmap(fullBitmap, (int) targetWidth, (int) targetHeight, true);
                            } else {
                                scaledBitmap = fullBitmap;
                            }
                        } catch (OutOfMemoryError error) {
                            Logger2.error("Util", error);
                        }
                    } catch (OutOfMemoryError error) {
                        Logger2.error("Util", error);
                    } catch (Exception exception) {
                        Logger2.error("Util", exception);
                    }
                    return scaledBitmap;
                }
                // dpToPx gives, for example, 144 px per side for 48 dp at 480 dpi.
                int size = (int) dpToPx(res, context);
                bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
            } else {
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
            }
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
        return null;

    }

    /**
     * Crops the bitmap to the given size and scales the result; the source bitmap is recycled.
     *
     * @param bitmapToScale bitmap to scale
     * @param width         final width
     * @param height        final height
     * @return scaled bitmap, or null if it could not be produced
     */
    public static Bitmap scaleAndCropBitmap(Bitmap bitmapToScale, int width, int height) {
        // Example with a 1080×2400 target: a 1200×2000 bitmap is cut to its centre 1080 columns,
        // starting at x = 60, and then scaled to 1080 wide with the same height. An 800×1200
        // bitmap is not cut and is scaled up to 1080×1620. The source and the cropped copy are
        // recycled.
        try {
            float smallerDimension = bitmapToScale.getWidth();
            if (bitmapToScale.getWidth() > width) {
                Bitmap picture = Bitmap.createBitmap(bitmapToScale, (int) (smallerDimension / 2.0f - width / 2), 0, width, bitmapToScale.getHeight());
                bitmapToScale.recycle();
                bitmapToScale = picture;

            } else if (bitmapToScale.getHeight() > height) {
                // A bitmap that is not wider than the target but is taller is cut to its top rows,
                // up to the target height.
                Bitmap picture = Bitmap.createBitmap(bitmapToScale, 0, 0, bitmapToScale.getWidth(), height);
                bitmapToScale.recycle();
                bitmapToScale = picture;
            }

            if (bitmapToScale != null) {
                Bitmap scaled;
                if (bitmapToScale.getWidth() <= width) {
                    scaled = Bitmap.createScaledBitmap(bitmapToScale, width,
                            (int) ((float) bitmapToScale.getHeight() / bitmapToScale.getWidth() * width), true);
                } else if (bitmapToScale.getHeight() < height) {
                    scaled = Bitmap.createScaledBitmap(bitmapToScale,
                            (int) ((float) bitmapToScale.getHeight() / bitmapToScale.getWidth() * height), height, true);
                } else {
                    scaled = null;
                }
                // The input is recycled even when no scaled copy was made, in which case null is
                // returned.
                bitmapToScale.recycle();
                return scaled;
            }
            return null;
        } catch (OutOfMemoryError error) {
            Logger2.error("Util", error);
            return null;
        }
    }

    /**
     * The listener stays registered on the view's tree observer and receives the view and both
     * sizes on layout passes.
     */
    public static void addLayoutListener(final View view, final int width, final int height) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new LayoutSizeListener(view, width, height));
    }

    /**
     * Sets dark status bar icons over a light wallpaper and light icons over a dark one. The
     * primary colour's relative luminance is 0.2126 R + 0.7152 G + 0.0722 B over linear channels,
     * and a value above 0.33 counts as light. Example: white gives 1.0 and dark icons; mid-grey
     * 128 gives about 0.216 and light icons. A null WallpaperColors changes nothing.
     */
    public static void applyStatusBarTheme(final Window window, final WallpaperColors wallpaperColors) {
        if (wallpaperColors != null) {
            boolean isDarkOrLightStatus = false;
            // Below API 27 the flag stays false, so the light-status-bar setting is cleared.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                final Color primary = wallpaperColors.getPrimaryColor();
                int pa = primary.toArgb();

                double R = srgbToLinear(Color.red(pa));
                double G = srgbToLinear(Color.green(pa));
                double B = srgbToLinear(Color.blue(pa));
                double l = (0.2126 * R) + (0.7152 * G) + (0.0722 * B);

                // A light wallpaper needs dark status bar icons
                isDarkOrLightStatus = l > 0.33;
            }
            if (window != null) {
                View decorView = window.getDecorView();
                // Before API 30, the deprecated system UI visibility flag is set or cleared while
                // keeping the other bits. From API 30, the insets controller changes only the
                // light-status-bar appearance, which it also uses as the mask.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    int systemUiVis = decorView.getSystemUiVisibility();
                    systemUiVis = isDarkOrLightStatus ? (systemUiVis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) : (systemUiVis & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    decorView.setSystemUiVisibility(systemUiVis);
                } else {
                    final WindowInsetsController insetsController = window.getInsetsController();
                    if (insetsController != null) {
                        if (isDarkOrLightStatus) {
                            insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                        } else {
                            insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                        }

                    }
                }

            }
        }
    }

    /**
     * Turns milliseconds into minutes:seconds with two-digit fields; minutes are not wrapped into
     * hours, e.g. 3,725,000 ms gives "62:05".
     */
    public static String formatDuration(final long duration) {
        final NumberFormat nf = new DecimalFormat("00");
        long seconds = duration / 1000;
        long minutes = seconds / 60;
        seconds = seconds % 60;
        return nf.format(minutes) + ":" + nf.format(seconds);
    }

    /**
     * Block size and block counts are widened to long before multiplying, so large partitions do
     * not overflow int. This method and the next two report the internal data partition: bytes
     * available to the app, used bytes (total minus available) and total bytes.
     */
    public static long getDataAvailableBytes() {
        StatFs stat1 = new StatFs(Environment.getDataDirectory().getPath());
        long bytesAvailable1 = (long)stat1.getBlockSize()
                *(long)stat1.getAvailableBlocks();
        return  bytesAvailable1;
    }

    public static long getDataUsedBytes() {
        StatFs stat1 = new StatFs(Environment.getDataDirectory().getPath());
        long bytesAvailable1 = (long)stat1.getBlockSize()
                *((long)stat1.getBlockCount()-(long)stat1.getAvailableBlocks());
        return  bytesAvailable1;
    }

    public static long getDataTotalBytes() {
        StatFs stat1 = new StatFs(Environment.getDataDirectory().getPath());
        long bytesAvailable1 = (long)stat1.getBlockSize()
                *((long)stat1.getBlockCount());
        return  bytesAvailable1;
    }

    /**
     * getExternalFilesDirs returns one entry per storage volume, with null for a volume not
     * currently available, so true means a second volume is usable now.
     */
    public static boolean hasSecondaryStorage(final Activity activity) {
        final File[] dirs = activity.getExternalFilesDirs(null);

        return (dirs.length > 1 && dirs[0] != null
                && dirs[1] != null);
    }

    /**
     * Any exception from sizing or loading the ad is logged, and the ad stays unloaded.
     */
    public static void loadAdWithSize(final AdBannerView adView, final AdRequestBuilder adRequest, final Activity activity) {
        try {
            adView.setAdSize(getAdSize(activity));
            adView.loadAd(adRequest);
        } catch (Exception exception) {
            Logger2.error("Util", exception);
        }
    }

    /**
     * Computes a banner size from the window width in dp. The height is picked by width band,
     * capped at the smaller of 90 and 15% of the device height in dp, and never below 50. Example:
     * a screen 411 dp wide and 891 dp tall gives round(411 / 320 × 50) = 64, since 411 ≤ 432; the
     * cap is min(90, 134) = 90, so the size is 411×64. Missing resources give AdSize.INVALID.
     */
    public static AdSize getAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);

        AdSize defaultSize = AdSize.BANNER;
        Context context = activity.getApplicationContext() != null ? activity.getApplicationContext() : activity;
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics;
        int maxDeviceHeight;

        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            maxDeviceHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            maxDeviceHeight = -1;
        }

        AdSize adSize;

        if (maxDeviceHeight == -1) {
            adSize = AdSize.INVALID;
        } else {
            int maximumAllowedHeight = Math.min(90, Math.round(maxDeviceHeight * 0.15F));
            int selectedHeight;

            if (adWidth > 655) {
                selectedHeight = Math.round(adWidth / 728.0f * 90.0f);
            } else if (adWidth > 632) {
                selectedHeight = 81;
            } else if (adWidth > 526) {
                selectedHeight = Math.round(adWidth / 468.0f * 60.0f);
            } else if (adWidth > 432) {
                selectedHeight = 68;
            } else {
                selectedHeight = Math.round(adWidth / 320.0f * 50.0f);
            }

            adSize = new AdSize(adWidth, Math.max(Math.min(selectedHeight, maximumAllowedHeight), 50));

        }

        adSize.isAdaptive = true;
        return adSize;
    }

    /**
     * Converts bytes to GiB with exactly two decimals in the default locale's format, e.g.
     * 1610612736 gives "1.50".
     */
    public static String formatGb(final float bytes) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMinimumFractionDigits(2);
        nf.setMaximumFractionDigits(2);

        return nf.format(bytes / (1024f * 1024f * 1024f));
    }

    /**
     * Both numbers go through formatGb, so free and total are expected in bytes.
     */
    public static String formatFreeOfTotal(final Context context, final float free, final float total) {
        return context.getString(R.string.fm_free_of_total, formatGb(free), formatGb(total));
    }

    /**
     * The first value is memory in use (totalMem minus availMem) in GiB, the second is the total
     * in GiB, and the third is the used share as a truncated percentage. Example: 4 GiB total and
     * 1 GiB available give 3.00, 4.00 and 75. Returns null when no ActivityManager is available.
     */
    public static MemoryStatus getMemoryStatus(final Context context) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMinimumFractionDigits(2);
        nf.setMaximumFractionDigits(2);

        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            am.getMemoryInfo(memInfo);

            final float freeCurrent = (memInfo.totalMem - memInfo.availMem) / (1024f * 1024f * 1024f);
            final float totalCurrent = memInfo.totalMem / (1024f * 1024f * 1024f);

            return new MemoryStatus(
                    freeCurrent,
                    totalCurrent,
                    (int) (freeCurrent / totalCurrent * 100f));
        }
        return null;
    }

    /**
     * This and the following folder getters build paths under the primary external storage root;
     * the folders are not created or checked.
     */
    public static File getMusicFolder() {
        return new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_MUSIC);
    }

    public static File getMoviesFolder() {
        return new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_MOVIES);
    }

    public static File getPicturesFolder() {
        return new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
    }

    public static File getDownloadsFolder() {
        return new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
    }


    public static File getDocumentsFolder() {
        return new File(Environment.getExternalStorageDirectory(), "Documents");
    }

    /**
     * On API 30 and later the bin lives in Documents/Recycle Bin, earlier in the hidden .Recycle
     * Bin at the root; deleteRecursively keeps folders with either name.
     */
    public static File getRecycleBinFolder() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            return new File(Environment.getExternalStorageDirectory(), "Documents/Recycle Bin");
        } else {
            return new File(Environment.getExternalStorageDirectory(), ".Recycle Bin");
        }
    }

    /**
     * On API 30 and later this is Documents/Backup/<app name>, the folder openBackupTree points
     * the picker at; earlier it is Backup/<app name> at the storage root.
     */
    public static File getBackupFolder(final Activity activity) {
        if (Build.VERSION.SDK_INT > 29) {
            return new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOCUMENTS + "/Backup/" + activity.getString(R.string.app_name));
        } else {
            return new File(Environment.getExternalStorageDirectory().getPath() + "/Backup/" + activity.getString(R.string.app_name));
        }
    }

    /**
     * The spaceType keys choose total, used (total minus free) or free bytes for the partition
     * holding path. An unknown key returns 0, as does File for a path that names no partition.
     */
    public static long getStorageSpace(final String path, final String spaceType) {
        File file = new File(path);
        switch (spaceType) {
            case "external_memory_total_space":
                return file.getTotalSpace();
            case "external_memory_used_space":
                return file.getTotalSpace() - file.getFreeSpace();
            case "external_memory_free_space":
                return file.getFreeSpace();
            default:
                return 0L;
        }
    }

    /**
     * Collects the roots of removable volumes from the app's external files directories by cutting
     * each path at /Android, e.g. /storage/SD/Android/data/pkg/files gives /storage/SD. A
     * removable check that throws counts as not removable. The result keeps only paths that pass
     * the volume-id pattern below.
     */
    public static String[] getExtSdCardPaths(final Activity activity) {
        List<String> paths = new ArrayList<>();
        File[] externalFilesDirs = activity.getExternalFilesDirs(null);
        for (File file : externalFilesDirs) {
            if (file != null) {
                String path = file.getPath().split("/Android")[0];
                boolean removable;
                try {
                    removable = Environment.isExternalStorageRemovable(file);
                } catch (Exception e) {
                    Logger2.error("Util", e);
                    removable = false;
                }
                if (removable) {
                    paths.add(path);
                }
            }
        }
        if (paths.isEmpty()) {
            String output = "";
            try {
                Process process = new ProcessBuilder().command("mount | grep /dev/block/vold").redirectErrorStream(true)
                        .start();
                process.waitFor();
                InputStream inputStream = process.getInputStream();
                byte[] buffer = new byte[1024];
                while (inputStream.read(buffer) != -1) {
                    output = output + new String(buffer);
                }
                inputStream.close();
            } catch (Exception e) {
                Logger2.error("Util", e);
            }
            if (!output.trim().isEmpty()) {
                String[] lines = output.split("\n");
                for (String line : lines) {
                    paths.add(line.split(" ")[2]);
                }
            }
        }
        // Keep only paths that end with a volume id such as 1a2b-3c4d
        for (int i = 0; i < paths.size(); i++) {
            if (!paths.get(i).toLowerCase().matches(".*[0-9a-f]{4}[-][0-9a-f]{4}")) {
                Log.d("Log", paths.get(i) + " might not be extSDcard");
                paths.remove(i);
                // Stepping i back after a removal keeps the element that shifted into slot i from
                // being skipped.
                i--;
            }
        }
        String[] result = new String[paths.size()];
        for (int i = 0; i < paths.size(); i++) {
            result[i] = paths.get(i);
        }
        return result;
    }

    /**
     * Sorts a copy with ShortcutComparator and then refills the caller's list in that order, so
     * the list passed in is changed in place and the returned list holds the same order.
     * Collections.sort is stable, so equal items keep their relative order.
     */
    public static ArrayList sortList(final ArrayList items) {
        ArrayList sorted = new ArrayList<>(items);
        items.clear();
        Collections.sort(sorted, new ShortcutComparator((byte) 25));
        items.addAll(sorted);
        return sorted;
    }

    /**
     * getRealMetrics reports the full display size, including the system bar areas, in the current
     * rotation.
     */
    public static int getRealScreenSize(final Activity activity, final boolean height) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        if (height) {
            return heightPixels;
        }
        return widthPixels;
    }

    /**
     * Returns the locality of the first reverse-geocoding result, or "" when there is none or the
     * lookup fails; a result without a locality returns null. The geocoder call blocks, so this
     * belongs off the main thread.
     */
    public static String getLocalityName(final Context context, final double latitude, final double longitude) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                return addresses.get(0).getLocality();
            }
        } catch (IOException e) {
            Logger2.warn("Util", e);
        } catch (Exception e) {
            Logger2.error("Util", e);
        }
        return "";
    }

    /**
     * ViewCompat installs the listener on every supported API level; padding, top and bottom are
     * passed to InsetsPaddingListener.
     */
    public static void setWindowInsetsListener(final View view, final int padding, final boolean top, final boolean bottom) {
        InsetsPaddingListener listener = new InsetsPaddingListener(padding, top, bottom);
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }

    /**
     * Form-encodes text as UTF-8, so spaces become '+', e.g. "New York" gives "New+York". On any
     * exception, including one from a null input, the input is returned unchanged.
     */
    public static String urlEncode(String text) {
        try {
            text = URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
        }
        return text;
    }

    /**
     * The drawable starts animating at once, black, with a 5 px stroke and a 30 px radius; callers
     * stop it when done.
     */
    public static CircularProgressDrawable createProgressDrawable(final Context context) {
        CircularProgressDrawable drawable = new CircularProgressDrawable(context);
        drawable.setStrokeWidth(5.0F);
        drawable.setCenterRadius(30.0F);
        drawable.setColorSchemeColors(Color.BLACK);
        drawable.start();
        return drawable;
    }

    /**
     * Maps a weather icon code to a drawable. The trailing d or n picks day or night art where
     * both exist, and some codes share one drawable for both. An unknown code returns 0, and a
     * null code throws NullPointerException from the switch.
     */
    public static int getWeatherIcon(final String iconCode) {
        switch (iconCode) {
            case "01d":
                return R.drawable.sunny_light_color;
            case "01n":
                return R.drawable.clear_night_light_color;
            case "02d":
                return R.drawable.partly_cloudy_light_color;
            case "02n":
                return R.drawable.partly_cloudy_night_light_color;
            case "03d":
            case "03n":
                return R.drawable.cloudy_light_color;
            case "04d":
                return R.drawable.mostly_cloudy_day_light_color;
            case "04n":
                return R.drawable.mostly_cloudy_night_light_color;
            case "09d":
            case "09n":
                return R.drawable.heavy_rain_light_color;
            case "10d":
                return R.drawable.scattered_showers_day_light_color;
            case "10n":
                return R.drawable.scattered_showers_night_light_color;
            case "11d":
            case "11n":
                return R.drawable.strong_tstorms_light_color;
            case "13d":
            case "13n":
                return R.drawable.snow_showers_snow_light_color;
            case "50d":
            case "50n":
                return R.drawable.haze_fog_dust_smoke_light_color;
            default:
                return 0;
        }
    }

    /**
     * Any package the package manager does not report to this app counts as not installed.
     */
    public static boolean isPackageInstalled(final Context context, final String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Panel mode: a swipe down opens the launcher's control panel rather than the system status
     * bar (the "swipeDownPanel" setting, "Open control center" unless set otherwise).
     */
    public static boolean isPanelMode(Context context) {
        // Any stored value other than exactly "Expand status bar" counts as panel mode.
        String action = AppPrefs.getAppPreferences(context.getApplicationContext()).getString("swipeDownPanel", "Open control center");
        return !"Expand status bar".equals(action);
    }

    /**
     * Scans the market app list for an entry whose name contains "control center" in any case and
     * whose package is installed; a missing list at any level gives false.
     */
    public static boolean isControlCenterInstalled(final Context context, final MarketObj marketObj) {
        if (marketObj != null && marketObj.getApps() != null && marketObj.getApps().getApps() != null) {
            for (int i = 0; i < marketObj.getApps().getApps().size(); i++) {
                FirebaseCommonParams params = (FirebaseCommonParams) marketObj.getApps().getApps().get(i);
                if (params != null && params.name.toLowerCase().contains("control center") && isPackageInstalled(context, params.pkg)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The type comes from the file name's extension through MimeTypeMap, lower-cased, e.g.
     * song.MP3 gives audio/mpeg and true; an unknown extension gives false.
     */
    public static boolean isAudioFile(final Context context, final File file) {
        Uri uri = Uri.fromFile(file);
        String type;
        if (uri.getScheme().equals("content")) {
            type = context.getContentResolver().getType(uri);
        } else {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        if (type == null) {
            return false;
        }
        return type.toLowerCase().startsWith("audio/");
    }

    /**
     * True when there is an active network that reports itself connected; it does not check that
     * the network actually reaches the internet.
     */
    public static boolean isNetworkAvailable(final Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo;
        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        } else {
            activeNetworkInfo = null;
        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The extension's MIME type decides. When MimeTypeMap has none, the end of the path is
     * compared with .jpg, .png, .webp and .gif in any case.
     */
    public static boolean isImageFile(final File file) {
        Uri uri = Uri.fromFile(file);
        String mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        if (mimeType == null) {
            return file.getPath().toLowerCase().endsWith(".jpg") || file.getPath().toLowerCase().endsWith(".png")
                    || file.getPath().toLowerCase().endsWith(".webp") || file.getPath().toLowerCase().endsWith(".gif");
        }
        return mimeType.toLowerCase().startsWith("image/");
    }

    /**
     * Computes densityDpi / 160 × dp, e.g. 10 dp at 480 dpi is 30 px; a null context uses the
     * system resources.
     */
    public static float dpToPx(final float dp, final Context context) {
        return (context == null ? Resources.getSystem() : context.getResources()).getDisplayMetrics().densityDpi
                / 160.0F * dp;
    }

    /**
     * Inverse of dpToPx: 30 px at 480 dpi is 10 dp.
     */
    public static float pxToDp(final float px, final Context context) {
        return px / ((context == null ? Resources.getSystem() : context.getResources()).getDisplayMetrics().densityDpi
                / 160.0F);
    }

    /**
     * Uses the same lookup as isAudioFile, matching video/ types instead.
     */
    public static boolean isVideoFile(final Context context, final File file) {
        Uri uri = Uri.fromFile(file);
        String type;
        if (uri.getScheme().equals("content")) {
            type = context.getContentResolver().getType(uri);
        } else {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        if (type == null) {
            return false;
        }
        return type.toLowerCase().startsWith("video/");
    }

    /**
     * Returns true whenever createNewFile does not throw, including when the file already existed.
     * Returns false when the parent is missing, not a directory or not writable.
     */
    public static boolean createFileIfWritable(final File file) {
        File parentFile = file.getParentFile();
        if (parentFile != null && parentFile.isDirectory() && parentFile.canWrite()) {
            try {
                file.createNewFile();
                return true;
            } catch (IOException e) {
                Logger2.warn("Util", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Draws the drawable into a square bitmap sized for the grid setting and wraps it for the
     * context's resources; a drawable without a positive intrinsic size gets a 1×1 bitmap.
     */
    public static BitmapDrawable createIconDrawable(final Context context, final Drawable drawable) {
        int gridSize = AppPrefs.getAppPreferences(context.getApplicationContext()).getInt("grid_size_v3", 1);
        // grid_size_v3 0 gives 58 dp, 1 gives 55 dp and any other value 50 dp. The font scale
        // multiplies this but never shrinks it, e.g. grid 1 at scale 1.2 gives 66 dp.
        float iconSizeDp = gridSize != 0 ? gridSize != 1 ? 50 : 55 : 58;
        int size = DesktopUtils.dpToPx(Math.max(1.0F, FontFileReader.getScale(context)) * iconSizeDp, context);
        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Resolves the exact component through a MAIN/LAUNCHER intent and returns its ActivityInfo, or
     * null when the package manager cannot resolve it.
     */
    public static ActivityInfo getLauncherActivityInfo(final Context context, final String packageName, final String className) {
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        intent.setPackage(packageName);
        intent.setComponent(new ComponentName(packageName, className));
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        if (info != null) {
            return info.activityInfo;
        }
        return null;
    }

    /**
     * mkdirs creates any missing parents and returns false when the folder already exists, so the
     * result is true only for a newly created folder. After creation, a placeholder dummy.txt is
     * created and scanned with a DummyFileScanListener. When the placeholder cannot be created,
     * the folder path itself is scanned instead. A RuntimeException from the scan is logged and
     * does not change the result.
     */
    public static boolean createDirectory(final Activity activity, final String parentPath, final String name) {
        String separator = File.separator;
        File directory = new File(parentPath + separator + name);
        boolean created = directory.mkdirs();
        if (created) {
            // A placeholder file is scanned so that the new folder gets indexed
            File dummyFile = new File(directory.getAbsolutePath() + separator + "dummy.txt");
            if (!createFileIfWritable(dummyFile)) {
                MediaScannerConnection.scanFile(activity, new String[]{directory.getAbsolutePath()}, null, null);
                return created;
            }
            try {
                MediaScannerConnection.scanFile(activity, new String[]{dummyFile.toString()}, null,
                        new DummyFileScanListener(activity, dummyFile));
                return created;
            } catch (RuntimeException e) {
                Logger2.error("Util", e);
                return created;
            }
        }
        return created;
    }

    /**
     * Converts Kelvin to Celsius when unit is exactly "°C", otherwise to Fahrenheit, truncating
     * toward zero. Example: 300 K gives 26.85, so "26°C", or 80.33, so 80 followed by the unit.
     * 272.65 K gives -0.5, printed as "0°C".
     */
    public static String formatTemperature(final String unit, final float kelvin) {
        if (unit.equals("\u00b0C")) {
            return String.valueOf((int) (kelvin - 273.15)) + unit;
        }
        return String.valueOf((int) ((kelvin - 273.15) * 1.8f + 32.0)) + unit;
    }



    /** Options of store thumbnails: a plain placeholder colour and every size cached on disk. */
    public static com.bumptech.glide.request.RequestOptions imageOptions(Context context) {
        // A new options object is built on each call, and the placeholder colour is read from
        // resources each time.
        return new com.bumptech.glide.request.RequestOptions()
                .placeholder(new android.graphics.drawable.ColorDrawable(context.getColor(R.color.neon_store_placeholder)))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
    }

    /** App shortcut icons by "package/shortcut id", so a menu shown again needs no reload. */
    public static final android.util.LruCache iconCache = new android.util.LruCache(100);

    /**
     * Gives the content view the colour shown behind the system bars and pads it by the bars'
     * insets at the top and/or the bottom, so nothing is drawn under them.
     */
    public static void applyViewPadding(View view, int color, boolean top, boolean bottom) {
        // -2: the bars over a full-screen preview keep no background of their own.
        if (color != -2) {
            // Any other value, including 0 (transparent), replaces the view's background.
            view.setBackgroundColor(color);
        }
        // A view holds only one such listener, so this replaces any listener set before.
        view.setOnApplyWindowInsetsListener(new EdgeInsetsListener(top, bottom));
        // Requesting insets makes the listener run now rather than waiting for the next insets
        // change.
        view.requestApplyInsets();
    }

    /**
     * The locked apps the profile scan did not return (their profile is off, say), as drawer
     * entries, so they stay listed behind the lock.
     */
    public static java.util.List<com.mh.xiaomilauncher.model.AppDetail> collectExtraApps(java.util.ArrayList apps) {
        // The locked-app table is read on the calling thread.
        java.util.ArrayList<com.mh.xiaomilauncher.model.AppDetail> extra = new java.util.ArrayList<>();
        java.util.List<LockedAppData> locked = com.mh.xiaomilauncher.FileExplorerApp.getDatabase().getLockedAppDao().getAll();
        if (locked == null) {
            return extra;
        }
        // present starts with every listed package, and HashSet.add returns false for a package
        // already there. So each locked package is added at most once and never duplicates a
        // listed app. Example: apps a and b with locked b, c and c give one extra entry, c.
        java.util.HashSet<String> present = new java.util.HashSet<>();
        for (Object o : apps) {
            present.add(((com.mh.xiaomilauncher.model.AppDetail) o).pkg);
        }
        for (LockedAppData app : locked) {
            if (app.packageName != null && present.add(app.packageName)) {
                com.mh.xiaomilauncher.model.AppDetail detail = new com.mh.xiaomilauncher.model.AppDetail();
                detail.pkg = app.packageName;
                detail.label = app.label;
                detail.isCurrentUser = app.isCurrentUser;
                detail.isSorted = false;
                extra.add(detail);
            }
        }
        return extra;
    }
}
