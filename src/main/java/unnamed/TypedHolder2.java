/*
 * Bundles many unrelated callbacks behind one class: each instance keeps a type byte and a
 * delegate object, and each method casts delegate to the kind it needs, so a method works only on
 * an instance built with a matching delegate. The constructors choose the delegate from the type
 * byte or take it directly. Examples are a 4096-byte Volley buffer pool plus an HTTP stack for
 * fetchWithRetry, a 4-byte ByteBuffer for the cache-key update, and a LinkedHashMap that
 * cacheEntry fills and mergeEntries reads. Other methods stream Glide data to files, apply Compose
 * canvas transforms, query video thumbnails, show a rating dialog and turn WebView messages into
 * ad-session start and finish calls. get and refresh branch on the type byte again to choose which
 * delegate chain to read.
 */
package unnamed;

import android.view.ContextThemeWrapper;
import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.util.CustomViewPager;
import com.roshan.apps.neon.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public final class TypedHolder2 implements WebMessageListenerBoundaryInterface, ThumbnailSource, com.bumptech.glide.load.model.ModelLoaderFactory, com.bumptech.glide.load.model.AssetUriLoader.AssetFetcherFactory, ViewFloatListener, InstanceProvider, com.bumptech.glide.Glide.RequestOptionsFactory, Closeable2, com.bumptech.glide.load.Option.CacheKeyUpdater, ComponentCreator, ClassProvider, com.bumptech.glide.load.Encoder, EventSink {
    /**
     * The only column requested by queryThumbnail, so the returned cursor has just this column.
     */
    public static final String[] DATA_PROJECTION = {"_data"};
    /**
     * Set at construction and never changed; the constructors, get and refresh switch on it, while
     * other methods rely on the caller having built the instance with the matching delegate.
     */
    public final byte type;
    /**
     * Its class depends on type, e.g. a View for 24, a ByteBuffer for 26, a LinkedHashMap for 29
     * and a ByteArrayPool for 5; methods cast it without checking, so calling a method on the
     * wrong kind of instance throws ClassCastException.
     */
    public Object delegate;
    /** Kind 5: the HTTP stack fetchWithRetry sends each attempt through. */
    public com.android.volley.toolbox.BaseHttpStack stack;

    /**
     * Type 24 inflates the task widget and labels it from the saved task name of MainActivity's
     * current page, so context must then be a MainActivity; every other type gets a ViewHolder.
     */
    public TypedHolder2(Context context, byte type) {
        this.type = type;
        switch (type) {
            case 24:
                View view;
                view = LayoutInflater.from(context).inflate(R.layout.task_widget, null, false);
                this.delegate = view;
                TextView textView;
                textView = view.findViewById(R.id.tv_task);
                // The pager's current page index, turned into a string, is the key for the label
                // lookup.
                textView.setText(SettingsUtils.getTaskLabel(context, String.valueOf(((MainActivity) context).pager.getCurrentItem())));
                break;
            default:
                this.delegate = new ViewHolder(context, false);
                break;
        }
    }

    /**
     * Wraps an object the caller already has, as obtainCollectionItem does with type 2.
     */
    public TypedHolder2(Object object, byte type) {
        this.type = type;
        this.delegate = object;
    }

    /**
     * Type 5 instance for fetchWithRetry: the pool supplies read buffers to readFully, and stack
     * performs each HTTP attempt.
     */
    public TypedHolder2(com.android.volley.toolbox.BaseHttpStack stack) {
        this.type = 5;
        this.delegate = new com.android.volley.toolbox.ByteArrayPool(4096);
        this.stack = stack;
    }

    public TypedHolder2(EditText editText) {
        this.type = 10;
        this.delegate = new androidx.emoji2.viewsintegration.EmojiEditTextHelper(editText);
    }

    /**
     * Type 9 leaves delegate null, 18 builds a Glide model cache of size 500, 21 an
     * insertion-ordered set, 26 a 4-byte buffer holding one int for update, 29 the ordered map
     * used by cacheEntry and mergeEntries; any other type gets a Scope on Executors2.INSTANCE.
     */
    public TypedHolder2(byte type) {
        this.type = type;
        switch (type) {
            case 9:
                break;
            case 18:
                this.delegate = new com.bumptech.glide.load.model.ModelCache(500L);
                break;
            case 21:
                this.delegate = new LinkedHashSet<>();
                break;
            case 26:
                this.delegate = ByteBuffer.allocate(4);
                break;
            case 29:
                this.delegate = new LinkedHashMap<Long, androidx.media3.extractor.ChunkIndex>();
                break;
            default:
                this.delegate = new Scope(Executors2.INSTANCE);
                break;
        }
    }

    /**
     * Builds accessibility collection-item info with the heading flag always false and selected
     * passed as the last argument, wrapped as type 2.
     */
    public static TypedHolder2 obtainCollectionItem(boolean selected, int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
        AccessibilityNodeInfo.CollectionItemInfo info = AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected);
        return new TypedHolder2(info, (byte) 2);
    }

    /**
     * Resolves to true at once when EmojiCompat's load state is 1; otherwise it returns a settable
     * future from CalendarIconHelper and hands it, with this, to an InitResultCallback registered
     * on EmojiCompat.
     */
    public com.google.common.util.concurrent.ListenableFuture fetchFuture() {
        androidx.emoji2.text.EmojiCompat scheduler = androidx.emoji2.text.EmojiCompat.get();
        com.google.common.util.concurrent.ListenableFuture future;
        if (scheduler.getLoadState() == 1) {
            future = com.google.common.util.concurrent.Futures.immediateFuture(true);
        } else {
            com.google.common.util.concurrent.SettableFuture settableFuture = CalendarIconHelper.createFuture(Boolean.FALSE);
            scheduler.registerInitCallback(new InitResultCallback(settableFuture, this));
            future = settableFuture;
        }
        return future;
    }

    @Override
    public void onViewUpdate(View view, float position) {
        CustomViewPager pager;
        float abs;
        pager = (CustomViewPager) this.delegate;
        abs = pager.pageScale;
        view.setScaleX(abs);
        view.setScaleY(abs);
        view.setTranslationX((-view.getWidth()) * ((1.0f - abs) * 0.8f) * position);
        // Visibility and full opacity are restored on every update, written only when the current
        // value differs.
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        if (view.getAlpha() != 1.0f) {
            view.setAlpha(1.0f);
        }
    }

    @Override
    public com.bumptech.glide.request.RequestOptions build() {
        com.bumptech.glide.request.RequestOptions result = (com.bumptech.glide.request.RequestOptions)this.delegate;
        com.bumptech.glide.request.RequestOptions defaultResult;
        if (result != null) {
            defaultResult = result;
        } else {
            defaultResult = new com.bumptech.glide.request.RequestOptions();
        }
        return defaultResult;
    }

    @Override
    public void update(byte[] keyBytes, Object number, MessageDigest digest) {
        Integer value;
        ByteBuffer messageDigest;
        value = (Integer)number;
        if (value == null) {
            return;
        }
        
        digest.update(keyBytes);
        messageDigest = (ByteBuffer)this.delegate;
        // The 4-byte buffer is shared by all calls on this instance, so it is locked, rewound to 0
        // and filled with the int in big-endian order before its whole array is digested; e.g. 300
        // adds the bytes 0, 0, 1, 44.
        synchronized (messageDigest) {
            messageDigest.position(0);
            digest.update(messageDigest.putInt(value).array());
        }
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher buildFetcher(AssetManager assetManager, String path) {
        return new com.bumptech.glide.load.data.StreamAssetPathFetcher(assetManager, path);
    }

    /**
     * Shrinks the draw area by the given insets and moves the canvas origin by left and top; e.g.
     * a 100×50 area with insets 10, 5, 20, 5 becomes 70×40, drawn from (10, 5).
     */
    public void setRectBounds(float left, float top, float right, float bottom) {
        DrawArea shape = (DrawArea) delegate;
        androidx.compose.ui.graphics.Canvas canvas = shape.getCanvas();

        long size = shape.getSize();
        // Unpacks the current size with the same layout used to pack the new size below.
        float currentWidth = Float.intBitsToFloat((int) (size >> 32));
        float currentHeight = Float.intBitsToFloat((int) (size & 0xFFFFFFFFL));

        float newWidth = currentWidth - (left + right);
        float newHeight = currentHeight - (top + bottom);

        // packed size: high 32 bits = width, low 32 bits = height
        long pair = ((long) Float.floatToRawIntBits(newWidth) << 32)
                | (Float.floatToRawIntBits(newHeight) & 0xFFFFFFFFL);

        // Reading back the packed value yields the exact floats, so the check tests what will be
        // stored; it rejects insets larger than the size, and also NaN, since NaN fails both
        // comparisons.
        float width = Float.intBitsToFloat((int) (pair >> 32));
        float height = Float.intBitsToFloat((int) (pair & 0xFFFFFFFFL));

        if (!(width >= 0 && height >= 0)) {
            throw new IllegalArgumentException("Width and height must be greater than or equal to zero");
        }
        // Nothing changes when the check throws, because the size and the translation are both
        // applied after it.
        shape.setSize(pair);

        canvas.translate(left, top);
    }

    /**
     * The translation adds to whatever the canvas already holds; nothing is reset here.
     */
    public void setOffset(float x, float y) {
        DrawArea shape;

        shape = (DrawArea) this.delegate;
        androidx.compose.ui.graphics.Canvas canvas = shape.getCanvas();
        canvas.translate(x, y);
    }

    /**
     * Forwards the scale type, wrapped in WrappedObject, to the native ad's media-view delegate; a
     * null delegate or scale type is ignored, and a RemoteException is logged instead of thrown.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        MediaViewDelegate delegate;
        NativeAdHolder holder;
    
        holder = (NativeAdHolder) this.delegate;
        delegate = holder.delegate;
        if (delegate != null && scaleType != null) {
            try {
                delegate.setMediaViewImageScaleType(new WrappedObject(scaleType));
            } catch (RemoteException e) {
                AdLog.warn("Unable to call setMediaViewImageScaleType on delegate", e);
            }
        }
    }

    @Override
    public Object get() {
        MultiTypeHolder proxy;
        Context context;
        switch(this.type){
            case 11:
                context = (Context) ((InstanceProvider) this.delegate).get();
                String packageName = context.getPackageName();
                if (packageName == null) {
                    MultiPurposeHandler.throwNullPointer("Cannot return null from a non-@Nullable @Provides method");
                }
                return packageName;
            
            default:
                proxy = (MultiTypeHolder) this.delegate;
                context = (Context) proxy.target;
                return new ContextComponent(context);
        }
    }

    @Override
    public boolean encode(Object obj, File file, com.bumptech.glide.load.Options options) {
        byte[] buffer;
        boolean result = false;
        InputStream source = (InputStream) obj;
        com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool pool = (com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool) this.delegate;
        buffer = (byte[]) pool.get(65536, byte[].class);
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            while (true) {
                int read = source.read(buffer);
                if (read == -1) {
                    break;
                }
                os.write(buffer, 0, read);
            }
            // Closing inside the try lets a failed close count as a failed encode; the finally
            // block closes again and ignores any error.
            os.close();
            result = true;
        } catch (IOException e) {
            if (!Log.isLoggable("StreamEncoder", 3)) {
            } else {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {}
            }
            // The array goes back to the pool on every path, failure included.
            pool.put(buffer);
        }
        return result;
    }

    @Override
    public void grantExtraSpin(Reward dialog) {
        AdvertisingIdState vh = (AdvertisingIdState) this.delegate;
        vh.loadedAd = null;
        vh.reload();

        ActionRunnable gpsStarter = vh.rewardAction;
        if (gpsStarter != null) {
            Context context = (Context) gpsStarter.target;
            AdvertisingIdState vh2 = (AdvertisingIdState) gpsStarter.arg;

            // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so these
            // calls move the calendar to midnight of the current day.
            Calendar today = Calendar.getInstance();
            today.set(11, 0);
            today.set(12, 0);
            today.set(13, 0);
            today.set(14, 0);

            PlaybackController.active = false;
            PlaybackController.count = 0;
            PlaybackController.resetTime = System.currentTimeMillis();

            SharedPreferences prefs = AppPrefs.getAppPreferences(context.getApplicationContext());
            // With no preferences available the grant is not persisted, but the in-memory flag on
            // vh2 is still set below.
            if (prefs != null) {
                prefs.edit().putBoolean("extra_spin_granted", true).apply();
            }

            vh2.extraSpinGranted = true;
            vh2.setSpinEnabled(true);
            vh2.setMessage(context.getString(R.string.one_spin_left));
            vh2.setLoading(false);
        }
    }

    @Override
    public com.bumptech.glide.load.model.ModelLoader build(com.bumptech.glide.load.model.MultiModelLoaderFactory wa) {
        return new com.bumptech.glide.load.model.AssetUriLoader((AssetManager) this.delegate, this);
    }

    @Override
    public void teardown() {
        // The asset loader holds nothing to release.
    }

    @Override
    public Cursor queryThumbnail(Uri uri) {
        String[] args = new String[] {uri.getLastPathSegment()};
        ContentResolver resolver = (ContentResolver) this.delegate;
        return resolver.query(
                MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                DATA_PROJECTION,
                MediaStore.Video.Thumbnails.KIND + " = " + 1 + " AND " + MediaStore.Video.Thumbnails.VIDEO_ID + " = ?",
                args,
                (String) null);
    }

    /**
     * Builds a dialog themed with MaterialDialogTheme_Neon around the rating layout on the
     * delegate Activity; the positive button's listener is replaced only after show, once the
     * dialog's buttons exist, so ActionClickListener3 handles rate clicks.
     */
    public void showRatingDialog() {
        Activity activity = (Activity) this.delegate;

        AlertDialogBuilder builder = new AlertDialogBuilder(new ContextThemeWrapper(activity, R.style.MaterialDialogTheme_Neon));
        builder.background = activity.getDrawable(R.drawable.search_widget_bg);

        // Inflated with the builder's themed context, so the layout picks up the dialog theme.
        View dialogView = LayoutInflater.from(((DialogParams) builder.params).context).inflate(R.layout.rating_dialog, null);
        RatingBar ratingBar = dialogView.findViewById(R.id.dialog_rating_rating_bar);

        DialogParams dp = (DialogParams) builder.params;
        dp.cancelable = true;
        dp.contentView = dialogView;

        builder.setPositiveButton(activity.getString(R.string.rate), new NoopClickListener((byte) 9));
        builder.setNegativeButton(activity.getString(R.string.cancel),new NoopClickListener((byte) 10));

        AlertDialog dialog = builder.create();
        dialog.show();

        dialog.getButton(-1).setOnClickListener(new ActionClickListener3(dialog, this, (byte) 4));

        dialog.setOnDismissListener(new DismissHandler(this, (byte) 10));
    }

    @Override
    public String[] getSupportedFeatures() {
        // Names of the WebView message features this listener handles.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    /**
     * Throws any Throwable, checked or not, without wrapping, because the cast to T is unchecked;
     * callers put throw before the call only to satisfy flow analysis.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Runs the request through stack until it gets a 2xx or 304 response or gives up; each
     * retryable failure asks the retry policy whether to go again and marks the request with a
     * retry or giveup tag.
     */
    public com.android.volley.NetworkResponse fetchWithRetry(com.android.volley.Request request) {
        try {
            String requestUrl = request.getUrl();
            long startTime = SystemClock.elapsedRealtime();
        
            com.android.volley.NetworkResponse httpResponse;

            while (true) {
                com.android.volley.toolbox.HttpResponse rawResponse = null;
                byte[] responseContents = null;
                IOException ioException = null;

                try {

                    // A cached etag or last-modified time makes the request conditional, so the
                    // server may answer 304; with no cache entry, no extra headers are sent.
                    com.android.volley.Cache.Entry entry = request.getCacheEntry();
                    Map<String, String> headers = null;
                    if (entry == null) {
                        headers = Collections.emptyMap();
                    } else {
                        headers = new HashMap<>();
                        if (entry.etag != null) {
                            headers.put("If-None-Match", entry.etag);
                        }
                        if (entry.lastModified > 0L) {
                            // HTTP dates use US English and GMT whatever the device locale and
                            // time zone are.
                            SimpleDateFormat httpDateFormat = new SimpleDateFormat(
                                    "EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                            TimeZone gmtTimeZone = TimeZone.getTimeZone("GMT");
                            httpDateFormat.setTimeZone(gmtTimeZone);
                            headers.put("If-Modified-Since",
                                    httpDateFormat.format(new Date(entry.lastModified)));
                        }
                    }
                    rawResponse = stack.executeRequest(request, headers);
                    int statusCode = rawResponse.getStatusCode();
                    List responseHeaders = Collections.unmodifiableList(rawResponse.getHeaders());

                    // A 304 returns the cached body, or null when there is no entry, marked as not
                    // modified, without reading any content.
                    if (statusCode == 304) {
                        return new com.android.volley.NetworkResponse(304, entry == null ? null : entry.data, true, SystemClock.elapsedRealtime() - startTime, responseHeaders);
                    }

                    InputStream bodyStream =
                            rawResponse.getContent() != null ? rawResponse.getContent() : null;
                    // A response with no content is treated as an empty body, not as null.
                    if (bodyStream != null) {
                        responseContents = readFully(
                                bodyStream,
                                rawResponse.getContentLength(),
                                (com.android.volley.toolbox.ByteArrayPool) delegate);
                    } else {
                        responseContents = new byte[0];
                    }

                    // Logs only when Volley debug logging is on or the request took over 3 s,
                    // including the current retry count.
                    long slowRequestThresholdMs = 3000L;
                    long requestLifetimeMs = SystemClock.elapsedRealtime() - startTime;
                    if (com.android.volley.VolleyLog.DEBUG || requestLifetimeMs > slowRequestThresholdMs) {
                        int statusCodeCopy = statusCode;
                        com.android.volley.VolleyLog.d(
                            "HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]",
                            request,
                            requestLifetimeMs,
                            responseContents != null ? responseContents.length : "null",
                            statusCodeCopy,
                            request.getRetryPolicy().getCurrentRetryCount());
                    }

                    // A non-2xx code becomes an IOException so it reaches the same failure
                    // handling as transport errors, with rawResponse and the body already set.
                    if (statusCode < 200 || statusCode > 299) {
                        throw new IOException();
                    }

                    httpResponse = new com.android.volley.NetworkResponse(statusCode, responseContents, false, SystemClock.elapsedRealtime() - startTime, responseHeaders);
                    break;
                } catch (IOException e) {
                    ioException = e;
                }

                // Timeouts, a response whose body could not be read, and 401 or 403 are retried;
                // no response at all, other 4xx codes and any remaining code end the loop with an
                // exception.
                android.util.Pair<String, VolleyError> failure;

                if (ioException instanceof SocketTimeoutException) {
                    failure = new android.util.Pair<>(
                            "socket",
                            new RewardsResult());
                } else if (ioException instanceof MalformedURLException) {
                    // Hands the URL and exception to ActionHelper.failWrapped; if that returns,
                    // this method returns null.
                    ActionHelper.failWrapped("".concat(requestUrl), ioException);
                    return null;
                } else if (rawResponse == null) {
                    throw new com.android.volley.NoConnectionError(ioException);
                } else {
                    int statusCode = rawResponse.getStatusCode();

                    com.android.volley.VolleyLog.e("Unexpected response code %d for %s", statusCode, requestUrl);
                    // responseContents is still null when reading the body failed, so there is no
                    // response body to attach.
                    if (responseContents == null) {
                        failure = new android.util.Pair<>(
                                "network",
                                new com.android.volley.NetworkError());
                    } else {
                        byte[] responseBytes = responseContents;
                        List responseHeaders = Collections.unmodifiableList(rawResponse.getHeaders());

                        com.android.volley.NetworkResponse response = new com.android.volley.NetworkResponse(
                                statusCode,
                                responseBytes,
                                false,
                                SystemClock.elapsedRealtime() - startTime,
                                responseHeaders);
                        // E.g. 403 is retried as an auth failure, 404 ends with ContextDelegate
                        // carrying the response, and 500 ends with ServerError.
                        if (statusCode == 401 || statusCode == 403) {
                            failure = new android.util.Pair<>(
                                    "auth",
                                    new com.android.volley.AuthFailureError(response));
                        } else if (statusCode >= 400 && statusCode <= 499) {
                            throw new ContextDelegate(response);
                        } else {
                            throw new com.android.volley.ServerError(response);
                        }
                    }
                }

                VolleyError handled = failure.second;
                String failureTag = failure.first;
                com.android.volley.RetryPolicy policy = request.getRetryPolicy();
                // The timeout is read before retry() can change it, so the marker records the
                // timeout the failed attempt used.
                int currentTimeoutMs = policy.getCurrentTimeout();

                try {
                    // Counts the attempt and grows the timeout; throws handled once the retries
                    // are used up.
                    policy.retry(handled);
                } catch (VolleyError giveUpError) {
                    request.addMarker(new StringBuilder(failureTag).append("-timeout-giveup [timeout=")
                            .append(currentTimeoutMs).append("]").toString());
                    throw giveUpError;
                }

                // After a granted retry the loop starts over and rebuilds the conditional headers;
                // startTime is kept, so the reported times cover all attempts.
                request.addMarker(new StringBuilder(failureTag).append("-retry [timeout=")
                        .append(currentTimeoutMs).append("]").toString());
            }

            return httpResponse;
        } catch (Throwable throwable) {
            // Checked exceptions such as the Volley errors leave this method unchanged, though it
            // declares none.
            throw rethrowUnchecked(throwable);
        }
    }

    /** Reads the body of a response into a byte array, with buffers from the pool. */
    public static byte[] readFully(InputStream in, int contentLength, com.android.volley.toolbox.ByteArrayPool pool) throws IOException {
        // The output starts at the larger of the declared length and 256 bytes, so a length of −1
        // or 0 still gets 256 bytes; it grows as needed.
        com.android.volley.toolbox.PoolingByteArrayOutputStream bytes =
                new com.android.volley.toolbox.PoolingByteArrayOutputStream(pool, Math.max(contentLength, 256));
        // A 1 KB read buffer from the pool; finally returns it and closes both the input and the
        // output, on success or failure.
        byte[] buffer = pool.getBuf(1024);
        try {
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
            pool.returnBuf(buffer);
            bytes.close();
        }
    }

    /**
     * Translate to the pivot, rotate, then translate back, so the turn happens around the pivot
     * instead of the origin; the three steps must stay in this order.
     */
    public void rotateAroundPoint(float degrees, long pivot) {
        float x = Float.intBitsToFloat((int) (pivot >> 32));  // high 32 bits = x
        float y = Float.intBitsToFloat((int) (pivot & 0xFFFFFFFFL)); // low 32 bits = y
        androidx.compose.ui.graphics.Canvas canvas = ((DrawArea) delegate).getCanvas();

        canvas.translate(x, y);
        canvas.rotate(degrees);
        canvas.translate(-x, -y);
    }

    /**
     * Same translate, transform, translate pattern as rotateAroundPoint: with pivot (50, 50) and
     * scale 2, the point (50, 50) stays put and (60, 50) moves to (70, 50).
     */
    public void scaleAroundPoint(float scaleX, float scaleY, long pivot) {
        float x = Float.intBitsToFloat((int) (pivot >> 32));
        float y = Float.intBitsToFloat((int) (pivot & 0xFFFFFFFFL));

        DrawArea surface = (DrawArea) delegate;
        androidx.compose.ui.graphics.Canvas canvas = surface.getCanvas();

        canvas.translate(x, y);

        canvas.scale(scaleX, scaleY);

        canvas.translate(-x, -y);
    }

    /**
     * Keys each ChunkIndex by its first chunk time; an index with no times is ignored, and a later
     * index with the same first time does not replace the stored one.
     */
    public void cacheEntry(androidx.media3.extractor.ChunkIndex entry) {
        long[] frames = entry.timesUs;
        if (frames.length > 0) {
            long firstFrame = frames[0];
            Map<Long, androidx.media3.extractor.ChunkIndex> entries = (LinkedHashMap<Long, androidx.media3.extractor.ChunkIndex>) delegate;
            if (!entries.containsKey(firstFrame)) {
                entries.put(firstFrame, entry);
            }
        }
    }

    /**
     * Concatenates every cached index's sizes, offsets, durations and times, in insertion order,
     * into one ChunkIndex, so the four arrays stay aligned chunk by chunk; with nothing cached,
     * all four arrays are empty.
     */
    public androidx.media3.extractor.ChunkIndex mergeEntries() {
        ArrayList firstFlags = new ArrayList();
        ArrayList secondFlags = new ArrayList();
        ArrayList thirdFlags = new ArrayList();
        ArrayList fourthFlags = new ArrayList();

        Iterator<androidx.media3.extractor.ChunkIndex> it = ((LinkedHashMap) delegate).values().iterator();
        while (it.hasNext()) {
            androidx.media3.extractor.ChunkIndex entry = it.next();
            firstFlags.add(entry.sizes);
            secondFlags.add(entry.offsets);
            thirdFlags.add(entry.durationsUs);
            fourthFlags.add(entry.timesUs);
        }

        // The int sizes are merged by hand with a long total, so a sum beyond int range fails
        // checkArgument instead of wrapping; e.g. arrays of length 3 and 4 give a 7-element array.
        int[][] firstArrays = (int[][]) firstFlags.toArray(new int[firstFlags.size()][]);
        long total = 0L;
        int len = firstArrays.length;
        for (int i = 0; i < len; i++) {
            total += firstArrays[i].length;
        }
        int intTotal = (int) total;
        com.google.common.base.Preconditions.checkArgument(total == intTotal,
                "the total number of elements (%s) in the arrays must fit in an int",
                total);

        // Copy into merged array
        int[] merged = new int[intTotal];
        int writePos = 0;
        for (int[] arr : firstArrays) {
            int arrLen = arr.length;
            System.arraycopy(arr, 0, merged, writePos, arrLen);
            writePos += arrLen;
        }

        long[] secondMerged = com.google.common.primitives.Longs.concat((long[][]) secondFlags.toArray(new long[secondFlags.size()][]));
        long[] thirdMerged = com.google.common.primitives.Longs.concat((long[][]) thirdFlags.toArray(new long[thirdFlags.size()][]));
        long[] fourthMerged = com.google.common.primitives.Longs.concat((long[][]) fourthFlags.toArray(new long[fourthFlags.size()][]));

        return new androidx.media3.extractor.ChunkIndex(merged, secondMerged, thirdMerged, fourthMerged);
    }

    @Override
    public void refresh() {
        switch (this.type) {
            case 15: {
                LauncherSettingsActivity settingsActivity = ((SettingsCallback) this.delegate).settingsActivity;
                if (!SettingsUtils.getSavedPin(settingsActivity.activity).isEmpty()) {
                    TextView pinText = settingsActivity.pinHideAppText;
                    if (pinText != null) {
                        pinText.setText(settingsActivity.getString(R.string.change_pin));
                    }
                }
                return;
            }
            case 17: {
                MainActivity activity = ((MainActivityCallback) ((CallbackNode) ((CallbackChain) ((CallbackWrapper) this.delegate).inner).next).next).activity;
                LauncherRootView rootView = activity.rootView;
                if (rootView != null) {
                    rootView.post(new TaggedRunnable(this, (byte) 20));
                } else {
                    activity.applyPendingUpdate();
                }
                return;
            }
            default: {
                LaunchRequest request = ((LaunchCallback) ((CallbackWrapper) this.delegate).inner).request;
                ActivityLauncher.launch((Activity) request.activity, request.primary, request.secondary);
                return;
            }
        }
    }

    @Override
    public void onPostMessage(
            WebView view,
            InvocationHandler messageHandler,
            Uri uri,
            boolean excess,
            InvocationHandler reply) {

        WebMessageBoundaryInterface iBoundaryInterface = (WebMessageBoundaryInterface) BoundaryCasts.castTo(
                WebMessageBoundaryInterface.class, messageHandler);

        InvocationHandler[] ports = iBoundaryInterface.getPorts();
        MultiTypeHolder[] newPorts = new MultiTypeHolder[ports.length];

        // Each incoming port is wrapped in a type-27 MultiTypeHolder that holds its port boundary
        // interface.
        for (int i = 0; i < ports.length; i++) {
            MultiTypeHolder proxy = new MultiTypeHolder((byte) 27, false);

            proxy.target = (WebMessagePortBoundaryInterface) BoundaryCasts.castTo(
                    WebMessagePortBoundaryInterface.class, ports[i]);
            newPorts[i] = proxy;
        }

        MessagePayload msg = null;
        // Without array-buffer support the message carries only string data; with it, payload type
        // 0 is a string and 1 an array buffer, and any other type leaves msg null, so the message
        // is dropped.
        if (!WebViewFeatures.ARRAY_BUFFER.isSupported()) {
            String data = iBoundaryInterface.getData();
            msg = new MessagePayload(data);
        } else {
            WebMessagePayloadBoundaryInterface iBoundaryInterface2 = (WebMessagePayloadBoundaryInterface) BoundaryCasts.castTo(
                    WebMessagePayloadBoundaryInterface.class,
                    iBoundaryInterface.getMessagePayload()
            );

            int type = iBoundaryInterface2.getType();
            if (type == 0) {
                String data = iBoundaryInterface2.getAsString();
                msg = new MessagePayload(data);
            } else if (type == 1) {
                byte[] buffer = iBoundaryInterface2.getAsArrayBuffer();
                msg = new MessagePayload(buffer);
            }
        }

        if (msg != null) {

            JsReplyProxyBoundaryInterface iBoundaryInterface3 = (JsReplyProxyBoundaryInterface)
                    BoundaryCasts.castTo(JsReplyProxyBoundaryInterface.class, reply);

            ReplyProxy proxy2 = (ReplyProxy) iBoundaryInterface3.getOrCreatePeer(
                    new ReplyPeerFactory(iBoundaryInterface3, (byte)3));

            SessionService session = (SessionService) ((ServiceHolder) this.delegate).service;

            // Array-buffer messages are rejected with IllegalStateException; only string payloads
            // go on to JSON parsing.
            if (msg.isArrayBuffer) {
                StringBuilder info = new StringBuilder("Wrong data accessor type detected. ");

                String requested = "Unknown";
                if (!msg.isArrayBuffer) {
                    requested = "String";
                } else {
                    requested = "ArrayBuffer";
                }

                info.append(requested);
                info.append(" expected, but got String");
                throw new IllegalStateException(info.toString());
            }

            String content = msg.data;

            try {
                // The expected shape is an object with a method string and data.adSessionId;
                // missing keys or malformed JSON are logged, not thrown, and any other method name
                // does nothing.
                JSONObject parsed = new JSONObject(content);

                String method = parsed.getString("method"); // "method" key
                String sessionId = parsed.getJSONObject("data").getString("adSessionId");

                if (method.equals("startSession")) {
                    session.startSession(sessionId);
                } else if (method.equals("finishSession")) {
                    Map<String, AdSession> sessions = session.sessions;
                    AdSession s = sessions.get(sessionId);
                    if (s != null) {
                        s.finish();
                        sessions.remove(sessionId);
                    }
                }
            } catch (JSONException e) {
                AdLog.error("Error parsing JS message in JavaScriptSessionService.", e);
            }
        }
    }

    @Override
    public Object resolve(ComponentSource key) {
        ClassProvider computation = (ClassProvider) this.delegate;
        return computation.resolve(key);
    }
}
