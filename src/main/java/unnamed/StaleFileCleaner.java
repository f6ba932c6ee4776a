package unnamed;

import kotlin.jvm.functions.Function2;
import java.io.File;

/**
 * Coroutine body that deletes cache files whose stored version differs from removeStaleCache.
 */
public final class StaleFileCleaner extends q75 implements Function2 {
    public Object scope;
    public final int removeStaleCache;
    public final ActionModeCallbackHolder taskQueue;

    public StaleFileCleaner(ActionModeCallbackHolder actionModeCallbackHolder, int version, fl0 continuation) {
        super(2, continuation);
        this.taskQueue = actionModeCallbackHolder;
        this.removeStaleCache = version;
    }

    @Override
    public final Object p(Object result) {
        an0 coroutineScope = (an0) this.scope;
        // Rethrows a failure passed in from the resumed step before any file is touched.
        MetadataParser.throwOnFailure(result);
        ActionModeCallbackHolder taskQueue = this.taskQueue;
        File[] files = ((File) taskQueue.dir).listFiles(new StaleFileFilter((byte) 1));
        // listFiles returns null if the directory is missing or cannot be read, and then nothing
        // is deleted.
        if (files != null) {
            for (File file : files) {
                Object version;
                try {
                    SerialFormat format = (StringSerialFormat) taskQueue.serialFormat;
                    KSerializer2 serializer = (KSerializer2) CacheRecord.Companion.serializer();
                    int recordVersion = ((CacheRecord) format.decode(serializer, FileSource.read(file))).version;
                    // A decode failure of any kind is caught below and treated as an unknown
                    // version.
                    version = new Integer(recordVersion);
                } catch (Throwable e) {
                    version = new hh4(e);
                }
                if (version instanceof hh4) {
                    version = null;
                }
                Integer integer = (Integer) version;
                // unreadable files and files of another version are removed
                if (integer == null || integer.intValue() != removeStaleCache) {
                    // The boolean result of delete is ignored, so a file that cannot be deleted is
                    // retried on the next run.
                    file.delete();
                }
            }
        }
        return yp5.a;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StaleFileCleaner staleFileCleaner = (StaleFileCleaner) n((fl0) obj2, (an0) obj);
        yp5 unit = yp5.a;
        staleFileCleaner.p(unit);
        return unit;
    }

    @Override
    public final fl0 n(fl0 continuation, Object obj) {
        // Each start builds a new instance so that scope is not shared between runs.
        StaleFileCleaner staleFileCleaner = new StaleFileCleaner(this.taskQueue, this.removeStaleCache, continuation);
        staleFileCleaner.scope = obj;
        return staleFileCleaner;
    }
}
