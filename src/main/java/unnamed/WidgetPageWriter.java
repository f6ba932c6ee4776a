package unnamed;

import kotlin.coroutines.Continuation;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public final class WidgetPageWriter extends SuspendLambda implements Function2 {
    public Object scope;
    public final ActionModeCallbackHolder cache;
    public final String appWidgetId;
    public final int cal;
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
    public final Object k(Object p1, Object p2) {
        return ((WidgetPageWriter) n((Continuation) p2, p1)).p(Unit.a);
    }

    @Override
    public final Continuation n(Continuation continuation, Object value) {
        WidgetPageWriter writer = new WidgetPageWriter(this.cache, this.appWidgetId, this.cal, (int) this.orientation, this.spanX, this.spanY, this.specs, continuation);
        writer.scope = value;
        return writer;
    }

    @Override
    public final Object p(Object result) {
        File tmp;
        Object outcome;
        Object unit = Unit.a;
        CoroutineScope scope = (CoroutineScope) this.scope;
        MetadataParser.throwOnFailure(result);
        ActionModeCallbackHolder cache = this.cache;
        File dir = (File) cache.directory;
        String key = this.appWidgetId;
        int cal = this.cal;
        byte b = this.orientation;
        int spanX = this.spanX;
        boolean spanY = this.spanY;
        ArrayList list = this.specs;
        try {
            dir.mkdirs();
            File dest = cache.pageFile(key, cal, b);
            CacheRecord cacheRecord = new CacheRecord(spanX, System.currentTimeMillis(), spanY, list);
            tmp = new File(dir, dest.getName() + ".tmp");
            FileTextUtils.writeText(tmp, ((ll2) cache.format).b((xm2) CacheRecord.Companion.serializer(), cacheRecord));
            // Replace the old file; if the rename fails, delete the target and try once more
            if (!tmp.renameTo(dest)) {
                dest.delete();
                if (!tmp.renameTo(dest)) {
                    tmp.delete();
                }
            }
            cache.onPageSaved();
            outcome = unit;
        } catch (Throwable e) {
            outcome = new Failure(e);
        }
        Throwable error = ih4.a(outcome);
        if (error != null) {
            Log.w("WidgetPageCache", "Could not save a page", error);
        }
        return unit;
    }
}
