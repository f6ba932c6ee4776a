/*
 * Coroutine body that loads one widget page from the cache owner. invoke builds a scoped copy
 * through create and runs invokeSuspend. invokeSuspend finds the page file, decodes its text as a
 * CacheRecord, and filters out unusable records.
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

/**
 * Reads a cached widget page. Returns the decoded record, or null when the
 * page file is missing, has a version other than 5, is stale or cannot be
 * decoded; files that cannot be decoded are deleted.
 */
public final class WidgetPageLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final ActionModeCallbackHolder cache;
    public final String widgetKey;
    public final int pageIndex;
    /**
     * The int page type is narrowed to a byte, so values outside -128..127 wrap; for example, 200
     * becomes -56.
     */
    public final byte pageType;

    public WidgetPageLoader(ActionModeCallbackHolder actionModeCallbackHolder, String str, int i, int i2, Continuation continuation) {
        super(2, continuation);
        this.cache = actionModeCallbackHolder;
        this.widgetKey = str;
        this.pageIndex = i;
        this.pageType = (byte) i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((WidgetPageLoader) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        WidgetPageLoader loader = new WidgetPageLoader(this.cache, this.widgetKey, this.pageIndex, this.pageType, continuation);
        loader.scope = value;
        return loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object r4;
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Rethrows a failure the coroutine was resumed with, before the file is touched.
        ResultKt.throwOnFailure(obj);
        File file = this.cache.getPageFile(this.widgetKey, this.pageIndex, this.pageType);
        if (!file.exists()) {
            return null;
        }
        try {
            // The whole file is read as UTF-8 and decoded with the cache's page format; read
            // errors and decode errors alike become a Failure.
            r4 = (CacheRecord) this.cache.pageFormat().decodeFromString(CacheRecord.Companion.serializer(), FilesKt.readText(file, Charsets.UTF_8));
        } catch (Throwable th) {
            r4 = new Failure(th);
        }
        Throwable th2 = ResultUtils.exceptionOrNull(r4);
        if (th2 != null) {
            Throwable e = th2;
            Log.w("WidgetPageCache", "Unreadable page " + file.getName() + "; dropping it", e);
            // The result of delete is not checked, and r4 is set to null so the check below
            // returns null.
            file.delete();
            r4 = null;
        }
        CacheRecord record = (CacheRecord) r4;
        // A record passes only with version exactly 5 and stale false; for example, version 4 or a
        // stale version 5 yields null but keeps the file.
        return (record == null || record.version != 5 || record.stale) ? null : record;
    }
}
