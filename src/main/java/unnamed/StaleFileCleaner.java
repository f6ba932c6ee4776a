/*
 * Coroutine body that deletes cache files whose stored version does not match the expected one. It
 * lists the files accepted by CacheFileFilter in the directory held as the queue's payload. It
 * decodes each file's UTF-8 text as a CacheRecord using the queue's format, and keeps only the
 * files that decode to the expected version.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import java.io.File;

public final class StaleFileCleaner extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create to the receiver argument it was given.
     */
    public Object scope;
    /**
     * The version that a file must carry to survive.
     */
    public final int removeStaleCache;
    public final ActionModeCallbackHolder taskQueue;

    public StaleFileCleaner(ActionModeCallbackHolder actionModeCallbackHolder, int version, Continuation continuation) {
        super(2, continuation);
        this.taskQueue = actionModeCallbackHolder;
        this.removeStaleCache = version;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ResultKt.throwOnFailure(result);
        ActionModeCallbackHolder taskQueue = this.taskQueue;
        File[] files = ((File) taskQueue.payload).listFiles(new CacheFileFilter((byte) 1));
        // listFiles returns null when the directory is missing or cannot be read, and in that case
        // nothing is deleted.
        if (files != null) {
            for (File file : files) {
                Object version;
                try {
                    int recordVersion = ((CacheRecord) taskQueue.pageFormat().decodeFromString(CacheRecord.Companion.serializer(), FilesKt.readText(file, Charsets.UTF_8))).version;
                    version = new Integer(recordVersion);
                } catch (Throwable e) {
                    version = ResultKt.createFailure(e);
                }
                // Any throwable raised while reading or decoding becomes a failure, which is
                // mapped to null so the file counts as stale.
                if (version instanceof kotlin.Result.Failure) {
                    version = null;
                }
                Integer integer = (Integer) version;
                // unreadable files and files of another version are removed
                if (integer == null || integer.intValue() != removeStaleCache) {
                    file.delete();
                }
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a new instance through create and runs its body directly, returning
        // Unit once every listed file has been checked.
        StaleFileCleaner staleFileCleaner = (StaleFileCleaner) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        staleFileCleaner.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StaleFileCleaner staleFileCleaner = new StaleFileCleaner(this.taskQueue, this.removeStaleCache, continuation);
        staleFileCleaner.scope = obj;
        return staleFileCleaner;
    }
}
