/*
 * Saves one page of a widget's list to the on-disk page cache: invoke builds a fresh copy bound to
 * the caller's scope and runs it, and invokeSuspend serialises a CacheRecord stamped with the
 * current time into a temporary file, renames it onto the page file and then notifies the cache.
 * Any exception inside the try is logged as a warning and the body still completes with Unit, so
 * callers see no failure.
 */
package unnamed;

import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

/**
 * Coroutine body that writes a page of a list widget to the widget-pages cache (ActionModeCallbackHolder
 * kind 15) through a temporary file, then trims the cache; a failure is logged. spanX is the record's
 * version and spanY whether it is stale.
 */
public final class WidgetPageWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final ActionModeCallbackHolder cache;
    public final String appWidgetId;
    public final int cal;
    /**
     * Narrowed to byte, so values outside -128..127 wrap: 300 becomes 44.
     */
    public final byte orientation;
    public final int spanX;
    public final boolean spanY;
    public final ArrayList specs;

    public WidgetPageWriter(ActionModeCallbackHolder cache, String key, int cal, int orientation, int spanX, boolean spanY, ArrayList specs, Continuation continuation) {
        super(2, continuation);
        this.cache = cache;
        this.appWidgetId = key;
        this.cal = cal;
        this.orientation = (byte) orientation;
        this.spanX = spanX;
        this.spanY = spanY;
        this.specs = specs;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((WidgetPageWriter) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        WidgetPageWriter writer = new WidgetPageWriter(this.cache, this.appWidgetId, this.cal, (int) this.orientation, this.spanX, this.spanY, this.specs, continuation);
        writer.scope = value;
        return writer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        File tmp;
        Object outcome;
        Object unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) this.scope;
        ResultKt.throwOnFailure(result);
        ActionModeCallbackHolder cache = this.cache;
        // payload must be a File naming the cache directory; another type fails this cast outside
        // the try and escapes the body unlogged.
        File dir = (File) cache.payload;
        String key = this.appWidgetId;
        int cal = this.cal;
        byte b = this.orientation;
        int spanX = this.spanX;
        boolean spanY = this.spanY;
        ArrayList list = this.specs;
        try {
            // The mkdirs result is ignored; a missing directory shows up as an exception from the
            // write below and is logged.
            dir.mkdirs();
            File dest = cache.getPageFile(key, cal, b);
            CacheRecord cacheRecord = new CacheRecord(spanX, System.currentTimeMillis(), spanY, list);
            // Placed in dir under the page file's name plus .tmp, e.g. page.json becomes
            // page.json.tmp.
            tmp = new File(dir, dest.getName() + ".tmp");
            // The whole record is written before dest is touched, so a failure mid-write leaves
            // the previous page file intact.
            FilesKt.writeText(tmp, cache.pageFormat().encodeToString(CacheRecord.Companion.serializer(), cacheRecord), Charsets.UTF_8);
            // Replace the old file; if the rename fails, delete the target and try once more
            if (!tmp.renameTo(dest)) {
                // Deleting first covers platforms where File.renameTo will not replace an existing
                // file.
                dest.delete();
                if (!tmp.renameTo(dest)) {
                    // After two failed renames the temporary file is removed without raising an
                    // error, and onPageSaved below still runs.
                    tmp.delete();
                }
            }
            // Skipped whenever an earlier step threw.
            cache.onPageSaved();
            outcome = unit;
        } catch (Throwable e) {
            outcome = new Failure(e);
        }
        // Only failures are logged; the body returns Unit either way.
        Throwable error = ResultUtils.exceptionOrNull(outcome);
        if (error != null) {
            Log.w("WidgetPageCache", "Could not save a page", error);
        }
        return unit;
    }
}
