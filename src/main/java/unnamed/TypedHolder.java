package unnamed;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewConfigurationCompat;
import androidx.core.view.WindowInsetsCompat;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.fragment.app.Fragment;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;
import desktop.widgets.SearchBarLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

public final class TypedHolder implements ScrollTarget, ModelLoaderFactory, ActivityResultCallback, Closeable2, ActionCallback, PendingDialog, SelectionListener, ProfileSource, androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback, OnApplyWindowInsetsListener, Observer, AppDetailCallback {
    public static final Object lock = new Object();
    public static TypedHolder instance;
    public final byte classId;
    public Object state;

    public TypedHolder(Object thing, byte classId) {
        this.classId = classId;
        this.state = thing;
    }

    public TypedHolder(Context context, ConfigSource configSource, Settings options) {
        this.classId = 1;
        context.getClass();
        configSource.getClass();
        ClientBuilder builder = new ClientBuilder(configSource, context, options);
        this.state = (StringProvider) ((InstanceProvider) builder.factory).get();
    }

    public TypedHolder(Params params) {
        this.classId = 12;
        Map<String, Object> snapshot = new HashMap<>(params.values);
        this.state = Collections.unmodifiableMap(snapshot);
    }

    public TypedHolder(byte classId, boolean twoArgPairFlag) {
        this.classId = classId;
    }

    public TypedHolder(byte classId) {
        this.classId = classId;
        switch (classId) {
            case 7:
                this.state = new LinkedHashMap();
                return;
            case 8:
                this.state = new ArrayDeque<>();
                return;
            default:
                this.state = new AtomicInteger(0);
                return;
        }
    }

    public TypedHolder(TextView textView) {
        this.classId = 9;
        this.state = new androidx.emoji2.viewsintegration.EmojiTextViewHelper(textView);
    }

    public TypedHolder(Context context, byte discriminator) {
        this.classId = discriminator;
        switch (discriminator) {
            case 25:
                View inflatedView = LayoutInflater.from(context).inflate(R.layout.search_widget, null, false);
                this.state = inflatedView;

                TextView tvOkGoogle = inflatedView.findViewById(R.id.tv_ok_google);
                MainActivity activityRef = (MainActivity) context;
                SearchBarLayout searchBarLayout = inflatedView.findViewById(R.id.ll_bg);

                if (inflatedView instanceof ViewGroup) {
                    ((ViewGroup) inflatedView).setClipChildren(false);
                }

                View searchIcon = inflatedView.findViewById(R.id.iv_search_btn);
                searchIcon.setOnClickListener(new SearchClickListener(this, searchBarLayout, activityRef, context));

                View assistantBtn = inflatedView.findViewById(R.id.iv_voice_search);
                ClickHandler assistantHandler = new ClickHandler(searchBarLayout, activityRef, (byte) 12);
                assistantBtn.setOnClickListener(assistantHandler);
                return;
            default:
                StringBuilder sharedBuilder = ParserCache.buffer;
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

                boolean isLargeHeap = (context.getApplicationInfo().flags & 1048576) != 0;
                int heapClassMb = isLargeHeap
                        ? activityManager.getLargeMemoryClass()
                        : activityManager.getMemoryClass();
                int cacheBudget = (int) ((heapClassMb * 1048576L) / 7);

                com.squareup.picasso.LruCache cacheHolder = new com.squareup.picasso.LruCache(cacheBudget);
                this.state = cacheHolder;
        }
    }

