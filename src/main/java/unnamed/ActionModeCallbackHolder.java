/*
 * Several unrelated roles share this one class, chosen by the byte kind given to the constructor,
 * and each role keeps its state in the two untyped slots payload and extra. Constructors fill
 * those slots, and every other method casts them back to the types its role expects, so a method
 * may only be called on an instance built for that role. Some roles fill a slot on first use and
 * reuse it afterwards: the cache directory, the backend map, the lock's file channel, the autofill
 * manager and the first bitmap seen while rounding drawables. Among the methods, only sendMessage,
 * onFailure and toString switch on kind; the rest rely on the caller. The roles cover saved-state
 * restore and save, database calls, cache-file naming and trimming, ECDSA private key checks, ad
 * and IPC callbacks, action-mode callbacks and home-screen widget layout.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.autofill.AutofillManager;
import android.widget.AbsSeekBar;

import androidx.cardview.widget.CardView;

import com.google.android.datatransport.runtime.backends.BackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

import desktop.Entity.ViewItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Nothing checks kind before the casts, so calling a method on an instance built for another role
 * fails at its first cast or null dereference.
 */
public class ActionModeCallbackHolder implements com.bumptech.glide.load.engine.cache.DiskLruCacheFactory.CacheDirectoryGetter, EntryPruner, Supplier, ClickPerformer, FactoryCreator, KeyComparator, FutureCallback, RewardPresenter, ClientMessageSender, com.squareup.picasso.Callback, TargetHolder, AdViewBridge, OpenCallback, MediationLoadListener {

    /**
     * loadFromAttributes reads these by position: index 0 is the indeterminate drawable and index
     * 1 is the progress drawable, so the order must stay as it is.
     */
    public static final int[] PROGRESS_ATTRS = new int[]{android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};

    /**
     * Set once by the constructor. sendMessage, onFailure and toString branch on it, and the other
     * methods assume the caller picked the right instance.
     */
    public final byte kind;
    /**
     * What this slot holds depends on kind, for example a database, a path, a directory, a context
     * or a list of "name=value" strings. The getCacheDirectory role fills it lazily.
     */
    public Object payload;
    /**
     * The second per-kind slot. The backend map, the lock channel, the autofill manager and the
     * first bitmap from toRoundedDrawable are stored here on first use and reused afterwards.
     */
    public Object extra;
    /** Told when this menu changes presentation (DispatchRunnable3 kind 1). */
    public ActionModeCallback callback;

    @Override
    public AdapterListener getTarget() {
        // Kind 23 stores the listener in extra, so this returns that same listener.
        return (AdapterListener) extra;
    }

    @Override
    public File getCacheDirectory() {
        // The directory is worked out once and kept in payload, so every later call returns the
        // same File. Only the path is built here and nothing is created on disk. extra must be a
        // Context, which the kind 17 Context constructor provides.
        File file = (File) payload;
        if (file == null) {
            Context context = (Context) extra;
            File file2 = new File(context.getCacheDir(), "volley");
            payload = file2;
            return file2;
        }

        return file;
    }

    /**
     * Both slots start null, so this form only suits roles that fill them lazily or need no state.
     */
    public ActionModeCallbackHolder(byte type) {
        this.kind = type;
    }

    /**
     * The flag is ignored. It only sets this overload apart from the (Object, byte) one, which
     * puts its value in payload instead of extra.
     */
    public ActionModeCallbackHolder(byte type, Object value, boolean flag) {
        this.kind = type;
        this.extra = value;
    }

    public ActionModeCallbackHolder(Object value, byte type) {
        this.kind = type;
        this.payload = value;
    }

    /**
     * The first argument goes to extra and the second to payload, which is the reverse of the
     * four-argument form below.
     */
    public ActionModeCallbackHolder(Object first, Object second, byte type) {
        this.kind = type;
        this.extra = first;
        this.payload = second;
    }

    /**
     * The first argument goes to payload and the second to extra. Swapping this overload with the
     * three-argument one silently swaps the slots.
     */
    public ActionModeCallbackHolder(Object first, Object second, byte type, boolean flag) {
        this.kind = type;
        this.payload = first;
        this.extra = second;
    }

