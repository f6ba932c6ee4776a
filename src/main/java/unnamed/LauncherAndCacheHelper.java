/*
 * Bundles many unrelated callbacks into one class: each constructor sets `kind` and `payload`, and
 * most methods cast `payload` to the one type they need. A method therefore works only on an
 * instance built with the matching payload, and throws ClassCastException on any other. The byte
 * constructor picks a payload by kind. The other constructors take a context (giving an OkHttp
 * client with a sized disk cache), a ByteBuffer (for big-endian reads and skips) or curve data
 * (giving a grid of segments). Other methods send a Parcelable over a binder, check the default
 * home app, keep an insertion-ordered event map, report RecyclerView child bounds, run fling
 * decay, and name, find and write files in a Lottie network cache.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import com.airbnb.lottie.network.FileExtension;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import android.view.ContextThemeWrapper;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.StatFs;
import android.view.View;
import android.view.ViewGroup;

import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.roshan.apps.neon.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LauncherAndCacheHelper implements HeaderReader, RemoteCall, SpeedSetter, ActivityResultCallback, InstanceFactory, ChildBoundsCallback, LazyProvider, FlingHandler, com.bumptech.glide.load.model.ModelLoaderFactory, SettingsListener, InstanceProvider
{
    /**
     * Shared by all instances; the default branch of the byte constructor uses it when the
     * reflective factory lookup fails.
     */
    public static final BasicMessageInfoFactory fallbackSerializer = new BasicMessageInfoFactory((byte) 1);
    /**
     * Second module in the kind-2 composite, after SerializerModules.DEFAULT_MODULE.
     */
    public static final BasicSerializerModule defaultSerializer = new BasicSerializerModule((byte) 18);

    /**
     * Fixed at construction; it picks the payload built by the byte constructor and the branch
     * taken by get().
     */
    public final byte kind;
    /**
     * Its runtime type depends on the constructor used, and it is public and reassignable, so
     * every cast below relies on callers keeping it consistent with kind.
     */
    public Object payload;

    /**
     * Kind 15 starts from an empty HashMap.
     */
    public LauncherAndCacheHelper(ComponentRegistry registry)
    {
        this.kind = 15;
        this.payload = new HashMap<>();
    }

    /**
     * Kind 23 leaves payload null; any kind not listed, including 2's neighbours, falls through to
     * the default message-info factory setup.
     */
    public LauncherAndCacheHelper(byte kind)
    {
        this.kind = kind;
        switch (kind)
        {
            case 2:
            {
                int version = SerializerRuntime.version;
                // The composite receives the default module first and defaultSerializer second.
                SerializerModule[] modules = {SerializerModules.DEFAULT_MODULE, defaultSerializer};
                CompositeSerializerModule composite = new CompositeSerializerModule(modules, (byte) 21);
                this.payload = composite;
                return;
            }
            case 13:
                this.payload = new HandlerCallback((byte) 18);
                return;
            case 21:
                this.payload = new LinkedHashMap<>();
                return;
            case 23:
                return;
            case 24:
                this.payload = new VelocityTracker2D((byte) 1);
                return;
            default:
            {
                SchemaSupport schemaSupport = SchemaSupport.INSTANCE;
                TypeAdapterProvider messageInfoFactory;
                try
                {
                    // Looks the class up by name at runtime and calls its static getInstance with
                    // a null receiver; any failure (class or method absent, invocation error,
                    // wrong type) drops to the fallback below.
                    messageInfoFactory = (TypeAdapterProvider)
                            Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                                    .getDeclaredMethod("getInstance")
                                    .invoke(null);
                }
                catch (Exception e)
                {
                    messageInfoFactory = fallbackSerializer;
                }

                // The generated factory comes first and the looked-up or fallback factory second.
                TypeAdapterProvider[] arr = new TypeAdapterProvider[]
                        {
                                BasicMessageInfoFactory.GENERATED,
                                messageInfoFactory
                        };
                CompositeMessageInfoFactory cmif = new CompositeMessageInfoFactory();
                cmif.factories = arr;
                Charset utf8 = InternalUtil.UTF_8;
                this.payload = cmif;
                return;
            }
        }
    }

    public LauncherAndCacheHelper(Object payload, byte kind)
    {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Kind 17: the payload is an OkHttpClient whose disk cache lives in a "picasso-cache" folder
     * under the app cache directory.
     */
    public LauncherAndCacheHelper(Context context)
    {
        this.kind = 17;
        StringBuilder keyBuilder = CacheUtils.KEY_BUILDER;
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
        // The directory is created before StatFs queries it; StatFs throws
        // IllegalArgumentException for a path it cannot stat, and the catch below then keeps the
        // default.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // 5 MiB (5 × 1024 × 1024), kept when the volume size cannot be read.
        long available = 5242880L;
        try
        {
            StatFs statFs = new StatFs(cacheDir.getAbsolutePath());
            // Two percent of the whole volume (total blocks × block size / 50), not of its free
            // space; for example, a 32 GiB volume gives about 655 MiB before clamping.
            available = statFs.getBlockCountLong() * statFs.getBlockSizeLong() / 50L;
        }
        catch (IllegalArgumentException e)
        {
            // Keeps the default size when the path cannot be queried.
        }
        // Clamps to between 5 MiB and 50 MiB: 1 GiB / 50 ≈ 20.5 MiB is kept, 655 MiB becomes 50
        // MiB, and 100 MiB / 50 = 2 MiB becomes 5 MiB.
        long maxSize = Math.max(Math.min(available, 52428800L), 5242880L);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache(new Cache(cacheDir, maxSize));
        this.payload = builder.build();
    }

    /**
     * Big-endian: the first byte is the high byte, so 0x12 then 0x34 gives 0x1234 = 4660. If the
     * second read throws, the first byte has already been consumed.
     */
    @Override
    public int readUnsignedShort() throws EndOfStreamException
    {
        int firstByte = readUnsignedByte() << 8;
        int result = readUnsignedByte();
        return firstByte | result;
    }

    /**
     * Kind 7: sets the caller's buffer to big-endian order, and that change stays for anyone else
     * sharing the buffer.
     */
    public LauncherAndCacheHelper(ByteBuffer buffer)
    {
        this.kind = 7;
        this.payload = buffer;
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Kind 4: builds one row of segments for each gap between consecutive x positions. tangents
     * needs at least xPositions.length − 1 entries, and yPositions needs one row per x position.
     */
    public LauncherAndCacheHelper(int[] tangents, float[] xPositions, float[][] yPositions)
    {
        kind = 4;

        int numSegments = xPositions.length - 1;
        CurveSegment[][] segments = new CurveSegment[numSegments][];

        // Both values carry over between iterations: code 3 flips the mode left by the previous
        // segment, and an unknown code reuses the previous endWeight.
        int arcMode = 1;
        int endWeight = 1;
        for (int i = 0; i < numSegments; i++)
        {
            switch (tangents[i])
            {
                case 0:
                    endWeight = 3;
                    break;
                case 1:
                    arcMode = 1;
                    endWeight = arcMode;
                    break;
                case 2:
                    arcMode = 2;
                    endWeight = arcMode;
                    break;
                case 3:
                    // Alternates between the two arc directions.
                    arcMode = arcMode == 1 ? 2 : 1;
                    endWeight = arcMode;
                    break;
                case 4:
                    endWeight = 4;
                    break;
                case 5:
                    endWeight = 5;
                    break;
                default:
                    break;
            }
            int i2 = i + 1;
            float[] ay = yPositions[i];
            float[] by = yPositions[i2];

            int numParams = ay.length;
            float x0 = xPositions[i];
            float x1 = xPositions[i2];

            // One segment per pair of values, rounded up; with 4 values this gives 2 segments,
            // reading (ay[0], ay[1]) and (ay[2], ay[3]).
            CurveSegment[] arr = new CurveSegment[(numParams / 2) + (numParams % 2)];
            for (int j = 0; j < arr.length; j++)
                arr[j] = new CurveSegment(x0, x1, ay[j * 2], ay[j * 2 + 1], endWeight,
            by[j * 2], by[j * 2 + 1]);
            segments[i] = arr;
        }
        this.payload = segments;
    }

    /**
     * Sends the Parcelable payload to the remote binder as transaction code 1 with no reply
     * parcel, then completes the sink with null once transact returns. Any failure, including a
     * checked RemoteException, is rethrown unchanged.
     */
    @Override
    public void accept(Object client, Object resultSink)
    {
        try
        {
            TaskSource sink = (TaskSource) resultSink;
            BinderProxy api = (BinderProxy) ((ServiceClient) client).getService();
            Parcelable request = (Parcelable) payload;

            Parcel data = Parcel.obtain();
            // The remote side checks this token against its own descriptor before it reads the
            // rest.
            data.writeInterfaceToken(api.descriptor);

            int marker = ParcelCodec.marker;
            // Non-null flag ahead of the request, then a one-way transaction.
            data.writeInt(1);
            request.writeToParcel(data, 0);
            try
            {
                api.remote.transact(1, data, null, 1);
            }
            finally
            {
                // Runs in finally so the parcel goes back to the pool even when transact throws;
                // with a null reply there is nothing else to recycle.
                data.recycle();
            }
            sink.setResult(null);
        }
        catch (Throwable thrown)
        {
            // rethrow never returns; the throw keyword only satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    /**
     * The payload must be an Activity. State 1 means HOME resolves to the stock launcher
     * component, 2 that the resolved activity appears among the HOME activities the package
     * manager lists, and 3 that it does not. The state is mapped through StringUtil.ordinalOf:
     * ordinals 0 and 2 open the home screen directly, and any other ordinal asks the user first.
     */
    public void requestDefaultLauncher()
    {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        Activity activity = (Activity) this.payload;
        ResolveInfo info = activity.getPackageManager().resolveActivity(intent, 0);
        int state;
        if ("com.android.launcher".equals(info.activityInfo.applicationInfo.packageName)
                && "com.android.launcher.launcher3.Launcher".equals(info.activityInfo.name))
        {
            state = 1;
        }
        else
        {
            // A match needs both the class name and the package to match the resolver's choice.
            boolean listed = false;
            if (info.activityInfo != null)
            {
                for (ResolveInfo candidate : activity.getPackageManager().queryIntentActivities(intent, 0))
                {
                    if (candidate.activityInfo.name.equals(info.activityInfo.name)
                            && candidate.activityInfo.packageName.equals(info.activityInfo.packageName))
                    {
                        listed = true;
                        break;
                    }
                }
            }
            state = listed ? 2 : 3;
        }
        int ordinal = StringUtil.ordinalOf(state);
        if (ordinal != 0 && ordinal != 2)
        {
            // Prefers the home-settings screen when some activity handles it; otherwise it opens
            // the app-details page of the package currently resolved for HOME.
            Intent settingsIntent = activity.getPackageManager().resolveActivity(new Intent("android.settings.HOME_SETTINGS"), 0)
                    == null
                    ? new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.fromParts("package", info.activityInfo.packageName, null))
                    : new Intent("android.settings.HOME_SETTINGS");
            AlertDialogBuilder builder = new AlertDialogBuilder(new ContextThemeWrapper(activity, R.style.MaterialDialogTheme));
            DialogParams params = (DialogParams) builder.params;
            params.title = activity.getString(R.string.launcher_settings);
            params.message = activity.getString(R.string.confirm_change_default_launcher);
            builder.setNegativeButton(activity.getString(R.string.no), new DismissClickListener((byte) 11));
            // Only the positive button passes settingsIntent on, through a LaunchClickListener
            // that also holds this instance.
            builder.setPositiveButton(activity.getString(R.string.yes), new LaunchClickListener(this, settingsIntent, (byte) 1));
            builder.create().show();
            return;
        }
        // A fresh HOME intent is built here; the settings intent above is used only on the dialog
        // path.
        Intent homeIntent = new Intent("android.intent.action.MAIN");
        homeIntent.addCategory("android.intent.category.HOME");
        homeIntent.setFlags(268435456);
        activity.startActivity(homeIntent);
    }

    /**
     * Copies at most length bytes into the start of buffer and returns the count. It returns -1
     * when nothing is copied, either because the buffer is exhausted or because length is 0.
     * Example: with 3 bytes left and length 10, it copies 3 and returns 3, and the next call
     * returns -1.
     */
    @Override
    public int readBytes(int length, byte[] buffer)
    {
        ByteBuffer byteBuffer = (ByteBuffer) this.payload;
        int min = Math.min(length, byteBuffer.remaining());
        if (min == 0) {
            return -1;
        }
        byteBuffer.get(buffer, 0, min);
        return min;
    }

    /**
     * Visibility changes only for a view with a parent, but the holder's state is reset to 0 in
     * every case.
     */
    public void hideView(View view)
    {
        if (view.getParent() != null)
            view.setVisibility(View.GONE);
        ((ClickActionHolder) payload).setState(0);
    }

    /**
     * An exact float comparison skips redundant updates; any other value is stored and then
     * update(false) runs.
     */
    @Override
    public void setSpeed(float speed)
    {
        FrameAnimator animator = ((AnimationHost) payload).animator;
        if (animator.speed == speed)
            return;
        animator.speed = speed;
        animator.update(false);
    }

    /**
     * The payload must be the LinkedHashMap from kind 21. The first lookup inserts a new entry at
     * the end of insertion order, so later calls return that same instance.
     */
    public EventEntry getOrCreateEntry(Event id)
    {
        LinkedHashMap<Event, EventEntry> map = (LinkedHashMap<Event, EventEntry>) payload;
        EventEntry item = map.get(id);
        if (item == null)
        {
            item = new EventEntry(id);
            map.put(id, item);
        }
        return item;
    }

    /**
     * Collects the matches first and removes them afterwards, because removing from the map while
     * iterating entrySet would throw ConcurrentModificationException. The returned list keeps
     * insertion order and is empty when nothing matches.
     */
    public List removeMatchingEntries(String scope)
    {
        LinkedHashMap<Event, EventEntry> entries = (LinkedHashMap<Event, EventEntry>) payload;
        LinkedHashMap<Event, EventEntry> selected = new LinkedHashMap<>();
        for (Map.Entry<Event, EventEntry> entry : entries.entrySet())
        {
            if (ObjectUtil.areEqual(entry.getKey().scope, scope))
                selected.put(entry.getKey(), entry.getValue());
        }

        for (Event key : selected.keySet())
        {
            entries.remove(key);
        }

        return CollectionsKt.toList(selected.values());
    }

    /**
     * Returns the removed entry, or null when the id had none.
     */
    public EventEntry removeEntry(Event id)
    {
        LinkedHashMap<Event, EventEntry> map = (LinkedHashMap<Event, EventEntry>) payload;
        return map.remove(id);
    }

    /**
     * These bounds come from the LayoutManager held as payload.
     */
    @Override
    public View getChildAt(int index)
    {
        return ((RecyclerView.LayoutManager) payload).getChildAt(index);
    }

    @Override
    public int getParentTop()
    {
        return ((RecyclerView.LayoutManager) payload).getPaddingTop();
    }

    /**
     * Example: height 1000 and bottom padding 40 give 960.
     */
    @Override
    public int getParentBottom()
    {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) payload;
        return layoutManager.getHeight() - layoutManager.getPaddingBottom();
    }

    /**
     * Clamps to the bytes remaining before narrowing to int, so a huge long request cannot
     * overflow. Example: with 10 remaining and pos 25, it moves 10 and returns 10.
     */
    @Override
    public long skip(long pos)
    {
        ByteBuffer byteBuffer = (ByteBuffer) this.payload;
        int skip = (int) Math.min(byteBuffer.remaining(), pos);
        byteBuffer.position(byteBuffer.position() + skip);
        return (long) skip;
    }

    /**
     * The launch result's contents are not read; the holder's isInstalled flag is recomputed from
     * its stored context and target package each time a result arrives.
     */
    @Override
    public void onActivityResult(Object result)
    {
        ActivityResult launchResult = (ActivityResult) result;
        PostStatus5 status = (PostStatus5) payload;
        status.isInstalled = FileUtils.isControlCenterInstalled(status.appContext, status.targetPackage);
    }

    /**
     * Wraps the HandlerCallback payload that kind 13 creates.
     */
    @Override
    public com.bumptech.glide.load.model.ModelLoader build(com.bumptech.glide.load.model.MultiModelLoaderFactory request)
    {
        return new com.bumptech.glide.load.model.DataUrlLoader((HandlerCallback) payload);
    }

    // Kind 13 holds no resources to release.
    @Override
    public void teardown()
    {
    }

    /**
     * Dismisses the loading dialog only if one exists and the activity is not finishing, so a
     * dialog whose window is being torn down is left alone.
     */
    @Override
    public void onSettingsChanged(SettingsSnapshot settings)
    {
        LauncherSettingsActivity activity = (LauncherSettingsActivity) payload;
        if (activity.loadingDialog != null && !activity.isFinishing()) {
            FileUtils.dismissDialog(activity.loadingDialog);
        }
    }

    /**
     * Only kind 6 builds a ContextClient from the held context; every other kind builds a module
     * from the held config. Each call creates a new object.
     */
    @Override
    public Object get()
    {
        switch (this.kind)
        {
            case 6:
            {
                Context context = (Context) ((ContextHolder) this.payload).context;
                ClientCallbacks callbacks = new ClientCallbacks((byte) 13);
                ClientListener listener = new ClientListener((byte) 7);
                return new ContextClient(context, callbacks, listener);
            }
            default:
            {
                ModuleConfig config = (ModuleConfig) ((ConfigHolder) this.payload).config;
                ConfigModule module = ConfigModule.INSTANCE;
                return ConfigModule.create(config);
            }
        }
    }

    /**
     * Each call creates a new AppDataSource for the held application.
     */
    @Override
    public Object createDataSource()
    {
        Application application = (Application) ((ApplicationHolder) payload).application;
        return new AppDataSource(application);
    }

    /**
     * Both packed components must be greater than zero; the negated comparison also rejects NaN.
     * Each axis tracker then computes its velocity from that axis's maximum, and the two results
     * are packed back into one long.
     */
    public long computeMaxVelocity(long maximumVelocity)
    {
        VelocityTracker2D tracker = (VelocityTracker2D) payload;
        if (!(PackedVelocity.getX(maximumVelocity) > 0.0F) || !(PackedVelocity.getY(maximumVelocity) > 0.0F))
        {
            ExceptionThrower.throwIllegalArgument("maximumVelocity should be a positive value. You specified=".concat(PackedVelocity.format(maximumVelocity)));
        }
        return PackedFloats.pack(((AxisVelocityTracker) tracker.xTracker).calculateVelocity(PackedVelocity.getX(maximumVelocity)),
                ((AxisVelocityTracker) tracker.yTracker).calculateVelocity(PackedVelocity.getY(maximumVelocity)));
    }

    /**
     * Masking with 0xff makes byte 0xFF read as 255 instead of -1.
     */
    @Override
    public short readUnsignedByte() throws EndOfStreamException
    {
        ByteBuffer buffer = (ByteBuffer) payload;
        if (buffer.remaining() < 1) {
            throw new EndOfStreamException();
        }
        return (short) (buffer.get() & 0xff);
    }

    /**
     * Decays from value 0 at the fling velocity toward a target of |distance| in the direction of
     * the velocity; distance −300 with velocity 1200 targets +300. A COROUTINE_SUSPENDED marker is
     * passed back as is so the caller suspends; otherwise the finished FlingResult is returned.
     */
    @Override
    public Object runFling(ScrollScope scope, Float distance, Float velocity, Function1 onFrame, Continuation continuation)
    {
        float distanceValue = distance.floatValue();
        float velocityValue = velocity.floatValue();
        AnimState animationState = AppOrderStore.createSpacing(0.0F, velocityValue, 28);
        float absDistance = Math.abs(distanceValue);
        Object result = DecayAnimations.animateDecay(scope, Math.signum(velocityValue) * absDistance, distanceValue, animationState, (DecaySpec) payload, onFrame, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED())
        {
            return result;
        }
        return (FlingResult) result;
    }

    // Long keys are replaced by their MD5 hex digest to keep the file name short enough.
    public static String lottieCacheFileName(String cacheKey, FileExtension extension, boolean isTemp) {
        // Temp names put ".temp" in front of the extension's suffix, which keeps them apart from
        // the names findCachedFile probes.
        String suffix = extension.extension;

        if (isTemp)
        {
            suffix = ".temp".concat(suffix);
        }

        String sanitizedKey = cacheKey.replaceAll("\\W+", "");
        // With the 13-character "lottie_cache_" prefix, the whole name is at most 13 + 242 = 255
        // characters; a key exactly at the limit is kept as it is.
        int maxFileNameLength = 242 - suffix.length();
        if (sanitizedKey.length() > maxFileNameLength)
        {
            MessageDigest digestInstance;
            try
            {
                // When MD5 is unavailable, the key is truncated to the limit instead.
                digestInstance = MessageDigest.getInstance("MD5");
            }
            catch (NoSuchAlgorithmException e)
            {
                sanitizedKey = sanitizedKey.substring(0, maxFileNameLength);
                return StringJoins.concat("lottie_cache_", sanitizedKey, suffix);
            }
            // getBytes uses the platform default charset, so the digest depends on it for keys
            // with non-ASCII word characters.
            byte[] digest = digestInstance.digest(sanitizedKey.getBytes());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++)
            {
                // Two lowercase hex digits per byte give a 32-character name from the 16-byte MD5
                // digest.
                sb.append(String.format("%02x", Byte.valueOf(digest[i])));
            }
            sanitizedKey = sb.toString();
        }
        return StringJoins.concat("lottie_cache_", sanitizedKey, suffix);
    }

    /**
     * Probes JSON, then ZIP, then GZIP under their final (non-temp) names and returns the first
     * that exists, or null. A file still under its temp name is never found here.
     */
    public File findCachedFile(String cacheKey) {
        File file = new File(getNetworkCacheDir(), lottieCacheFileName(cacheKey, FileExtension.JSON, false));
        if (file.exists()) {
            return file;
        }
        File file2 = new File(getNetworkCacheDir(), lottieCacheFileName(cacheKey, FileExtension.ZIP, false));
        if (file2.exists()) {
            return file2;
        }
        File file3 = new File(getNetworkCacheDir(), lottieCacheFileName(cacheKey, FileExtension.GZIP, false));
        if (file3.exists()) {
            return file3;
        }
        return null;
    }

    /**
     * Casting to RecyclerView.LayoutParams requires the view to be a child laid out by this
     * LayoutManager. The top margin is subtracted so the bound includes it.
     */
    @Override
    public int getViewTop(View view) {
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return ((RecyclerView.LayoutManager) payload).getDecoratedTop(view) - params.topMargin;
    }

    /**
     * The bottom margin is added so the bound includes it.
     */
    @Override
    public int getViewBottom(View view) {
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return ((RecyclerView.LayoutManager) payload).getDecoratedBottom(view) + params.bottomMargin;
    }

    /**
     * Runs on every call, so a directory removed in the meantime is recreated. A plain file with
     * the same name is deleted first, because mkdirs cannot succeed over it.
     */
    public File getNetworkCacheDir() {
        Context context = ((ContextSource) payload).context;
        File file = new File(context.getCacheDir(), "lottie_network_cache");
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Writes to the temp name and returns that file; FileOutputStream truncates any existing file
     * of that name. The input stream is closed in the outer finally even when opening the output
     * fails, and the output is closed in the inner finally.
     */
    public File writeStreamToCache(String cacheKey, InputStream inputStream, FileExtension extension) throws IOException {
        String fileName = lottieCacheFileName(cacheKey, extension, true);
        File file = new File(getNetworkCacheDir(), fileName);
        try {
            OutputStream output = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            inputStream.close();
        }
        return file;
    }

    /**
     * At call sites T is inferred as an unchecked type, so checked exceptions escape without a
     * throws clause; the RuntimeException return type lets callers write `throw rethrow(t)`.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
