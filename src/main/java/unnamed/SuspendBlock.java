/*
 * Runs many small coroutine bodies from one class, the kind byte choosing which one. The tasks
 * include reading a picked contact, decoding a picked image at reduced size, loading an icon,
 * asking a server for a version, swapping a picker job, running blocking code that can be
 * interrupted, checking whether preferences need migrating and adding an item to a record. A
 * template instance holds the kind and a captured value. invoke asks create for a fresh copy bound
 * to the call's receiver and continuation, then runs invokeSuspend once with Unit. Some branches
 * log a failure and return null; others let the throwable escape, and sneakyThrow rethrows it
 * unchanged.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;

import com.game.studio.launcherwidgets.ui.ContactPickerActivity;
import com.game.studio.launcherwidgets.ui.PhotoPickerActivity;
import com.game.studio.launcherwidgets.ui.ProfileEditorActivity;
import com.mh.xiaomilauncher.activity.GridPickerActivity;
import com.roshan.apps.neon.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.datastore.preferences.core.Preferences;
import androidx.lifecycle.Lifecycle;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import sun.misc.Unsafe;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.serialization.DeserializationStrategy;

public final class SuspendBlock extends SuspendLambda implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object> {

    /**
     * Picks the branch in invoke, create and invokeSuspend: 0 to 12 for the two-argument form and
     * 13 to 15 for the three-argument form. create turns any kind it does not list into 12.
     */
    public final byte kind;
    /**
     * The value each kind works on, such as a Uri, a job slot, a key set, a block or an item. It
     * is null for kinds 13 to 15.
     */
    public final Object captured;
    /**
     * For kinds 0, 3, 5, 7 and 8 the four-argument constructor fixes this, and create copies it
     * while ignoring the receiver passed in. For the other two-argument kinds, create overwrites
     * it with the receiver of the current call.
     */
    public Object receiver;

    /**
     * Used by kinds whose receiver arrives only at call time. receiver stays null until create
     * sets it on the new copy.
     */
    public SuspendBlock(Object captured, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.captured = captured;
    }

    /**
     * Used by kinds bound to one fixed object, such as an activity, a context or an HTTP source,
     * which is reused on every call.
     */
    public SuspendBlock(Object receiver, Object captured, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.receiver = receiver;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        final byte kind = this.kind; Unit unit = Unit.INSTANCE; switch(kind){
            case 0: return ((SuspendBlock)create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(unit);
            case 1: return ((SuspendBlock)create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(unit);
            case 2: return ((SuspendBlock)create((StoreState) scope, (Continuation) continuation)).invokeSuspend(unit);
            case 3: return ((SuspendBlock)create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(unit);
            case 4: ((SuspendBlock)create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(unit); return unit;
            case 5: return ((SuspendBlock)create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(unit);
            case 6: ((SuspendBlock)create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(unit); return unit;
            case 7: return ((SuspendBlock)create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(unit);
            case 8: return ((SuspendBlock)create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(unit);
            case 9: return ((SuspendBlock)create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(unit);
            case 10: return ((SuspendBlock)create((Preferences) scope, (Continuation) continuation)).invokeSuspend(unit);
            case 11: ((SuspendBlock)create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(unit); return unit;
            // Kind 12, and any kind not listed, treats the receiver as a RecordBuilder.
            default: return ((SuspendBlock)create((RecordBuilder) scope, (Continuation) continuation)).invokeSuspend(unit);
    } }

    // The three-argument form (from SuspendBlock.2.java, its kinds 0-2 numbered 13-15 here).
    public SuspendBlock(int arity, Continuation continuation, byte kind) {
        // The only caller shown passes an arity of 3. captured stays null because kinds 13 to 15
        // read nothing from it.
        super(arity, continuation);
        this.kind = kind;
        this.captured = null;
    }

    /**
     * The last argument is the continuation. This form builds the new instance directly rather
     * than through create, and every branch returns Unit whatever the body yields.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Continuation continuation = (Continuation) obj3;
        byte kind = this.kind;
        Unit result = Unit.INSTANCE;
        // Kinds 13 and 14 take a CoroutineScope; any other kind takes a PressScope. The second argument
        // is read and then ignored.
        switch (kind) {
            case 13:
                CoroutineScope scope = (CoroutineScope) obj;
                long offset = ((PackedOffset) obj2).packedValue;
                // Neither the scope nor the offset reaches the new instance. Its invokeSuspend
                // only checks the resumed value for failure.
                new SuspendBlock(3, continuation, (byte) 13).invokeSuspend(result);
                return result;
            case 14:
                CoroutineScope floatScope = (CoroutineScope) obj;
                ((Number) obj2).floatValue();
                new SuspendBlock(3, continuation, (byte) 14).invokeSuspend(result);
                return result;
            default:
                // Any kind other than 13 or 14, including the 15 the constructor is given, ends up
                // here.
                PressScope pressScope = (PressScope) obj;
                long pressOffset = ((PackedOffset) obj2).packedValue;
                new SuspendBlock(3, continuation, (byte) 15).invokeSuspend(result);
                return result;
        }
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        final byte kind = this.kind; final Object captured = this.captured; switch(kind){
            // Kind 0 keeps its own activity as receiver; the receiver argument is not used.
            case 0: return new SuspendBlock((ContactPickerActivity) this.receiver, (Uri) captured, continuation, (byte) 0);
            case 1: { var block = new SuspendBlock((PickerSlot) captured, continuation, (byte) 1); block.receiver = receiver; return block; }
            case 2: { var block = new SuspendBlock((StoreState) captured, continuation, (byte) 2); block.receiver = receiver; return block; }
            case 3: return new SuspendBlock((Context) this.receiver, (ImageSource) captured, continuation, (byte) 3);
            case 4: { var block = new SuspendBlock((Function0) captured, continuation, (byte) 4); block.receiver = receiver; return block; }
            case 5: return new SuspendBlock((HttpSource) this.receiver, (String) captured, continuation, (byte) 5);
            case 6: { var block = new SuspendBlock((LifecycleScope) captured, continuation, (byte) 6); block.receiver = receiver; return block; }
            case 7: return new SuspendBlock((PhotoPickerActivity) this.receiver, (Uri) captured, continuation, (byte) 7);
            case 8: return new SuspendBlock((ProfileEditorActivity) this.receiver, (Uri) captured, continuation, (byte) 8);
            case 9: { var block = new SuspendBlock((Function2) captured, continuation, (byte) 9); block.receiver = receiver; return block; }
            case 10: { var block = new SuspendBlock((Set) captured, continuation, (byte) 10); block.receiver = receiver; return block; }
            case 11: { var block = new SuspendBlock((CloseableSource) captured, continuation, (byte) 11); block.receiver = receiver; return block; }
            // Any unlisted kind becomes 12 here, matching the default branch of invokeSuspend.
            default: { var block = new SuspendBlock((NamedItem) captured, continuation, (byte) 12); block.receiver = receiver; return block; }
    } }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // i is a loop index in kind 0 and a true/false flag in kinds 1 and 10. output is the
            // nullable result shared by kinds 0, 3, 7 and 8.
            byte kind = this.kind; Unit unit = Unit.INSTANCE; int i = 0; Object output = null;
            final Object captured = this.captured; switch(kind){
                case 0: {
                ResultKt.throwOnFailure(result);
                final ContactPickerActivity activity = (ContactPickerActivity) this.receiver;
                final Uri uri = (Uri) captured;
                final int n = ContactPickerActivity.REQUEST_CODE;
                Object contactResult;
                read: {
                    Throwable failure;
                    fail: {
                        Cursor cursor;
                        try {
                            // The order of these columns fixes the indexes 0 to 4 used in the
                            // getString calls below.
                            String[] projection = {"display_name", "data1", "photo_uri", "lookup", "photo_thumb_uri"};
                            cursor = activity.getContentResolver().query(uri, projection, null, null, null);
                            // A null cursor gives a null contact with no failure, so nothing is
                            // logged and the branch returns null.
                            if (cursor == null) {
                                contactResult = null;
                                break read;
                            }
                        }
                        catch (Throwable e) {
                            failure = e;
                            break fail;
                        }
                        try {
                            // An empty cursor likewise gives null; only the first row is read.
                            if (!cursor.moveToFirst()) {
                                contactResult = null;
                            } else {
                                String displayName = cursor.getString(0);
                                if (displayName == null) {
                                    displayName = "";
                                }
                                // A missing or whitespace-only name becomes the localized
                                // placeholder, so ContactInfo always carries a displayable name.
                                if (StringsKt.isBlank(displayName)) {
                                    displayName = activity.getString(R.string.contact_unnamed);
                                }
                                String numberColumn = cursor.getString(1);
                                String number = numberColumn == null ? "" : numberColumn;
                                String photo = cursor.getString(2);
                                Uri photoUri;
                                // A blank photo string counts as absent, so Uri.parse is never
                                // given empty text.
                                if (photo != null) {
                                    if (StringsKt.isBlank(photo)) {
                                        photo = null;
                                    }
                                    photoUri = photo != null ? Uri.parse(photo) : null;
                                } else {
                                    photoUri = null;
                                }
                                String lookupKey = cursor.getString(3);
                                String lookup;
                                if (lookupKey != null) {
                                    if (StringsKt.isBlank(lookupKey)) {
                                        lookupKey = null;
                                    }
                                    if (lookupKey != null) {
                                        // The lookup Uri is built from the lookup key alone, with
                                        // contact id 0, and stored as a string.
                                        Uri lookupUri = ContactsContract.Contacts.getLookupUri(0L, lookupKey);
                                        lookup = lookupUri != null ? lookupUri.toString() : null;
                                    } else {
                                        lookup = null;
                                    }
                                } else {
                                    lookup = null;
                                }
                                String thumbnail = cursor.getString(4);
                                Uri thumbnailUri;
                                if (thumbnail != null) {
                                    if (StringsKt.isBlank(thumbnail)) {
                                        thumbnail = null;
                                    }
                                    thumbnailUri = thumbnail != null ? Uri.parse(thumbnail) : null;
                                } else {
                                    thumbnailUri = null;
                                }
                                contactResult = new ContactInfo(displayName, number, photoUri, thumbnailUri, lookup);
                            }
                        }
                        catch (Throwable e) {
                            // close the cursor with the original failure attached, then rethrow it
                            try {
                                // The cursor is closed with e attached as the cause, and e is
                                // thrown again. The inner catch turns whatever comes out into the
                                // failure recorded below.
                                CloseableKt.closeFinally(cursor, e);
                                throw e;
                            }
                            catch (Throwable closeFailure) {
                                failure = closeFailure;
                                break fail;
                            }
                        }
                        try {
                            // On success the cursor is closed here. If closing throws, the contact
                            // already read is discarded and a failure is recorded instead.
                            cursor.close();
                            break read;
                        }
                        catch (Throwable e) {
                            failure = e;
                        }
                    }
                    // Every path that reaches this line stores the failure as a Result.Failure in
                    // place of a contact.
                    contactResult = ResultKt.createFailure(failure);
                }
                final Throwable error = (contactResult instanceof Result.Failure ? ((Result.Failure) contactResult).exception : null);
                if (error != null) {
                    // A read failure is only logged; the branch then goes on as if no contact was
                    // chosen and returns null.
                    Log.w("ContactPickerActivity", "Could not read the chosen contact", error);
                }

                final ContactInfo contactInfo = (ContactInfo) ((contactResult instanceof Result.Failure) ? null : contactResult);
                if (contactInfo != null) {
                    // The full photo comes before the thumbnail, and null Uris are dropped.
                    // Example: a photo and a thumbnail give two candidates; neither gives an empty
                    // list.
                    ArrayList candidates = ArraysKt.filterNotNullTo(new Uri[]{contactInfo.photoUri, contactInfo.thumbnailUri}, new ArrayList());
                    int size = candidates.size();
                    while (true) {
                        if (i < size) {
                            Uri candidate = (Uri) candidates.get(i);
                            i++;
                            Object copied;
                            try {
                                int targetId = activity.targetId;
                                int maxPictureSize = activity.maxPictureSize;
                                Integer limit = maxPictureSize;
                                // A negative maximum size means no limit, passed as null.
                                if (maxPictureSize < 0) {
                                    limit = null;
                                }
                                copied = PictureImporter.importPicture(activity, targetId, candidate, limit);
                            }
                            catch (Throwable e) {
                                copied = ResultKt.createFailure(e);
                            }
                            // A failed import is treated like a null path, so the next candidate
                            // is tried.
                            if (copied instanceof Result.Failure) {
                                copied = null;
                            }
                            String path = (String) copied;
                            if (path == null) {
                                continue;
                            }
                            // The first candidate that yields a path wins. Example: the photo
                            // import throws, the thumbnail gives "p", so the result is Pair(info,
                            // "p").
                            output = path;
                        } else if (!candidates.isEmpty()) {
                            // Logged only when at least one Uri existed and none could be
                            // imported. The Pair is then returned with a null path.
                            Log.d("ContactPickerActivity",
                                    "No readable picture for '" + contactInfo.name + "'; drawing the initial");
                        }
                        return new Pair(contactInfo, output);
                    }
                }
                // Reached only when no contact was read, so the caller gets null rather than a
                // Pair.
                return output;
                }
                case 1: {
                ResultKt.throwOnFailure(result);
                final CoroutineScope scope = (CoroutineScope) this.receiver;
                final PickerSlot slot = (PickerSlot) captured;
                // Takes the running job out of the slot and leaves null, so the new coroutine is
                // handed the previous job.
                final Job previousJob = (Job) slot.job.getAndSet(null);
                final AtomicReference jobRef = slot.job;
                final Job launched = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadPictureCoroutine(previousJob, slot, null, (byte) 1));
                while (true) {
                    // The new job is stored only if the slot is still empty. If it is still null
                    // after a failed swap, the swap is tried again; if another job got there
                    // first, false is returned and that job stays in place.
                    if (jobRef.compareAndSet(null, launched)) {
                        i = 1;
                    } else if (jobRef.get() == null) {
                        continue;
                    }
                    return i != 0;
                }
                }
                case 2: {
                ResultKt.throwOnFailure(result);
                // Passes only when the state is a StoreData whose version does not exceed the
                // captured state's version; any other state type gives false.
                final StoreState state = (StoreState) this.receiver;
                return state instanceof StoreData && state.version <= ((StoreState) captured).version;
                }
                case 3: {
                ResultKt.throwOnFailure(result);
                final Context context = (Context) this.receiver;
                final ImageSource source = (ImageSource) captured;
                String path = source.iconPath;

                // A local, non-blank path is decoded from disk. A blank path, or an http or https
                // address, falls through to the package icon instead.
                if (!StringsKt.isBlank(path) && !StringsKt.startsWith(path, "http://", true) && !StringsKt.startsWith(path, "https://", true)) {
                    // drop the cache-busting version suffix
                    int versionIndex = StringsKt.indexOf(path, "?v=", 0, false);
                    if (versionIndex != -1) {
                        // Example: "/icons/a.png?v=3" becomes "/icons/a.png" before decoding.
                        path = path.substring(0, versionIndex);
                    }
                    Object decoded;
                    try {
                        final BitmapFactory.Options bounds = new BitmapFactory.Options();
                        bounds.inJustDecodeBounds = true;
                        // This first pass reads only the image size, so no pixels are loaded.
                        BitmapFactory.decodeFile(path, bounds);
                        int max = Math.max(bounds.outWidth, bounds.outHeight);
                        int sampleSize = 1;
                        // An unreadable file leaves both sizes non-positive, so no second decode
                        // is tried and the result is null.
                        if (max > 0) {
                            // Doubles the sample size while the sampled side would stay at 192 or
                            // more. Example: a longest side of 1000 gives 2, then 4, then stops
                            // because 1000/8 is 125, so the image decodes at about 250 pixels.
                            while (max / (sampleSize * 2) >= 192) {
                                sampleSize *= 2;
                            }
                            final BitmapFactory.Options sampled = new BitmapFactory.Options();
                            sampled.inSampleSize = sampleSize;
                            decoded = BitmapFactory.decodeFile(path, sampled);
                        }
                        else {
                            decoded = null;
                        }
                    }
                    catch (Throwable e) {
                        decoded = ResultKt.createFailure(e);
                    }
                    // A failed decode leaves output null rather than throwing.
                    if (!(decoded instanceof Result.Failure)) {
                        output = decoded;
                    }
                } else {
                    String packageName = source.packageName;
                    // A blank package name counts as absent, so no icon lookup is made and the
                    // branch returns null.
                    if (StringsKt.isBlank(packageName)) {
                        packageName = null;
                    }

                    if (packageName != null) {
                        Object icon;
                        try {
                            final Drawable applicationIcon = context.getPackageManager().getApplicationIcon(packageName);
                            // The application icon is drawn into a 96 by 96 bitmap. An unknown
                            // package ends up as a failure and a null result.
                            icon = GridPickerActivity.toBitmap(applicationIcon, 96, 96);
                        }
                        catch (Throwable e) {
                            icon = ResultKt.createFailure(e);
                        }
                        if (!(icon instanceof Result.Failure)) {
                            output = icon;
                        }
                    }
                }
                return output;
                }
                case 4: {
                final CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(result);
                final CoroutineContext context = scope.getCoroutineContext();
                final Function0 block = (Function0) captured;
                try {
                    // keeps the InterruptedException handler reachable for the compiler
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    InterruptState threadState = new InterruptState();
                    // The handler is registered on the job found in the context, so this branch
                    // needs a context that holds a job.
                    threadState.handle = JobKt.getJob(context).invokeOnCompletion(true, true, threadState);
                    Unsafe unsafe;
                    long offset;
                    int state;
                    do {
                        unsafe = UnsafeAccess.UNSAFE;
                        offset = InterruptState.STATE_OFFSET;
                        // This loop only checks the current state. Zero is swapped for zero until
                        // the swap succeeds; 2 or 3 ends the loop; any other nonzero value goes to
                        // invalidState.
                        state = unsafe.getIntVolatile(threadState, offset);
                        if (state != 0) {
                            if (state != 2 && state != 3) {
                                InterruptState.invalidState(state);
                                throw null;
                            }
                            break;
                        }
                    } while (!unsafe.compareAndSwapInt(threadState, offset, state, 0));
                    try {
                        // The block runs on this thread. Its interrupt state is cleared even when
                        // it throws.
                        block.invoke();
                    } finally {
                        threadState.clearInterrupt();
                    }
                    return unit;
                }
                catch (InterruptedException e) {
                    // An interrupt during the block comes out as a CancellationException, with the
                    // interrupt kept as its cause.
                    throw new CancellationException("Blocking call was interrupted due to parent cancellation")
                            .initCause(e);
                }
                }
                case 5: {
                ResultKt.throwOnFailure(result);
                final HttpSource source = (HttpSource) this.receiver;
                HttpUrl.Builder urlBuilder = source.baseUrl.newBuilder();
                urlBuilder.addPathSegment("version");
                HttpUrl url = urlBuilder.build();
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(url);
                requestBuilder.get();
                requestBuilder.cacheControl(HttpSource.CACHE_CONTROL);
                requestBuilder.header("Accept", "application/json");
                String etag = (String) captured;
                // A null tag sends an unconditional request; a tag makes the server free to answer
                // 304.
                if (etag != null) {
                    requestBuilder.header("If-None-Match", etag);
                }
                Request request = requestBuilder.build();
                OkHttpClient client = source.client;
                // execute blocks this thread until the response arrives. An I/O failure escapes to
                // the outer catch.
                Response response = client.newCall(request).execute();
                int code = response.code();
                Object versionResult;
                read: {
                    VersionAvailable available;
                    try {
                        // A 304 answer skips reading the body and returns the not-modified marker.
                        if (code == 304) {
                            versionResult = VersionNotModified.INSTANCE;
                            break read;
                        }
                        // The body is read before the status check, so recordFailure and the error
                        // message both carry the server's text.
                        String body = response.body().string();
                        if (!response.isSuccessful()) {
                            source.recordFailure(body);
                            String message = "GET " + url + " failed: HTTP " + code + " " + body;
                            throw new HttpStatusException(message);
                        }
                        // Only the version field of the JSON body is kept. A body that does not
                        // parse throws, and the response is closed with that failure attached.
                        int version = ((VersionResponse) source.json.decodeFromString((DeserializationStrategy) VersionResponse.Companion.serializer(), body)).version;
                        available = new VersionAvailable(version);
                    }
                    catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            CloseableKt.closeFinally(response, e);
                        }
                    }
                    // The response is closed on both the success path and the 304 path. The catch
                    // above covers the throwing paths.
                    response.close();
                    return available;
                }
                response.close();
                return versionResult;
                }
                case 6: {
                ResultKt.throwOnFailure(result);
                final CoroutineScope scope = (CoroutineScope) this.receiver;
                final LifecycleScope owner = (LifecycleScope) captured;
                final Lifecycle lifecycle = owner.lifecycle;

                // Lifecycle states are ordered with DESTROYED below INITIALIZED, so only a
                // destroyed lifecycle cancels the scope instead of registering the observer.
                if (lifecycle.getCurrentState().compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                    lifecycle.addObserver(owner);
                }
                else {
                    JobKt.cancel(scope.getCoroutineContext(), null);
                }

                return unit;
                }
                case 7: {
                ResultKt.throwOnFailure(result);
                final PhotoPickerActivity activity = (PhotoPickerActivity) this.receiver;
                final Uri uri = (Uri) captured;
                final int n = PhotoPickerActivity.REQUEST_CODE;
                Object decoded;
                read: {
                    Throwable failure;
                    fail: {
                        BitmapFactory.Options bounds;
                        InputStream boundsStream;
                        try {
                            bounds = new BitmapFactory.Options();
                            bounds.inJustDecodeBounds = true;
                            // The stream is opened twice because this first decode reads only the
                            // bounds and uses up the stream.
                            boundsStream = activity.getContentResolver().openInputStream(uri);
                        }
                        catch (Throwable e) {
                            failure = e;
                            break fail;
                        }
                        try {
                            BitmapFactory.decodeStream(boundsStream, null, bounds);
                        }
                        catch (Throwable e) {
                            try {
                                CloseableKt.closeFinally(boundsStream, e);
                                throw e;
                            }
                            catch (Throwable closeFailure) {
                                failure = closeFailure;
                                break fail;
                            }
                        }
                        BitmapFactory.Options sampled;
                        InputStream imageStream;
                        try {
                            // The bounds stream is closed before the second stream is opened.
                            CloseableKt.closeFinally(boundsStream, null);
                            int max = Math.max(bounds.outWidth, bounds.outHeight);
                            int sampleSize;
                            // Doubles the sample size until the longest side, divided by it, is at
                            // most 2048. Example: 5000 gives 1, then 2 (2500), then 4 (1250), so 4
                            // is used.
                            for (sampleSize = 1; max / sampleSize > 2048; sampleSize *= 2) {}
                            sampled = new BitmapFactory.Options();
                            sampled.inSampleSize = sampleSize;
                            imageStream = activity.getContentResolver().openInputStream(uri);
                        }
                        catch (Throwable e) {
                            failure = e;
                            break fail;
                        }
                        try {
                            decoded = BitmapFactory.decodeStream(imageStream, null, sampled);
                        }
                        catch (Throwable e) {
                            try {
                                CloseableKt.closeFinally(imageStream, e);
                                throw e;
                            }
                            catch (Throwable closeFailure) {
                                failure = closeFailure;
                                break fail;
                            }
                        }
                        try {
                            CloseableKt.closeFinally(imageStream, null);
                            break read;
                        }
                        catch (Throwable e) {
                            failure = e;
                        }
                    }
                    // A failure to open, decode or close either stream arrives here as a
                    // Result.Failure.
                    decoded = ResultKt.createFailure(failure);
                }

                final Throwable error = (decoded instanceof Result.Failure ? ((Result.Failure) decoded).exception : null);
                if (error != null) {
                    Log.w("PhotoPickerActivity", "Could not read the chosen image", error);
                }
                final Bitmap bitmap = (Bitmap) ((decoded instanceof Result.Failure) ? null : decoded);
                // output is still null in this branch, so an unreadable image gives null after the
                // warning is logged.
                return (bitmap != null) ? AndroidImageBitmap_androidKt.asImageBitmap(bitmap) : output;
                }
                case 8: {
                ResultKt.throwOnFailure(result);
                final ProfileEditorActivity activity = (ProfileEditorActivity) this.receiver;
                final Uri uri = (Uri) captured;
                final HashMap cache = ProfileEditorActivity.IMAGE_CACHE;
                Object decoded;
                read: {
                    Throwable failure;
                    fail: {
                        BitmapFactory.Options bounds;
                        InputStream boundsStream;
                        try {
                            bounds = new BitmapFactory.Options();
                            bounds.inJustDecodeBounds = true;
                            // This decode follows the same two-pass steps as kind 7, with the same
                            // 2048 limit; only the log tag differs.
                            boundsStream = activity.getContentResolver().openInputStream(uri);
                        }
                        catch (Throwable e) {
                            failure = e;
                            break fail;
                        }
                        try {
                            BitmapFactory.decodeStream(boundsStream, null, bounds);
                        }
                        catch (Throwable e) {
                            try {
                                CloseableKt.closeFinally(boundsStream, e);
                                throw e;
                            }
                            catch (Throwable closeFailure) {
                                failure = closeFailure;
                                break fail;
                            }
                        }
                        BitmapFactory.Options sampled;
                        InputStream imageStream;
                        try {
                            CloseableKt.closeFinally(boundsStream, null);
                            int max = Math.max(bounds.outWidth, bounds.outHeight);
                            int sampleSize;
                            for (sampleSize = 1; max / sampleSize > 2048; sampleSize *= 2) {}
                            sampled = new BitmapFactory.Options();
                            sampled.inSampleSize = sampleSize;
                            imageStream = activity.getContentResolver().openInputStream(uri);
                        }
                        catch (Throwable e) {
                            failure = e;
                            break fail;
                        }
                        try {
                            decoded = BitmapFactory.decodeStream(imageStream, null, sampled);
                        }
                        catch (Throwable e) {
                            try {
                                CloseableKt.closeFinally(imageStream, e);
                                throw e;
                            }
                            catch (Throwable closeFailure) {
                                failure = closeFailure;
                                break fail;
                            }
                        }
                        try {
                            CloseableKt.closeFinally(imageStream, null);
                            break read;
                        }
                        catch (Throwable e) {
                            failure = e;
                        }
                    }
                    decoded = ResultKt.createFailure(failure);
                }

                final Throwable error = (decoded instanceof Result.Failure ? ((Result.Failure) decoded).exception : null);
                if (error != null) {
                    Log.w("ProfileEditor", "Could not read the chosen image", error);
                }
                final Bitmap bitmap = (Bitmap) ((decoded instanceof Result.Failure) ? null : decoded);
                // Returns an ImageBitmap over the decoded bitmap, or null when reading failed.
                return (bitmap != null) ? AndroidImageBitmap_androidKt.asImageBitmap(bitmap) : output;
                }
                case 9: {
                ResultKt.throwOnFailure(result);
                // The interceptor comes from the caller's scope, so the launched block and the
                // runBlocking call below share the same dispatcher.
                final CoroutineContext.Element element = ((CoroutineScope) this.receiver).getCoroutineContext().get(ContinuationInterceptor.Key);
                final ContinuationInterceptor context = (ContinuationInterceptor) element;
                Object value = context;
                final CompletableDeferred deferred = CompletableDeferredKt.CompletableDeferred((Job) null);
                final Function2 block = (Function2) captured;
                final CoroutineRoutine starter = new CoroutineRoutine(deferred, block, null, (byte) 23);
                // The UNDISPATCHED start makes the routine run on this thread until its first
                // suspension before launch returns.
                BuildersKt.launch(GlobalScope.INSTANCE, context, CoroutineStart.UNDISPATCHED, starter);
                // If the deferred is already complete once the launch returns, the loop is skipped
                // and its value is returned directly.
                while (!deferred.isCompleted()) {
                    try {
                        // keeps the InterruptedException handler reachable for the compiler
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        // Otherwise this thread blocks in runBlocking on a block that is given the
                        // deferred, and the value that block returns is the result. An interrupt
                        // only restarts the check.
                        value = BuildersKt.runBlocking(context, new CoroutineBlock(deferred, null, (byte) 13));
                    }
                    catch (InterruptedException ex) {
                        continue;
                    }
                    return value;
                }
                value = deferred.getCompleted();
                return value;
                }
                case 10: {
                ResultKt.throwOnFailure(result);
                final Iterable keys = (Iterable) ((Preferences) this.receiver).asMap().keySet();
                // Presizes the name list to the key count, or to 10 when the keys are not a
                // Collection.
                int expectedSize = CollectionsKt.collectionSizeOrDefault(keys, 10);
                final ArrayList names = new ArrayList(expectedSize);
                for (Preferences.Key key : (Iterable<Preferences.Key>) keys) {
                    names.add(key.getName());
                }
                final Set keysToCheck = (Set) captured;
                // The all-keys marker is matched by identity and always returns true.
                if (keysToCheck != MigrationKeys.MIGRATE_ALL_KEYS) {
                    final Iterable iterable = (Iterable) keysToCheck;
                    if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                        final Iterator iterator = iterable.iterator();

                        // Returns false as soon as the keys run out. Each key found among the
                        // stored names moves on to the next key.
                        do {
                            if (!iterator.hasNext()) {
                                return i != 0;
                            }
                        } while (names.contains((String) iterator.next()));

                        // Reached only when a requested key is missing from the stored names.
                        // Example: stored {a, b} with requested {a, c} gives true; requested {a}
                        // gives false; an empty set gives false.
                        i = 1;
                    }
                } else {
                    i = 1;
                }
                return i != 0;
                }
                case 11: {
                final CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(result);
                final CloseableSource source = (CloseableSource) captured;

                try {
                    // Any failure while closing is ignored, and the scope is not used.
                    CloseableSource.close(source);
                }
                catch (Throwable e) {
                    // failures while closing are ignored
                }

                return unit;
                }
                case 13:
                case 14:
                case 15:
                ResultKt.throwOnFailure(result);
                // Kinds 13 to 15 do no work beyond checking the resumed value.
                return unit;
                default: {
                ResultKt.throwOnFailure(result);
                final RecordBuilderDraft builder = (RecordBuilderDraft) ((RecordBuilder) this.receiver).toBuilder();
                Collections.unmodifiableMap(((RecordBuilder) builder.record).itemsMap());
                final NamedItem namedItem = (NamedItem) captured;
                final String name = namedItem.getName();
                // The builder must copy its record before the map is changed, so the record it was
                // built from is not altered.
                builder.copyOnWrite();
                ((RecordBuilder) builder.record).mutableItemsMap().put(name, namedItem);
                // Returns a new record holding the item under its own name.
                return (RecordBuilder) builder.build();
                }
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable is thrown unchanged and no value is
        // ever returned. The caller's throw statement exists only so the method ends in a throw.
        throw (T) thrown;
    }

}