    /**
     * Kind 28 wraps the binder by its interface descriptor. The platform messenger interface fills
     * payload with a Messenger, and the compat descriptor fills extra with a MessengerCompat, so
     * exactly one slot is non-null. Any other descriptor is logged and sent to Errors.failInvalid.
     */
    public ActionModeCallbackHolder(IBinder binder) {
        try {
            kind = 28;
            String descriptor = binder.getInterfaceDescriptor();
            if (Objects.equals(descriptor, "android.os.IMessenger")) {
                payload = new Messenger(binder);
                extra = null;
            } else {
                if (!Objects.equals(descriptor, "com.google.android.gms.iid.IMessengerCompat")) {
                    Log.w("MessengerIpcClient",
                            "Invalid interface descriptor: ".concat(String.valueOf(descriptor)));
                    Errors.failInvalid();
                    throw null;
                }
                extra = new MessengerCompat(binder);
                payload = null;
            }
        } catch (Throwable th) {
            // Any Throwable, including the RemoteException that getInterfaceDescriptor can raise,
            // is rethrown as it is, without wrapping and without a throws clause.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Kind 9 collects fields for toString. extra is the object being described, whose simple class
     * name opens the text, and payload is the list that addValue appends "name=value" entries to.
     */
    public ActionModeCallbackHolder(Object value) {
        this.kind = 9;
        this.extra = value;
        this.payload = new ArrayList<>();
    }

    public ActionModeCallbackHolder(ServiceRequest request, BinderProxyBase client, ParcelableString response) {
        // Kind 22: sendMessage and onFailure send their transactions through the client in extra,
        // and sendMessage also writes the response in payload.
        this.kind = 22;
        this.extra = client;
        this.payload = response;
    }

    public ActionModeCallbackHolder(MediationSource source, TokenInfo token, AdapterListener listener) {
        // Kind 23: showRewardedVideo reads the token in payload, and getTarget returns the
        // listener in extra.
        this.kind = 23;
        this.payload = token;
        this.extra = listener;
    }

    public ActionModeCallbackHolder(SavedStateController owner) {
        // Kind 12: restoreSavedState and saveState both operate on the controller kept in payload.
        // The facade in extra is built around the same owner.
        this.kind = 12;
        this.payload = owner;
        this.extra = new SavedStateRegistryFacade(owner);
    }

    public ActionModeCallbackHolder(AppDatabase_Impl database) {
        // Kind 0: deleteByKey, queryAll, findByKey and saveAll all run their queries against the
        // database in payload.
        this.kind = 0;
        this.payload = database;
        this.extra = new ValueConverter((byte) 1);
    }

    public ActionModeCallbackHolder(String path) {
        // Kind 5: the lock file sits beside the given path, so "/data/app.db" becomes
        // "/data/app.db.lck". extra stays null until lock opens a channel.
        kind = 5;
        payload = path.concat(".lck");
    }

    public ActionModeCallbackHolder(Context context, byte type) {
        this.kind = type;
        // Kind 15 keeps a "widget-pages" cache directory in payload and a lazily built JSON format
        // in extra. Kind 17 keeps the context in extra with payload null, so getCacheDirectory
        // builds its directory on first call. Every other kind keeps the context in payload, where
        // lookupBackendFactory and getAutofillManager read it.
        switch (type) {
            case 15: {
                // The application context's cache directory is used, so the location does not
                // depend on which Activity or Service was passed in.
                payload = new File(context.getApplicationContext().getCacheDir(), "widget-pages");
                extra = kotlin.LazyKt.lazy(new Initializer((byte) 24));
                return;
            }
            case 17:
                extra = context;
                payload = null;
                return;
            default:
                extra = null;
                payload = context;
                return;
        }
    }

    public ActionModeCallbackHolder() {
        // Kind 26 starts with both slots null.
        this.kind = 26;
        this.payload = null;
        this.extra = null;
    }

    public ActionModeCallbackHolder(KeySelector selector) {
        // Kind 7: the selector in payload turns elements into keys, and the map in extra is
        // scratch space that pruneEntries clears and refills on every call.
        this.kind = 7;
        this.payload = selector;
        ObjectIntMap empty = ObjectIntMaps.EMPTY;
        this.extra = new ObjectIntMap();
    }

    public ActionModeCallbackHolder(ContextHolder holder) {
        // Kind 4 records which development platform built the app. A matching string resource sets
        // payload to a platform label and extra to the version it holds. Otherwise the asset probe
        // below decides. If neither is found, both slots are null.
        this.kind = 4;
        Context context = (Context) holder.context;
        // A result of 0 means the resource is absent, which sends the constructor to the asset
        // probe.
        int resourceId = ResourceUtils.getResourceId(context, "com.google.firebase.crashlytics.unity_version", "string");
        if (resourceId != 0) {
            this.payload = "Unity";
            String version = context.getResources().getString(resourceId);
            this.extra = version;
            String message = Strings.concat2("Unity Editor version is: ", version);
            // Log.v runs only when the tag allows verbose logging, so the message costs nothing
            // otherwise.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null);
            }
        } else {
            flutterCheck: {
                if (context.getAssets() != null) {
                    try {
                        // Only whether the asset can be opened matters. The stream is closed
                        // straight away and never read.
                        InputStream stream = context.getAssets().open("flutter_assets/NOTICES.Z");
                        if (stream != null) {
                            stream.close();
                        }
                    } catch (IOException e) {
                        // A failed open leaves the labelled block, skipping the label assignment,
                        // and falls through to clearing both slots.
                        break flutterCheck;
                    }
                    this.payload = "Flutter";
                    this.extra = null;
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null);
                    }
                    return;
                }
            }
            // This is reached when the assets are null or the probe asset is missing.
            this.payload = null;
            this.extra = null;
        }
    }

    private void ignore(Object value) {
    }

    public void restoreSavedState(Bundle bundle) {
        // payload must be the kind 12 controller. Restoring needs the owner's lifecycle, which the
        // next line reads.
        SavedStateController owner = (SavedStateController) this.payload;
        androidx.lifecycle.LifecycleOwner lifecycleOwner = (androidx.lifecycle.LifecycleOwner) owner.owner;
        if (!owner.attached) {
            // The owner is attached the first time this is called, before any restore is
            // attempted.
            owner.attach();
        }

        // Restoring is only allowed before the owner reaches STARTED
        if (lifecycleOwner.getLifecycle().getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.STARTED) < 0) {
            // Lifecycle states are ordered DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED, so a
            // CREATED owner gets here while a STARTED or RESUMED one goes to the failure call at
            // the end.
            if (!owner.restored) {
                // Only the nested bundle under the registry key is kept. A null bundle or a
                // missing key leaves restoredState null, which is what a first launch produces.
                owner.restoredState = (bundle != null && bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key"))
                        ? Bundles.getBundle(bundle, "androidx.lifecycle.BundlableSavedStateRegistry.key")
                        : null;
                owner.restored = true;
                return;
            }
            // Restoring is a one-time step per controller, and a second call is refused here.
            ExceptionThrower.throwIllegalState("SavedStateRegistry was already restored.");
            return;
        }
        ActionHelper.failWithPrefix(lifecycleOwner.getLifecycle().getCurrentState(),
                "performRestore cannot be called when owner is ");
    }

    public void saveState(Bundle bundle) {
        SavedStateController owner = (SavedStateController) this.payload;
        // The output starts from the restored state that is still held, and each provider's bundle
        // then overwrites any entry with the same key. A key restored but not yet handed out
        // therefore survives another save.
        Bundle savedBundle = new Bundle();

        Bundle restored = (Bundle) owner.restoredState;
        if (restored != null) {
            savedBundle.putAll(restored);
        }

        // The providers map is walked while holding owner.lock.
        synchronized ((SyncLock) owner.lock) {
            for (Map.Entry<String, androidx.savedstate.SavedStateRegistry.SavedStateProvider> entry : ((LinkedHashMap<String, androidx.savedstate.SavedStateRegistry.SavedStateProvider>) owner.providers).entrySet()) {
                String key = entry.getKey();
                androidx.savedstate.SavedStateRegistry.SavedStateProvider provider = entry.getValue();
                Bundle result = provider.saveState();
                savedBundle.putBundle(key, result);
            }
        }

        // Nothing is written when there is no state at all, so a later restoreSavedState finds no
        // key and keeps restoredState null.
        if (!savedBundle.isEmpty()) {
            bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", savedBundle);
        }
    }

    /**
     * The value applied is each side of the shadow plus the matching side of the content padding:
     * left 4 with a content padding of 2 gives 6. CardView keeps its shadow bounds and its own
     * padding setter to itself, so the card is asked through its public setContentPadding, which
     * applies its shadow plus the content padding.
     */
    public void setContentPadding(int left, int top, int right, int bottom) {
        CardView cardView = (CardView) this.extra;

        Rect insetRect = new Rect(cardView.getContentPaddingLeft(), cardView.getContentPaddingTop(),
                cardView.getContentPaddingRight(), cardView.getContentPaddingBottom());

        cardView.setContentPadding(insetRect.left, insetRect.top, insetRect.right, insetRect.bottom);
    }

    public Drawable toRoundedDrawable(Drawable drawable, boolean isProgress) {
        // Layer lists are rebuilt layer by layer through recursion. A layer whose id is the
        // progress or secondary progress id is converted in progress mode, so it gets clipped.
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int layerCount                     = layerDrawable.getNumberOfLayers();
            Drawable[] drawables               = new Drawable[layerCount];

            for (int i = 0; i < drawables.length; i++) {
                int id = layerDrawable.getId(i);
                drawables[i] = this.toRoundedDrawable(
                        layerDrawable.getDrawable(i),
                        id == android.R.id.progress || id == android.R.id.secondaryProgress
                );
            }

            LayerDrawable rounded = new LayerDrawable(drawables);

            // A LayerDrawable built from an array loses each layer's id, gravity, size and insets.
            // Copying them from the source keeps the layout and lets callers still find layers by
            // id.
            for (int i2 = 0; i2 < drawables.length; i2++) {
                rounded.setId(i2, layerDrawable.getId(i2));
                rounded.setLayerGravity(i2, layerDrawable.getLayerGravity(i2));
                rounded.setLayerWidth(i2, layerDrawable.getLayerWidth(i2));
                rounded.setLayerHeight(i2, layerDrawable.getLayerHeight(i2));
                rounded.setLayerInsetLeft(i2, layerDrawable.getLayerInsetLeft(i2));
                rounded.setLayerInsetRight(i2, layerDrawable.getLayerInsetRight(i2));
                rounded.setLayerInsetTop(i2, layerDrawable.getLayerInsetTop(i2));
                rounded.setLayerInsetBottom(i2, layerDrawable.getLayerInsetBottom(i2));
                rounded.setLayerInsetStart(i2, layerDrawable.getLayerInsetStart(i2));
                rounded.setLayerInsetEnd(i2, layerDrawable.getLayerInsetEnd(i2));
            }
            return rounded;
        }
        else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();

            // The first bitmap seen is kept
            if (extra == null) {
                extra = bitmap;
            }

            // The eight values are x and y radii for the four corners in turn, so every corner is
            // rounded by 5 pixels.
            float[] outerR = new float[]{
                    5.0f, 5.0f, 5.0f, 5.0f,
                    5.0f, 5.0f, 5.0f, 5.0f
            };
            RoundRectShape shape = new RoundRectShape(outerR, null, null);
            ShapeDrawable shapeDrawable = new ShapeDrawable(shape);

            // The bitmap repeats along the width and stretches its edge pixels along the height,
            // so a short track image fills a wider bar.
            Shader.TileMode tileX = Shader.TileMode.REPEAT;
            Shader.TileMode tileY = Shader.TileMode.CLAMP;
            BitmapShader shader = new BitmapShader(bitmap, tileX, tileY);
            shapeDrawable.getPaint().setShader(shader);
            // The source drawable's color filter is carried over, so tinting survives the
            // conversion.
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());

            if (isProgress) {
                // A ClipDrawable shows a share of its width given by its level out of 10000,
                // anchored at the left. Level 5000 shows the left half, which is how progress gets
                // drawn.
                ClipDrawable clip = new ClipDrawable(
                        shapeDrawable,
                        Gravity.LEFT,
                        ClipDrawable.HORIZONTAL
                );
                return clip;
            }
            return shapeDrawable;
        }
        // Drawables that are neither layer lists nor bitmaps come back unchanged, without
        // rounding.
        return drawable;
    }

    /** Kind 15: the JSON format of the page files (extra, made on first use). */
    public kotlinx.serialization.json.Json pageFormat() {
        return (kotlinx.serialization.json.Json) ((kotlin.Lazy) extra).getValue();
    }

    /** Kind 15: the file of a widget's page (its key, the page's index and type) in the cache directory. */
    public File getPageFile(String key, int index, int type) {
        // The name joins the key, index and type with dashes, so key "clock" with index 2 and type
        // 1 maps to "clock-2-1.json" in the widget-pages directory.
        return new File((File) payload, key + "-" + index + "-" + type + ".json");
    }

    /** Kind 15: after a page is written, the cache is trimmed to its size. */
    public void onPageSaved() {
        trimCache();
    }

    /**
     * Kind 15: the page of key (index, type) as the cache holds it, read on the IO dispatcher
     * (WidgetPageLoader): its record, or null when none is fresh. A suspend function: continuation
     * is SuspendContinuation2 when it resumes.
     */
    public Object loadPage(String key, int index, int type, kotlin.coroutines.Continuation continuation) {
        SuspendContinuation2 state;
        // A set top bit in label marks a continuation being resumed by this method. The bit is
        // cleared so that the switch below sees the real step number.
        if (continuation instanceof SuspendContinuation2 && (((SuspendContinuation2) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (SuspendContinuation2) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new SuspendContinuation2(this, continuation);
        }
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (state.label) {
            case 0: {
                kotlin.ResultKt.throwOnFailure(state.result);
                state.stringValue = key;
                state.intValue = index;
                state.byteValue = (byte) type;
                // label is set to 1 before withContext is called, so a suspended call that resumes
                // later re-enters at case 1 and reads the record from state.result.
                state.label = 1;
                Object record = kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(), new WidgetPageLoader(this, key, index, type, null), state);
                // The suspension marker is handed up unchanged. Any other value means the load
                // finished at once and is already the record.
                if (record == suspended) {
                    return suspended;
                }
                state.recordValue = (CacheRecord) record;
                return record;
            }
            case 1:
                kotlin.ResultKt.throwOnFailure(state.result);
                state.recordValue = (CacheRecord) state.result;
                return state.result;
            default:
                // A label other than 0 or 1 means the continuation was resumed in an order the
                // state machine does not expect.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    public void trimCache() {
        File dir = (File) this.payload;
        // listFiles returns null when the directory is missing or cannot be read, and then nothing
        // is trimmed.
        File[] files = dir.listFiles(new CacheFileFilter((byte) 0));

        if (files != null) {
            long totalSize = 0L;
            for (int i = 0, n = files.length; i < n; i++) {
                totalSize += files[i].length();
            }

            // Over 12 MB: delete files in comparator order until the total fits again
            int maxTotal = 12 * 1024 * 1024;
            if (totalSize > (long) maxTotal) {
                AppNameComparator cmp = new AppNameComparator((byte) 29);
                Object[] sorted = Arrays.copyOf(files, files.length);
                if (sorted.length > 1) {
                    // Files are deleted in the order AppNameComparator puts them in. Sorting a
                    // copy leaves the listed array untouched.
                    Arrays.sort(sorted, cmp);
                }

                List<Object> list = Arrays.asList(sorted);
                Iterator<Object> it = list.iterator();
                while (it.hasNext()) {
                    File f = (File) it.next();
                    // The size is subtracted before delete, whatever delete returns. For example,
                    // with 13 MB in total and a 2 MB file first, one deletion brings the total
                    // down to 11 MB and the loop stops.
                    totalSize -= f.length();
                    f.delete();
                    if (totalSize <= (long) maxTotal) {
                        break;
                    }
                }
            }
        }
    }

    public EcdsaPrivateKey build() {
        // payload must hold the public key and extra the secret value. A missing part, an
        // out-of-range value or a point that does not match is reported through ErrorUtil.fail.
        EcdsaPublicKey publicKey = (EcdsaPublicKey) payload;
        if (publicKey != null) {
            SecretValue secret = (SecretValue) extra;
            if (secret != null) {
                BigInteger privateValue = (BigInteger) secret.value;
                ECPoint publicPoint = publicKey.publicPoint;
                CurveType curveType = publicKey.parameters.curveType;
                BigInteger order = curveType.spec.getOrder();
                // The private value must lie strictly between 0 and the curve order, so 0,
                // negatives and values equal to or above the order are rejected here.
                if (privateValue.signum() > 0 && privateValue.compareTo(order) < 0) {
                    ECParameterSpec spec = curveType.spec;
                    // Only the three NIST prime curves are accepted. The check compares full
                    // parameter specs, not curve names.
                    if (!EllipticCurves.isSameSpec(spec, EllipticCurves.NIST_P256)
                            && !EllipticCurves.isSameSpec(spec, EllipticCurves.NIST_P384)
                            && !EllipticCurves.isSameSpec(spec, EllipticCurves.NIST_P521)) {
                        ErrorUtil.fail("spec must be NIST P256, P384 or P521");
                        return null;
                    }
                    if (privateValue.signum() == 1) {
                        if (privateValue.compareTo(spec.getOrder()) < 0) {
                            EllipticCurve curve = spec.getCurve();
                            ECPoint generator = spec.getGenerator();
                            EllipticCurves.checkPointOnCurve(generator, curve);
                            BigInteger a = spec.getCurve().getA();
                            BigInteger modulus = EllipticCurves.getModulus(curve);
                            // Projective coordinates let the ladder add and double without a
                            // modular inverse at every step. Only one inverse is taken at the end.
                            ProjectivePoint r0 = EllipticCurves.toProjective(ECPoint.POINT_INFINITY, modulus);
                            ProjectivePoint r1 = EllipticCurves.toProjective(generator, modulus);
                            // Montgomery ladder: derive the public point from the private value
                            for (int bit = privateValue.bitLength(); bit >= 0; bit--) {
                                if (privateValue.testBit(bit)) {
                                    r0 = EllipticCurves.addPoints(r0, r1, a, modulus);
                                    r1 = EllipticCurves.doublePoint(r1, a, modulus);
                                } else {
                                    r1 = EllipticCurves.addPoints(r0, r1, a, modulus);
                                    r0 = EllipticCurves.doublePoint(r0, a, modulus);
                                }
                            }
                            ECPoint point;
                            // A Z of zero is the point at infinity, which has no affine form.
                            if (r0.z.equals(BigInteger.ZERO)) {
                                point = ECPoint.POINT_INFINITY;
                            } else {
                                // Affine coordinates are x = X / Z² and y = Y / Z³. The code
                                // multiplies by the inverse of Z squared and, for y, by the
                                // inverse once more.
                                BigInteger zInverse = r0.z.modInverse(modulus);
                                BigInteger zInverseSquared = zInverse.multiply(zInverse).mod(modulus);
                                BigInteger x = r0.x;
                                point = new ECPoint(x.multiply(zInverseSquared).mod(modulus),
                                        r0.y.multiply(zInverseSquared).mod(modulus).multiply(zInverse).mod(modulus));
                            }
                            EllipticCurves.checkPointOnCurve(point, curve);
                            // The private value is accepted only if multiplying the generator by
                            // it gives exactly the public point, so a private value paired with
                            // the wrong public key is refused.
                            if (point.equals(publicPoint)) {
                                return new EcdsaPrivateKey((EcdsaPublicKey) this.payload, (SecretValue) this.extra);
                            }
                            ErrorUtil.fail("Invalid private value");
                            return null;
                        }
                        ErrorUtil.fail("k must be smaller than the order of the generator");
                        return null;
                    }
                    ErrorUtil.fail("k must be positive");
                    return null;
                }
                ErrorUtil.fail("Invalid private value");
                return null;
            }
            ErrorUtil.fail("Cannot build without a private value");
            return null;
        }
        ErrorUtil.fail("Cannot build without a ecdsa public key");
        return null;
    }

    public void dispatchEvent(MediaEvent event) {
        // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed during
        // dispatch neither break the loop nor join this event.
        for (HandlerListener entry : (CopyOnWriteArrayList<HandlerListener>) extra) {
            EventReceiver listener = entry.listener;
            Handler handler = entry.handler;
            EventDispatchTask task = new EventDispatchTask(event, listener, (byte) 3);
            String deviceName = PlatformUtil.deviceName;
            Looper looper = handler.getLooper();
            // A handler whose looper thread has ended could never run the task, so that listener
            // is skipped.
            if (!looper.getThread().isAlive()) {
                continue;
            }
            // On the listener's own looper the task runs at once and in order. Otherwise it is
            // posted to that looper's queue.
            if (looper == Looper.myLooper()) {
                task.run();
                continue;
            }
            handler.post(task);
        }
    }

    @Override
    public void handleClick() {
        KeyList keys = AdConstants.CLICK_KEYS;
        AdView adView = (AdView) this.payload;

        // A null asset map means there is nothing to click, and the method returns.
        Map map = adView.getAssetMap();
        if (map != null) {
            int size = keys.size;
            int i = 0;
            Object value;
            // Click only when at least one of the keys has an asset
            do {
                if (i >= size) {
                    return;
                }
                value = map.get((String) keys.get(i));
                i++;
            } while (value == null);
            adView.onClick((ViewGroup) this.extra);
        }
    }

    @Override
    public void pruneEntries(SwitchableCollection collection) {
        ObjectIntMap counts = (ObjectIntMap) this.extra;
        // Counts start again on every call, so the limit applies within one pass and is not
        // carried over between passes.
        counts.clear();
        LinkedStore source = (LinkedStore) collection.source;
        Object[] elements = source.elements;
        long[] links = source.links;

        // Removes elements whose key has already been counted seven times
        int entry = source.head;
        while (entry != Integer.MAX_VALUE) {
            // The next index sits in bits 31 to 61 of the link word. It is read before any
            // removal, so removing the current element does not cut the walk short.
            int nextEntry = (int) ((links[entry] >> 31) & 0x7FFF_FFFFL);
            Object element = elements[entry];
            Object key = ((KeySelector) this.payload).keyOf(element);

            int keyId = counts.indexOf(key);
            int hits = keyId >= 0 ? counts.values[keyId] : 0;

            // Once a key reaches seven, its count stays at seven and every later element with that
            // key is removed. Nine elements sharing a key keep the first seven and lose the last
            // two.
            if (hits == 7) {
                collection.remove(element);
            } else {
                hits += 1;
                counts.set(hits, key);
            }

            entry = nextEntry;
        }
    }

    @Override
    public Object createFactory() {
        // Both the application and the configuration are read at call time, and each call builds a
        // new service instance.
        Application application = (Application) ((ApplicationHolder) this.payload).application;
        RuntimeConfig config = (RuntimeConfig) ((InstanceProvider) this.extra).get();
        return new AppServiceImpl(application, config);
    }

    @Override
    public boolean keysEqual(Object left, Object right) {
        KeySelector selector = (KeySelector) this.payload;
        // Two elements count as equal when the selector maps them to equal keys, whatever else
        // they hold.
        return SettingsUtils.areEqual(selector.keyOf(left), selector.keyOf(right));
    }

    public void addValue(Object value, String name) {
        int nameLength = name.length();
        // String.valueOf turns a null value into the text "null" instead of failing.
        String text = String.valueOf(value);
        int textLength = text.length();
        // The builder is sized exactly, name plus "=" plus text. For example, name "id" and value
        // 7 give "id=7".
        String entry = StringBuilders.append3(new StringBuilder(nameLength + 1 + textLength), name, "=", text);
        ((ArrayList) this.payload).add(entry);
    }

    @Override
    public void showRewardedVideo(boolean z, Context context, RewardCallback callback) throws RewardShowException {
        try {
            TokenInfo tokenInfo = (TokenInfo) this.payload;
            JsonRequest request = (JsonRequest) tokenInfo.data;
            // Immersive mode is set on the request before the video is shown, so the adapter sees
            // it when showing.
            request.setImmersiveMode(z);

            try {
                request.adapter.showVideo();
                return;
            } catch (Throwable th) {
                // Any failure from the adapter, checked or not, is wrapped so that the single
                // catch below handles it.
                throw new AdapterException(th);
            }
        }
        catch (AdapterException e) {
            int level = AdLog.level;
            AdLog.warn("Cannot show rewarded video.", e);
            // The wrapper's cause is passed on, so callers of this method see the adapter's
            // throwable instead of the internal wrapper.
            throw new RewardShowException(e.getCause());
        }
    }

    @Override
    public JSONObject getJsonConfig() {
        AdView adView = (AdView) this.payload;
        return adView.buildAssetJson();
    }

    @Override
    public Object get() {
        // The supplier is asked again on every call, and each call returns a new pair, so nothing
        // is cached here.
        Component component = (Component) ((Supplier) this.payload).get();
        ScopeContext scope = (ScopeContext) ((MultiTypeHolder) this.extra).target;
        return new ComponentPair(component, scope);
    }

    public void deleteByKey(String key) {
        // Like the other write here, saveAll, this passes false, true to DatabaseUtils.execute,
        // while the reads queryAll and findByKey pass true, false.
        DatabaseUtils.execute((AppDatabase_Impl) this.payload, false, true, new StringQuery(key, (byte) 6));
    }

    @Override
    public void forwardTouch(MotionEvent ev) {
        AdView adView = (AdView) this.payload;
        // The view argument is null, so the ad view has to handle the touch from the event alone.
        adView.onTouch(null, ev);
    }

    public File buildCacheFile(String key, int seq, int maxBytes) {
        try {
            if (key == null) {
                // A null key is given the fixed name "_all" so that it still maps to a file.
                key = "_all";
            }

            StringBuilder safe = new StringBuilder();
            int len = key.length();
            for (int i = 0; i < len; i++) {
                char ch = key.charAt(i);
                // Only letters and digits are kept, non-ASCII ones included, and the result is cut
                // to 40 characters so that the name is safe and bounded.
                if (Character.isLetterOrDigit(ch)) {
                    safe.append(ch);
                }
            }
            String safeStr = safe.toString();
            String trimmed = kotlin.text.StringsKt.take(safeStr, 40);

            // The hash is taken from the original key before filtering, so keys that filter to the
            // same text usually still differ. Key "a/b" with seq 3 gives a name beginning
            // "ab-17234-p3".
            String hex = Integer.toHexString(key.hashCode());

            String base = HashUtil.appendInt(new StringBuilder(trimmed).append("-").append(hex).append("-p").append(seq), "-s", maxBytes);
            return new File((File) payload, base.concat(".json"));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public BackendFactory lookupBackendFactory(String name) {
        // The transport-to-class map is built once and kept in extra. A failed lookup caches an
        // empty map, so it is not retried while this instance lives.
        Map backends = (Map) this.extra;
        if (backends == null) {
            Context context = (Context) this.payload;
            BaseBundle metadata;
            try {
                PackageManager pm = context.getPackageManager();
                if (pm == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                    metadata = null;
                } else {
                    ServiceInfo serviceInfo = pm.getServiceInfo(
                            new ComponentName(context, TransportBackendDiscovery.class), 128);
                    if (serviceInfo != null) {
                        metadata = serviceInfo.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                        metadata = null;
                    }
                }
            } catch (PackageManager.NameNotFoundException unused) {
                Log.w("BackendRegistry", "Application info not found.");
                metadata = null;
            }
            if (metadata == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                backends = Collections.emptyMap();
            } else {
                // Maps each transport name to the backend class named by its "backend:" key
                HashMap<Object, Object> backends2 = new HashMap<>();
                for (String key : metadata.keySet()) {
                    Object raw = metadata.get(key);
                    if ((raw instanceof String) && key.startsWith("backend:")) {
                        // A limit of -1 keeps trailing empty pieces. They are dropped by the
                        // isEmpty check after trimming.
                        String[] transportNames = ((String) raw).split(",", -1);
                        for (String rawTransport : transportNames) {
                            String transport = rawTransport.trim();
                            if (!transport.isEmpty()) {
                                String nameOnly = key.substring("backend:".length());
                                // When two entries claim the same transport, the one reached later
                                // in the Bundle's key iteration wins.
                                backends2.put(transport, nameOnly);
                            }
                        }
                    }
                }
                backends = backends2;
            }
            this.extra = backends;
        }

        String className = (String) backends.get(name);
        if (className == null) {
            return null;
        }
        try {
            // A new factory is created through its no-argument constructor on every call. Each
            // reflective failure caught below is logged, and null is returned.
            return Class.forName(className).asSubclass(BackendFactory.class)
                    .getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e);
        } catch (IllegalAccessException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
        } catch (InstantiationException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
        } catch (NoSuchMethodException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className, e);
        } catch (InvocationTargetException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className, e);
        }
        return null;
    }

    @Override
    public void submitItems(ArrayList viewItems) {
        Activity activity = (Activity) this.payload;
        // The orientation decides whether each widget takes its portrait or its landscape cell
        // coordinates.
        boolean isPortrait = (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);

        ArrayList<HomeItem> desiredItems = new ArrayList<>(viewItems.size());

        for (int i = 0; i < viewItems.size(); i++) {
            ViewItem vi = (ViewItem) viewItems.get(i);
            HomeItem item = HomeItem.fromViewItem(vi);
            // Only widgets are kept from the incoming items. Other item kinds are dropped here and
            // remain in the screen's list untouched.
            if (ErrorLogger.isWidget(item.itemKind)) {
                item.cellX = isPortrait ? vi.xP : vi.xL;
                item.cellY = isPortrait ? vi.yP : vi.yL;
                item.cells = item.cellArray();
                desiredItems.add(item);
            }
        }

        // The desired widgets are saved before the overlap and page adjustments below. Widgets
        // those adjustments move are handed to pinPosition at the end.
        ItemPersistence.save(activity, desiredItems);

        HomeScreenView screen = ((ItemsLoadTask) this.extra).homeScreen;
        ConcurrentHashMap.KeySetView widgetIds = HomeScreenView.pinnedIds;

        CellSize grid = screen.grid;
        ArrayList<HomeItem> currentItems = screen.items;

        // Editing is finished before the screen's items are read for collision rectangles.
        screen.finishEditing();

        ArrayList<Rect> collidingRects = new ArrayList<>();
        // Collision rectangles come only from non-empty, non-widget items with a size, so widgets
        // never block one another at this step.
        for (int i = 0; i < currentItems.size(); i++) {
            HomeItem other = currentItems.get(i);
            if (other.isEmpty()) continue;
            if (ErrorLogger.isWidget(other.itemKind)) continue;
            if (other.size.hasSize()) {
                Rect otRect = new Rect();
                grid.cellRect(other.size, otRect);
                collidingRects.add(otRect);
            }
        }

        ItemPersistence.releaseOverlappingWidgets(desiredItems, collidingRects,
                screen.getWidth(), screen.getHeight(),
                screen.getResources().getDisplayMetrics().density);

        // A snapshot is taken per index: x, y, width dp, height dp and the two span overrides for
        // widgets, and null for anything else. It is compared after keepWidgetsOnPage to see what
        // moved.
        ArrayList<int[]> preShiftPositions = new ArrayList<>();
        for (int i = 0; i < desiredItems.size(); i++) {
            HomeItem it = desiredItems.get(i);
            preShiftPositions.add(ErrorLogger.isWidget(it.itemKind) ? new int[]{it.cellX, it.cellY, it.widgetWidthDp, it.widgetHeightDp, it.spanXOverride, it.spanYOverride} : null);
        }

        ItemPersistence.keepWidgetsOnPage(desiredItems, grid, screen.getResources().getDisplayMetrics().density);

        // Widgets whose position or size changed during layout
        ArrayList<HomeItem> shiftedWidgets = new ArrayList<>();
        // The bound is the shorter of the two lists, so a change in list length during adjustment
        // cannot index past either one.
        for (int i = 0; i < desiredItems.size() && i < preShiftPositions.size(); i++) {
            HomeItem it = desiredItems.get(i);
            int[] pre = preShiftPositions.get(i);
            if (pre != null && ErrorLogger.isWidget(it.itemKind)) {
                if (it.hasCell()) {
                    // A widget counts as shifted if any of the six snapshot values differs from
                    // its value after adjustment.
                    if (pre[0] != it.cellX || pre[1] != it.cellY
                            || pre[2] != it.widgetWidthDp || pre[3] != it.widgetHeightDp
                            || pre[4] != it.spanXOverride || pre[5] != it.spanYOverride) {
                        shiftedWidgets.add(it);
                    }
                }
            }
        }

        // Removing from the end keeps the remaining indices valid. Every old widget is replaced by
        // the new set, while non-widget items keep their place.
        for (int i = currentItems.size() - 1; i >= 0; i--) {
            if (ErrorLogger.isWidget(currentItems.get(i).itemKind)) currentItems.remove(i);
        }
        currentItems.addAll(desiredItems);
        screen.viewManager.setItems(currentItems);

        screen.startSizeWatch();

        // Shift animation needs a measured grid. Before layout, with zero width or height, it is
        // skipped.
        if (grid.width > 0 && grid.height > 0) {
            float dp = screen.getResources().getDisplayMetrics().density;
            for (int i = 0; i < desiredItems.size(); i++) {
                HomeItem f = desiredItems.get(i);
                // Only items still present in the screen's list are animated.
                if (!currentItems.contains(f)) continue;
                if (f.hasCell() && !SettingsUtils.isExcluded(f)) {
                    Rect rect = SettingsUtils.computeCellRect(f, grid, dp);
                    LinkedHashMap shifted = screen.computeShifts(rect, f);
                    if (shifted != null && !shifted.isEmpty()) {
                        screen.animateShift(shifted);
                    }
                }
            }
        }
        // Pinning comes last, after the items are set and the animations have started.
        for (int i = 0; i < shiftedWidgets.size(); i++) {
            ItemPersistence.pinPosition(screen, shiftedWidgets.get(i));
        }
    }

    @Override
    public JSONObject getViewStateJson() {
        AdView adView = (AdView) this.payload;
        return adView.buildViewStateJson();
    }

    public List queryAll() {
        AppDatabase_Impl db = (AppDatabase_Impl) this.payload;
        // Runs list query kind 27 and returns its rows.
        return (List) DatabaseUtils.execute(db, true, false,
                new ListQuery((byte) 27));
    }

    public StoredRecord findByKey(String key) {
        return (StoredRecord) DatabaseUtils.execute((AppDatabase_Impl) this.payload, true, false, new StringQuery(key, (byte) 7));
    }

    @Override
    public void onMediationLoadFailed(AdError error) {
        try {
            // The adapter's class name starts the debug line so that the failing mediation adapter
            // can be identified in logs.
            String adapterName = ((MediationAdapterHolder) this.extra).adapter.getClass().getCanonicalName();
            int code = error.code;
            String message = (String) error.message;
            String domain = (String) error.domain;
            StringBuilder sb = new StringBuilder().append(adapterName).append("failed to loaded mediation ad: ErrorCode = ").append(code)
                    .append(". ErrorMessage = ").append(message)
                    .append(". ErrorDomain = ").append(domain);
            AdLog.debug(sb.toString());

            // The three failure callbacks are made in order. A RemoteException from any of them
            // skips the remaining ones and is reported.
            AdLoadListener target = (AdLoadListener) this.payload;
            target.onFailedWithError(error.toInfo());
            target.onFailedWithMessage(code, message);
            target.onFailedWithCode(code);
        } catch (RemoteException e) {
            AdLog.report("", e);
        }
    }

    public AutofillManager getAutofillManager() {
        AutofillManager manager = (AutofillManager) this.extra;
        // The system service is looked up once and kept in extra. Later calls return the cached
        // manager.
        if (manager == null) {
            AutofillManager systemService = ((Context) this.payload).getSystemService(AutofillManager.class);
            if (systemService != null) {
                this.extra = systemService;
                return systemService;
            }
            // When the context has no autofill service, this is reported as an illegal state.
            ExceptionThrower.throwIllegalState("Could not locate AutofillManager from context");
            return null;
        }
        return manager;
    }

    public void saveAll(StoredRecord... records) {
        DatabaseUtils.execute((AppDatabase_Impl) this.payload,
            false,
            true,
            new DispatchFunction(this, records, (byte) 16)
        );
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        AbsSeekBar seekBar = (AbsSeekBar) this.payload;
        androidx.appcompat.widget.TintTypedArray attributes = androidx.appcompat.widget.TintTypedArray.obtainStyledAttributes(seekBar.getContext(), attrs, PROGRESS_ATTRS, defStyleAttr, 0);
        // Index 0 of PROGRESS_ATTRS is the indeterminate drawable.
        Drawable drawable = attributes.getDrawable(0);
        if (drawable != null) {
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animation = (AnimationDrawable) drawable;
                int frameCount = animation.getNumberOfFrames();
                AnimationDrawable rounded = new AnimationDrawable();
                rounded.setOneShot(animation.isOneShot());
                // Each frame is rounded in progress mode, so bitmap frames are clipped. Level
                // 10000 is the full clip width, so every frame shows completely.
                for (int i = 0; i < frameCount; i++) {
                    Drawable frame = toRoundedDrawable(animation.getFrame(i), true);
                    frame.setLevel(10000);
                    rounded.addFrame(frame, animation.getDuration(i));
                }
                rounded.setLevel(10000);
                drawable = rounded;
            }
            seekBar.setIndeterminateDrawable(drawable);
        }
        Drawable progress = attributes.getDrawable(1);
        if (progress != null) {
            // The top level is converted with the progress flag off. Only the progress and
            // secondary progress layers inside a layer list get clipped.
            seekBar.setProgressDrawable(toRoundedDrawable(progress, false));
        }
        // The styled attributes must be recycled after both reads and must not be used afterwards.
        attributes.recycle();
    }

    @Override
    public void sendMessage(Object message) {
        switch (this.kind) {
            // Kind 22 sends transaction 1 to the client with the string followed by the response
            // parcelable. RemoteException is logged, not thrown. Other kinds ignore the message.
            case 22: {
                String str = (String) message;
                try {
                    BinderProxyBase client = (BinderProxyBase) this.extra;
                    ParcelableString parcelableString = (ParcelableString) this.payload;
                    Parcel data = client.obtainData();
                    data.writeString(str);
                    ParcelHelper.writeParcelable(data, parcelableString);
                    client.transact(data, 1);
                } catch (RemoteException e) {
                    AdLog.error("Service can't call client", e);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            // Kind 9 prints the described class name with its collected entries, for example
            // "Foo{id=7, name=x}". Other kinds use Object's default text.
            case 9: {
                StringBuilder builder = new StringBuilder(100);
                builder.append(extra.getClass().getSimpleName());
                builder.append('{');
                ArrayList fields = (ArrayList) this.payload;
                int size = fields.size();
                for (int i = 0; i < size; i++) {
                    builder.append((String) fields.get(i));
                    if (i < size - 1) {
                        builder.append(", ");
                    }
                }
                return builder.append('}').toString();
            }
            default:
                return super.toString();
        }
    }

    public void lock() throws IOException {
        String path = (String) this.payload;
        // A channel already held means this instance holds the lock, so a repeated call does
        // nothing.
        if ((FileChannel) this.extra == null) {
            try {
                File file = new File(path);
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    // Missing parent directories are created first so that the lock file can be
                    // opened.
                    parentFile.mkdirs();
                }
                FileChannel channel = new FileOutputStream(file).getChannel();
                this.extra = channel;
                if (channel != null) {
                    // This blocks until the lock is granted. The lock lasts as long as the channel
                    // stays open in extra.
                    channel.lock();
                }
            } catch (Throwable e) {
                // On failure any opened channel is closed and extra is cleared, so a later call
                // starts again. The error is reported with the path, for example "Unable to lock
                // file: '/data/app.db.lck'.".
                AbstractInterruptibleChannel opened = (FileChannel) this.extra;
                if (opened != null) {
                    opened.close();
                }
                this.extra = null;
                MultiPurposeHandler.throwIllegalState(HashUtil.concat("Unable to lock file: '", path, "'."), e);
                return;
            }
        }
    }

    public void notifyVisibilityChanged(View view, int virtualId, boolean visible) {
        // Visibility is forwarded only on API 27 and above. The manager comes from
        // getAutofillManager, which caches it in extra.
        if (Build.VERSION.SDK_INT >= 27) {
            AutofillHelper.notifyVisibility(view, getAutofillManager(), virtualId, visible);
        }
    }

    public void onActionModeDestroyed(androidx.appcompat.view.ActionMode mode) {
        ActionModeCallbackWrapper listener = (ActionModeCallbackWrapper) this.payload;
        ((ActionMode.Callback) listener.callback).onDestroyActionMode(listener.wrap(mode));
        AppDelegate delegate = (AppDelegate) this.extra;

        // A pending runnable to show the popup is removed so that it cannot show after the mode is
        // gone.
        if (delegate.actionModePopup != null) {
            delegate.window.getDecorView().removeCallbacks(delegate.showActionModePopup);
        }

        // Fade the action mode view out
        if (delegate.actionModeView != null) {
            androidx.core.view.ViewPropertyAnimatorCompat existing = delegate.fadeAnimator;
            // Any running fade is cancelled before a new fade to alpha 0 starts, so two animations
            // never fight over the view.
            if (existing != null) {
                existing.cancel();
            }
            androidx.core.view.ViewPropertyAnimatorCompat anim = androidx.core.view.ViewCompat.animate(delegate.actionModeView);
            anim.alpha(0.0f);
            delegate.fadeAnimator = anim;
            anim.setListener(new FadeOutListener(this, (byte) 2));
        }

        // actionMode is cleared before insets are requested and state is refreshed, so both see
        // that no mode is active.
        delegate.actionMode = null;
        View view = delegate.subDecor;
        WeakHashMap animators = ViewCompat.animators;
        view.requestApplyInsets();
        delegate.refreshState();
    }

    public boolean onActionModePrepared(androidx.appcompat.view.ActionMode mode, Menu menu) {
        View view = ((AppDelegate) this.extra).subDecor;
        WeakHashMap animators = ViewCompat.animators;
        // Insets are requested before the callback prepares its menu.
        view.requestApplyInsets();

        ActionModeCallbackWrapper listener = (ActionModeCallbackWrapper) this.payload;
        ActionMode.Callback callback = (ActionMode.Callback) listener.callback;
        ActionMode wrapped = listener.wrap(mode);
        androidx.collection.SimpleArrayMap menus = (androidx.collection.SimpleArrayMap) listener.menus;
        // Wrappers are cached per framework menu in listener.menus, so repeated prepare calls
        // reuse the same wrapper and do not build a new one each time.
        Menu wrappedMenu = (Menu) menus.get(menu);
        if (wrappedMenu == null) {
            wrappedMenu = new androidx.appcompat.view.menu.MenuWrapperICS((Context) listener.context, (androidx.core.internal.view.SupportMenu) menu);
            menus.put(menu, wrappedMenu);
        }
        return callback.onPrepareActionMode(wrapped, wrappedMenu);
    }

    public void applyWallpaperBitmap() {
        WallpaperState state = (WallpaperState) this.extra;
        // Nothing happens unless the wallpaper state is enabled and its image view shows a bitmap.
        if (state.enabled) {
            Drawable drawable = state.imageView.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                HomeScreen homeScreen = ((MainActivity) this.payload).getHomeScreen();
                // A recycled bitmap cannot be drawn, and a missing home screen has nowhere to show
                // it, so both cases are skipped.
                if (bitmap != null && !bitmap.isRecycled() && homeScreen != null) {
                    ((HomeScreenView) homeScreen).setWallpaperBitmap(bitmap);
                }
            }
        }
    }

    /** Picasso callback of kind 13 (StartMenuGridAdapter's dragged icon): Picasso has set the icon itself. */
    @Override
    public void onSuccess() {
        Log.d("StartMenuGridAdapter", "drag icon loaded");
    }

    /** Kind 13: the icon could not be loaded, so the dragged image shows the app's own icon. */
    @Override
    public void onError(Exception e) {
        StartMenuGridAdapter adapter = (StartMenuGridAdapter) this.extra;
        Context context = (Context) this.payload;
        // Nothing is done once the drag image or its details are gone.
        if (adapter.dragImage == null || adapter.dragDetail == null) {
            return;
        }
        try {
            adapter.dragImage.setImageDrawable(context.getPackageManager().getApplicationIcon(adapter.dragDetail.pkg));
        } catch (Exception ex) {
            Logger2.error("StartMenuGridAdapter", ex);
        }
    }

    @Override
    public void onFailure(Throwable th) {
        switch (this.kind) {
            case 22: {
                // Kind 22 turns the throwable into an error parcel and sends it as transaction 2.
                // An empty throwable message falls back to the mapped error's message.
                try {
                    BinderProxyBase client = (BinderProxyBase) this.extra;
                    AdError error = NodeTraversal.toAdError(th);
                    String message = BundleUtils.isEmpty(th.getMessage()) ? error.message : th.getMessage();
                    ErrorParcel errorParcel = new ErrorParcel(message, error.code);
                    Parcel data = client.obtainData();
                    ParcelHelper.writeParcelable(data, errorParcel);
                    client.transact(data, 2);
                } catch (RemoteException e) {
                    AdLog.error("Service can't call client", e);
                }
                return;
            }
            default: {
                // The failure is recorded on the future before it is finished and removed from the
                // registry.
                ResultFuture future = (ResultFuture) this.extra;
                future.setException(th);
                future.finish(false);
                ((FutureRegistry) this.payload).remove(future);
                return;
            }
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Java's generics erase the cast to T, so a checked throwable escapes without a throws
        // clause. Callers write "throw rethrowUnchecked(th)" so the compiler knows that path ends.
        // The method itself never returns.
        throw (T) thrown;
    }
}