    public static ArrayList parsePathData(TypedHolder ctx, String pathData) {
        ArrayList<Object> commands = new ArrayList<>();
        int len = pathData.length();
        int startPos = 0;
        int endPos = len;

        while (startPos < endPos) {
            if (Intrinsics.compare(pathData.charAt(startPos), ' ') <= 0) {
                startPos++;
                continue;
            }
            break;
        }

        while (endPos > startPos) {
            if (Intrinsics.compare(pathData.charAt(endPos - 1), ' ') <= 0) {
                endPos--;
                continue;
            }
            break;
        }

        int cursor = startPos;
        while (cursor < endPos) {
            int prefetchIdx = cursor + 1;
            char currentLetter = pathData.charAt(cursor);

            while (true) {
                int lc = currentLetter | 0x20;
                boolean isLetter = (lc - 122) * (lc - 97) <= 0;
                boolean isExp = lc == 101;
                if (isLetter && !isExp) break;

                if (prefetchIdx >= endPos) {
                    currentLetter = '\u0000';
                    break;
                }
                cursor = prefetchIdx;
                currentLetter = pathData.charAt(cursor);
                prefetchIdx = cursor + 1;
            }

            if (currentLetter != 0) {
                int cmdLower = currentLetter | 0x20;
                int paramCount = 0;
                if (cmdLower != 'z') {
                    while (prefetchIdx < endPos && Intrinsics.compare(pathData.charAt(prefetchIdx), ' ') <= 0) {
                        prefetchIdx++;
                    }

                    while (true) {
                        boolean isArc = cmdLower == 'a';
                        long packedResult;
                        // arc flags are single characters and may be written without separators
                        if (isArc && 3 <= paramCount % 7 && paramCount % 7 < 5) {
                            packedResult = NumberParser.scanNumber(pathData, prefetchIdx, Math.min(prefetchIdx + 1, endPos));
                        } else {
                            packedResult = NumberParser.scanNumber(pathData, prefetchIdx, endPos);
                        }

                        // high 32 bits: next index, low 32 bits: float bits of the parsed number
                        int newIdx = (int) (packedResult >>> 32);
                        float numValue = Float.intBitsToFloat((int) (packedResult & 0xFFFFFFFFL));
                        prefetchIdx = newIdx;

                        if (!Float.isNaN(numValue)) {
                            float[] params = (float[]) ctx.state;
                            int newParamCount = paramCount + 1;
                            params[paramCount] = numValue;
                            if (newParamCount >= params.length) {
                                float[] expanded = new float[newParamCount * 2];
                                System.arraycopy(params, 0, expanded, 0, params.length);
                                ctx.state = expanded;
                            }
                            paramCount = newParamCount;
                        }

                        while (prefetchIdx < endPos) {
                            char c = pathData.charAt(prefetchIdx);
                            if (Intrinsics.compare(c, ' ') <= 0 || c == ',') {
                                prefetchIdx++;
                            } else break;
                        }

                        if (prefetchIdx < endPos && !Float.isNaN(numValue)) {
                            continue;
                        }
                        break;
                    }
                }
                float[] params = (float[]) ctx.state;

                switch (currentLetter) {
                    case 'A':
                        for (int i = 0; i <= paramCount - 7; i += 7) {
                            commands.add(new ArcAbs(params[i], params[i+1], params[i+2],
                                    Float.compare(params[i+3], 0.0f) != 0,
                                    Float.compare(params[i+4], 0.0f) != 0,
                                    params[i+5], params[i+6]));
                        }
                        break;
                    case 'C':
                        for (int i = 0; i <= paramCount - 6; i += 6) {
                            commands.add(new CubicAbs(params[i], params[i+1], params[i+2], params[i+3], params[i+4], params[i+5]));
                        }
                        break;
                    case 'H':
                        for (int k = 0; k <= paramCount - 1; k++) {
                            commands.add(new HorizontalAbs(params[k]));
                        }
                        break;
                    case 'L':
                        for (int i = 0; i <= paramCount - 2; i += 2) {
                            commands.add(new LineAbs(params[i], params[i+1]));
                        }
                        break;
                    case 'M':
                        if (paramCount - 2 >= 0) {
                            commands.add(new MoveAbs(params[0], params[1]));
                            for (int i = 2; i <= paramCount - 2; i += 2) {
                                commands.add(new LineAbs(params[i], params[i+1]));
                            }
                        }
                        break;
                    case 'Q':
                        for (int i = 0; i <= paramCount - 4; i += 4) {
                            commands.add(new QuadAbs(params[i], params[i+1], params[i+2], params[i+3]));
                        }
                        break;
                    case 'S':
                        for (int i = 0; i <= paramCount - 4; i += 4) {
                            commands.add(new SmoothCubicAbs(params[i], params[i+1], params[i+2], params[i+3]));
                        }
                        break;
                    case 'T':
                        for (int i = 0; i <= paramCount - 2; i += 2) {
                            commands.add(new SmoothQuadAbs(params[i], params[i+1]));
                        }
                        break;
                    case 'V':
                        for (int k = 0; k <= paramCount - 1; k++) {
                            commands.add(new VerticalToSegment(params[k]));
                        }
                        break;
                    case 'Z':
                    case 'z':
                        commands.add(CloseSegment.CLOSE);
                        break;
                    case 'a':
                        for (int i = 0; i <= paramCount - 7; i += 7) {
                            commands.add(new ArcRel(params[i], params[i+1], params[i+2],
                                    Float.compare(params[i+3], 0.0f) != 0,
                                    Float.compare(params[i+4], 0.0f) != 0,
                                    params[i+5], params[i+6]));
                        }
                        break;
                    case 'c':
                        for (int i = 0; i <= paramCount - 6; i += 6) {
                            commands.add(new CubicRel(params[i], params[i+1], params[i+2], params[i+3], params[i+4], params[i+5]));
                        }
                        break;
                    case 'h':
                        for (int k = 0; k <= paramCount - 1; k++) {
                            commands.add(new HorizontalRel(params[k]));
                        }
                        break;
                    case 'l':
                        for (int i = 0; i <= paramCount - 2; i += 2) {
                            commands.add(new LineRel(params[i], params[i+1]));
                        }
                        break;
                    case 'm':
                        if (paramCount - 2 >= 0) {
                            commands.add(new MoveRel(params[0], params[1]));
                            for (int i = 2; i <= paramCount - 2; i += 2) {
                                commands.add(new LineRel(params[i], params[i+1]));
                            }
                        }
                        break;
                    case 'q':
                        for (int i = 0; i <= paramCount - 4; i += 4) {
                            commands.add(new QuadRel(params[i], params[i+1], params[i+2], params[i+3]));
                        }
                        break;
                    case 's':
                        for (int i = 0; i <= paramCount - 4; i += 4) {
                            commands.add(new SmoothCubicRel(params[i], params[i+1], params[i+2], params[i+3]));
                        }
                        break;
                    case 't':
                        for (int i = 0; i <= paramCount - 2; i += 2) {
                            commands.add(new SmoothQuadRel(params[i], params[i+1]));
                        }
                        break;
                    case 'v':
                        for (int k = 0; k <= paramCount - 1; k++) {
                            commands.add(new VerticalRel(params[k]));
                        }
                        break;
                    default:
                        Failures.reject(currentLetter, "Unknown command for: ");
                        return null;
                }
            }
            cursor = prefetchIdx;
        }
        return commands;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        final int originalTop = insets.getSystemWindowInsetTop();

        InsetsTarget insetsHolder = (InsetsTarget) this.state;
        int resolvedTop = insets.getSystemWindowInsetTop();

        View actionBarView = insetsHolder.contextView;
        if (actionBarView != null) {
            ViewGroup.LayoutParams rawLp = actionBarView.getLayoutParams();
            if (rawLp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) insetsHolder.contextView.getLayoutParams();
                boolean mutated = false;

                if (insetsHolder.contextView.isShown()) {
                    if (insetsHolder.insetRect == null) {
                        insetsHolder.insetRect = new Rect();
                        insetsHolder.fitRect = new Rect();
                    }
                    Rect outLocal = insetsHolder.insetRect;
                    Rect outInsets = insetsHolder.fitRect;

                    outLocal.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());

                    Insets navBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());

                    ViewGroup parent = insetsHolder.contentRoot;
                    if (Build.VERSION.SDK_INT >= 29) {
                        boolean initialized = ViewUtils.a;
                        androidx.appcompat.widget.ViewUtils.computeFitSystemWindows(parent, outLocal, outInsets);
                    } else {
                        // View.computeFitSystemWindows is hidden below API 29, reach it through reflection once
                        if (!ViewUtils.a) {
                            ViewUtils.a = true;
                            try {
                                ViewUtils.b = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                                if (!ViewUtils.b.isAccessible()) {
                                    ViewUtils.b.setAccessible(true);
                                }
                            } catch (NoSuchMethodException e) {
                                Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                            }
                        }
                        Method computeMethod = ViewUtils.b;
                        if (computeMethod != null) {
                            try {
                                computeMethod.invoke(parent, outLocal, outInsets);
                            } catch (Exception e) {
                                Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                            }
                        }
                    }

                    int newLeftMargin = navBars.left - outInsets.left;
                    int newTopMargin = navBars.top - outInsets.top;
                    int newRightMargin = navBars.right - outInsets.right;
                    int newBottomMargin = navBars.bottom - outInsets.bottom;

                    navBars = Insets.of(
                            Math.max(0, newLeftMargin),
                            Math.max(0, newTopMargin),
                            Math.max(0, newRightMargin),
                            Math.max(0, newBottomMargin)
                    );

                    boolean marginsChanged =
                            margins.leftMargin != navBars.left || margins.rightMargin != navBars.right;

                    if (marginsChanged) {
                        margins.leftMargin = navBars.left;
                        margins.rightMargin = navBars.right;
                    }
                    mutated = marginsChanged;

                    int spacingLeft = outLocal.left - margins.leftMargin;
                    int spacingTop = outLocal.top;
                    int spacingRight = outLocal.right - margins.rightMargin;

                    ActionBarContextView target = insetsHolder.contextView;
                    // The bar's content is kept clear of the fitted insets: padding, then a new layout.
                    target.setPadding(spacingLeft, spacingTop, spacingRight, target.getPaddingBottom());

                    if (!insetsHolder.overlayMode) {
                        resolvedTop = (outLocal.top > 0) ? 0 : resolvedTop;
                    }
                }

                if (mutated) {
                    insetsHolder.contextView.setLayoutParams(margins);
                }
            }
        }

        if (originalTop != resolvedTop) {
            insets = insets.replaceSystemWindowInsets(
                    insets.getSystemWindowInsetLeft(),
                    resolvedTop,
                    insets.getSystemWindowInsetRight(),
                    insets.getSystemWindowInsetBottom()
            );
        }

        return androidx.core.view.ViewCompat.onApplyWindowInsets(v, insets);
    }

    @Override
    public void run2() {
        ((Runnable) this.state).run();
    }

    @Override
    public long computeOffset(IntPoint anchorPoint, long containerSize, LayoutDirection direction, long contentSize) {
        long insets = ((OffsetHolder) ((Supplier2) this.state).invoke()).packed;

        int x = anchorPoint.x + (int) (insets >> 32);
        int y = anchorPoint.y + (int) (insets & 0xFFFFFFFFL);

        boolean checkPadding = true;

        int resolvedX = MathUtils.resolveOffset(x,
                (int) (contentSize >> 32),
                (int) (containerSize >> 32),
                direction == LayoutDirection.Ltr);

        int resolvedY = MathUtils.resolveOffset(y,
                (int) (contentSize & 0xFFFFFFFFL),
                (int) (containerSize & 0xFFFFFFFFL),
                checkPadding);

        return (((long) resolvedX) << 32) | (resolvedY & 0xFFFFFFFFL);
    }

    public Filter wrapFilter(Filter filter) {
        if (filter instanceof Passthrough) {
            return filter;
        }

        Scroller scroller = ((Scroller) this.state);

        return new ClampedFilter(-scroller.maxOffset(), filter);
    }

    @Override
    public boolean scrollBy(float delta) {
        RecyclerView recyclerView = (RecyclerView) this.state;
        int dx = 0;
        int dy = 0;

        if (recyclerView.getLayoutManager().canScrollVertically()) {
            dy = (int) delta;
        } else if (recyclerView.getLayoutManager().canScrollHorizontally()) {
            dx = (int) delta;
        }

        if (dx == 0 && dy == 0) {
            return false;
        }

        recyclerView.stopScroll();
        return recyclerView.fling(dx, dy);
    }

    @Override
    public float getScrollFraction() {
        RecyclerView recyclerView = (RecyclerView) this.state;
        float fraction = 0.0f;

        if (recyclerView.getLayoutManager().canScrollVertically()) {
            fraction = ViewConfigurationCompat.getScaledVerticalScrollFactor(ViewConfiguration.get(recyclerView.getContext()), recyclerView.getContext());
        } else if (recyclerView.getLayoutManager().canScrollHorizontally()) {
            fraction = ViewConfigurationCompat.getScaledHorizontalScrollFactor(ViewConfiguration.get(recyclerView.getContext()), recyclerView.getContext());
        } else {
            return 0.0f;
        }

        return -fraction;
    }

    @Override
    public String getName() {
        return ((ProtoProfile) this.state).name;
    }

    // The profile installer's diagnostics: only the compressed-profile one is logged.
    @Override
    public void onDiagnosticReceived(int code, Object data) {
        if (code == androidx.profileinstaller.ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED) {
            logCompressed();
        }
    }

    public void logCompressed() {
        String tag = "DIAGNOSTIC_PROFILE_IS_COMPRESSED";
        Log.d("ProfileInstaller", tag);
    }

    @Override
    public void writeTo(ProtoWriter writer) {
        ProtoProfile profile = (ProtoProfile) this.state;
        int size = profile.types.length;

        for (int i = 1; i < size; i++) {
            switch (profile.types[i]) {
                case 1:
                    writer.writeInt64(i, profile.longs[i]);
                    break;
                case 2:
                    writer.writeDouble(i, profile.doubles[i]);
                    break;
                case 3:
                    String stringValue = profile.strings[i];
                    stringValue.getClass();
                    writer.writeString(i, stringValue);
                    break;
                case 4:
                    byte[] bytesValue = profile.bytes[i];
                    bytesValue.getClass();
                    writer.writeBytes(i, bytesValue);
                    break;
                case 5:
                    writer.writeNull(i);
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(Object result) {
        Map<String, Boolean> grantResults = (Map<String, Boolean>) result;
        RequestManager fragmentManager = (RequestManager) this.state;

        Set<String> keySet = grantResults.keySet();
        String[] permissions = (String[]) keySet.toArray(new String[0]);

        ArrayList<Boolean> values = new ArrayList<>(grantResults.values());
        int[] grantStatus = new int[values.size()];

        for (int i = 0; i < values.size(); i++) {
            grantStatus[i] = (Boolean) values.get(i) ? 0 : -1;
        }

        LaunchedFragment requestRecord =
                (LaunchedFragment) fragmentManager.pendingRequests.pollFirst();

        if (requestRecord == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }

        String fragmentName = requestRecord.who;

        Fragment fragment = fragmentManager.fragments.findFragment(fragmentName);
        if (fragment == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment "
                    + fragmentName);
        } else {
            fragment.onRequestPermissionsResult(requestRecord.requestCode, permissions, grantStatus);
        }
    }

    @Override
    public void onItemAction(ViewItem itemRef) {
        DispatchRunnable7 dispatch = (DispatchRunnable7) this.state;
        MainActivity activity = (MainActivity) dispatch.second;

        MainActivity mainReffff = activity.mainActivity;
        int currentPos = activity.pager.getCurrentItem();

        ImageRequestHandler runnable =
                new ImageRequestHandler(this, itemRef, (byte) 6, false);

        DesktopUtils.executor.submit(
                new DispatchRunnable4("Locked Apps", currentPos, mainReffff, runnable));
    }

    @Override
    public void onResultReceived(int utCode, Object exception) {
        String msg;
        switch (utCode) {
            case 1:
                msg = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                msg = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                msg = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                msg = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                msg = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                msg = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                msg = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                msg = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                msg = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                msg = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                msg = "";
        }

        if (utCode != 6 && utCode != 7 && utCode != 8) {
            String tag = "ProfileInstaller";
            Log.d(tag, msg);
        } else {
            String tag = "ProfileInstaller";
            Throwable error = (Throwable) exception;
            Log.e(tag, msg, error);
        }

        ProfileInstallReceiver receiver = (ProfileInstallReceiver) this.state;
        receiver.setResultCode(utCode);
    }

    @Override
    public void stopScroll() {
        RecyclerView recyclerView = (RecyclerView) this.state;
        recyclerView.stopScroll();
    }

    public String toJson(Object input) {
        StringWriter writer = new StringWriter();

        try {
            JsonSettings settings = (JsonSettings) this.state;
            JsonWriter jsonWriter =
                    new JsonWriter(writer, settings.firstOption, settings.secondOption, settings.thirdOption, settings.fourthOption);

            jsonWriter.write(input);
            jsonWriter.finish();

            jsonWriter.out.flush();
        } catch (IOException e) {
            // ignore
        }

        return writer.toString();
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory persister) {
        Resources resources = (Resources) this.state;
        return new ResourceLoader(resources, persister.build(Uri.class, AssetFileDescriptor.class));
    }

    @Override
    public void teardown() {
        // The loader holds only the Resources: nothing to release.
    }

    public void putValues(HashMap newValues) {
        Set<Map.Entry> entrySet = newValues.entrySet();

        for (Map.Entry entry : entrySet) {
            String key = (String) entry.getKey();
            Object raw = entry.getValue();
            key.getClass();
            Map<String, Object> targetMap = (Map<String, Object>) this.state;

            if (raw == null) {
                raw = null;
            } else {
                KClass ref = Reflection.getOrCreateKotlinClass(raw.getClass());

                boolean allowed =
                        ref.equals(Reflection.getOrCreateKotlinClass(boolean.class)) ||
                                ref.equals(Reflection.getOrCreateKotlinClass(byte.class)) ||
                                ref.equals(Reflection.getOrCreateKotlinClass(int.class)) ||
                                ref.equals(Reflection.getOrCreateKotlinClass(long.class)) ||
                                ref.equals(Reflection.getOrCreateKotlinClass(float.class)) ||
                                ref.equals(Reflection.getOrCreateKotlinClass(double.class)) ||
                                ref.equals(Reflection.getOrCreateKotlinClass(String.class)) ||
                                ref.equals(Reflection.getOrCreateKotlinClass(Boolean[].class)) ||
                                ref.equals(Reflection.getOrCreateKotlinClass(Byte[].class)) ||
                                ref.equals(Reflection.getOrCreateKotlinClass(Integer[].class)) ||
                                ref.equals(Reflection.getOrCreateKotlinClass(Long[].class)) ||
                                ref.equals(Reflection.getOrCreateKotlinClass(Float[].class)) ||
                                ref.equals(Reflection.getOrCreateKotlinClass(Double[].class)) ||
                                ref.equals(Reflection.getOrCreateKotlinClass(String[].class));

                if (allowed) {
                    // keep raw
                } else if (ref.equals(Reflection.getOrCreateKotlinClass(boolean[].class))) {
                    boolean[] primitive = (boolean[]) raw;
                    Boolean[] boxed = new Boolean[primitive.length];
                    for (int i = 0; i < primitive.length; i++) {
                        boxed[i] = primitive[i];
                    }
                    raw = boxed;
                } else if (ref.equals(Reflection.getOrCreateKotlinClass(byte[].class))) {
                    byte[] primitive = (byte[]) raw;
                    Byte[] boxed = new Byte[primitive.length];
                    for (int i = 0; i < primitive.length; i++) {
                        boxed[i] = primitive[i];
                    }
                    raw = boxed;
                } else if (ref.equals(Reflection.getOrCreateKotlinClass(int[].class))) {
                    int[] primitive = (int[]) raw;
                    Integer[] boxed = new Integer[primitive.length];
                    for (int i = 0; i < primitive.length; i++) {
                        boxed[i] = primitive[i];
                    }
                    raw = boxed;
                } else if (ref.equals(Reflection.getOrCreateKotlinClass(long[].class))) {
                    long[] primitive = (long[]) raw;
                    Long[] boxed = new Long[primitive.length];
                    for (int i = 0; i < primitive.length; i++) {
                        boxed[i] = primitive[i];
                    }
                    raw = boxed;
                } else if (ref.equals(Reflection.getOrCreateKotlinClass(float[].class))) {
                    float[] primitive = (float[]) raw;
                    Float[] boxed = new Float[primitive.length];
                    for (int i = 0; i < primitive.length; i++) {
                        boxed[i] = primitive[i];
                    }
                    raw = boxed;
                } else if (ref.equals(Reflection.getOrCreateKotlinClass(double[].class))) {
                    double[] primitive = (double[]) raw;
                    Double[] boxed = new Double[primitive.length];
                    for (int i = 0; i < primitive.length; i++) {
                        boxed[i] = primitive[i];
                    }
                    raw = boxed;
                } else {
                    IllegalStateHandler.reportInvalid("Key ", key, " has invalid type ", ref);
                    return;
                }
            }

            targetMap.put(key, raw);
        }
    }

    public Object runAndWatch(MessageChannel channel, Supplier2 snapshotProvider) {
        if (((PermissionRequester) this.state) == null) {
            Require.fail("Called runAndWatch on a manager that has been disposed of");
        }

        PermissionRequester requester = (PermissionRequester) this.state;
        if (requester instanceof ManagedRequester) {
            ManagedRequester manager = (ManagedRequester) requester;

            Channel existing = manager.channel;
            if (existing != null && !existing.equals(channel)) {
                Subscriptions subs = new Subscriptions();

                Channel previous = manager.channel;
                if (previous == null) {
                    Require.fail("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second");
                }

                SubscriptionTable table = manager.table;
                ArrayList list = subs.list;

                if (table == null) {
                    Object observer = manager.observer;
                    observer.getClass();
                    list.add(new Subscription(observer, previous));
                } else {
                    Object[] entries = table.elements;
                    long[] keys = table.metadata;
                    int max = keys.length - 2;

                    if (max >= 0) {
                        int tableIndex = 0;
                        outer:
                        while (true) {
                            long group = keys[tableIndex];
                            long mask = ~group;
                            // each metadata byte below 0x80 marks an occupied slot in this group of 8
                            if ((((mask << 7) & group) & -9187201950435737472L) != -9187201950435737472L) {
                                int span = 8 - ((~(tableIndex - max)) >>> 31);
                                for (int k = 0; k < span; k++) {
                                    if ((group & 0xFF) < 128L) {
                                        Object entryValue = entries[(tableIndex << 3) + k];
                                        list.add(new Subscription(entryValue, previous));
                                    }
                                    group = group >> 8;
                                }
                                if (span != 8) {
                                    break outer;
                                }
                            }
                            if (tableIndex == max) {
                                break;
                            }
                            tableIndex++;
                        }
                    }
                }

                subs.freeze();
                manager.finishPromotion();
                this.state = subs;
            }
        }

        PermissionRequester activeRequester = (PermissionRequester) this.state;
        activeRequester.getClass();

        Computation computation = activeRequester.computationFor(channel);
        Snapshot snapshot = SnapshotManager.getInstance().takeSnapshot(computation);

        activeRequester.begin(channel);

        Object result;
        try {
            Snapshot oldSnapshot = snapshot.enter();
            try {
                result = snapshotProvider.invoke();
            } finally {
                Snapshot.restore(oldSnapshot);
            }
        } finally {
            snapshot.dispose();
        }

        activeRequester.end();
        return result;
    }

    public ArrayList queryRows(int filterIndex) {
        ArrayList<Object> results = new ArrayList<>();
        TableHolder tableHolder = (TableHolder) this.state;

        Snapshot currentSnapshot = SnapshotManager.currentSnapshot();
        Computation parentComputation = null;
        if (currentSnapshot != null) {
            parentComputation = currentSnapshot.getReadObserver();
        }

        Snapshot oldSnapshot = SnapshotManager.enterSnapshot(currentSnapshot);
        try {
            Table source = tableHolder.hasFixedTable
                    ? tableHolder.fixedTable
                    : (Table) tableHolder.lazyTable.getValue();

            if (source != null) {
                RowState state = new RowState();
                state.state = 1;

                List entries = (List) source.index.lookup(filterIndex);
                int size = entries.size();

                for (int i = 0; i < size; i++) {
                    kotlin.Pair entry = (kotlin.Pair) entries.get(i);
                    RowLoader loader = tableHolder.loader;

                    int rowId = ((Number) entry.getFirst()).intValue();
                    long rowValue = ((Constraints) entry.getSecond()).value;
                    PlacementResult placement = TableHolder.defaultPlacement;

                    Object loaded = loader.load(rowId, rowValue, false,
                            new RowQuery(null, state, entries, filterIndex, source));
                    results.add(loaded);
                }
            }
        } finally {
            SnapshotManager.restoreSnapshot(currentSnapshot, oldSnapshot, parentComputation);
        }

        return results;
    }

    public String getCachedString(Context context) {
        StringProvider fallback = (StringProvider) this.state;
        ScopeHandle scope = fallback.scopeHandle;
        MetricsRecorder recorder = fallback.recorder;

        long ts = fallback.lastUpdate;
        boolean active = fallback.active;

        boolean invalidated = false;
        if (active) {
            long delta = System.currentTimeMillis() - ts;
            invalidated = delta <= fallback.maxAge;
        }

        MetricSession session = recorder.startSession(3);

        String result;
        try {
            session.start();

            StateHolder holder = fallback.holder;
            com.google.common.util.concurrent.ListenableFuture future;
            synchronized (holder) {
                future = holder.pending;
                if (future == null) {
                    throw null;
                }
            }

            java.util.concurrent.Future mapped = com.google.common.util.concurrent.Futures.transform(future,
                    new FetchTask(fallback, context, (byte) 15),
                    DirectExecutor.INSTANCE);

            long timeout = invalidated ? fallback.fallbackTimeout : fallback.timeout;
            Object value = mapped.get(timeout, TimeUnit.MILLISECONDS);

            result = (String) value;
        } catch (TimeoutException e) {
            if (invalidated) {
                Range last = (Range) fallback.fallback.get();
                result = last.lookup(ts);
            } else {
                recorder.record(56);
                result = Integer.toString(17);
            }
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            session.fail(cause != null ? cause : e);
            result = Integer.toString(3);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            session.fail(e);
            result = "";
        } catch (Throwable t) {
            session.fail(t);
            throw t;
        } finally {
            session.end();
            scope.close();
        }

        return result;
    }

    public String getStringForView(Context context, String identifierOrKey, View view) {
        StringProvider fallback = (StringProvider) this.state;
        ScopeHandle scope = fallback.scopeHandle;
        MetricsRecorder recorder = fallback.recorder;

        MetricSession session = recorder.startSession(5);

        String result;
        try {
            session.start();

            StateHolder holder = fallback.holder;
            com.google.common.util.concurrent.ListenableFuture future;
            synchronized (holder) {
                future = holder.pending;
                if (future == null) {
                    throw null;
                }
            }

            java.util.concurrent.Future mapped = com.google.common.util.concurrent.Futures.transform(future,
                    new FetchTaskWithView(fallback, context, identifierOrKey, view, (byte) 8),
                    DirectExecutor.INSTANCE);

            Object value = mapped.get(fallback.timeout, TimeUnit.MILLISECONDS);
            result = (String) value;
        } catch (TimeoutException e) {
            recorder.record(58);
            result = Integer.toString(17);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            session.fail(cause != null ? cause : e);
            result = Integer.toString(3);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            session.fail(e);
            result = "";
        } catch (Throwable t) {
            session.fail(t);
            throw t;
        } finally {
            session.end();
            scope.close();
        }

        return result;
    }

    public void dispatchTouch(MotionEvent event) {
        StringProvider provider = (StringProvider) this.state;
        EventRouter router = provider.router;

        EventDispatcher dispatcher = (EventDispatcher) router.ref.get();

        if (dispatcher == null) {
            router.logger.log(54);
        } else {
            dispatcher.dispatch(event);
        }
    }

    // Closeable2 and PendingDialog name the same one step as execute().
    @Override
    public void refresh() {
        execute();
    }

    @Override
    public void dismiss() {
        execute();
    }

    @Override
    public void execute() {
        int kind = this.classId;

        switch (kind) {
            case 17:
                MultiRoleHolder multi = (MultiRoleHolder) this.state;
                QuickPanelController controller = (QuickPanelController) multi.target;
                MainActivity activity = controller.activity;

                DesktopUtils.runInBackground(activity.mainActivity,
                        activity.desktopItems, activity.pager.getCurrentItem(),
                        new PageCallback(this, (byte) 12));
                break;

            default:
                PageHolder pageHolder = (PageHolder) this.state;
                PageState state = pageHolder.state;

                MainActivity host = (MainActivity) (Activity) state.activity;
                host.syncPager();
                host.pager.setCurrentItem(state.page - 1);

                host = (MainActivity) (Activity) state.activity;
                int total = state.total;
                ThreadPoolExecutor executor = DesktopUtils.executor;
                MainActivity act = host;

                act.refreshHomeScreens();
                int newCount = total - 1;
                act.pageCount = newCount;
                act.syncPager();
                act.pager.setOffscreenPageLimit(newCount);
                break;
        }
    }
}
