/*
 * One class that plays one of two roles, picked by its constructor and recorded in kind. Built
 * from a Context, it loads and saves a JSON catalog in the app's files directory. Built from a
 * Class, it hands out a java.util.logging Logger named after that class. Both roles share the
 * volatile cache, lock and name slots, whose contents differ by role. loadCatalog fills cache once
 * under the instance monitor, and later calls return it without touching disk.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.logging.Logger;

import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public final class CatalogStore {
    /**
     * Holds the loaded Catalog in the Context role or the created Logger in the Class role; null
     * means not yet filled.
     */
    public volatile Object cache;
    public final byte kind;
    public final Object lock;
    /**
     * In the Context role this is the Json instance that decodes the catalog; in the Class role it
     * is the logger name.
     */
    public final Object name;

    public CatalogStore(Context context) {
        this.kind = (byte) 0;
        // Throws NullPointerException on a null context before any field is set.
        context.getClass();
        this.lock = context.getApplicationContext();
        this.name = JsonKt.Json(Json.Default, new CatalogConfig((byte) 2));
    }

    public File catalogFile() {
        return new File(((Context) this.lock).getFilesDir(), "catalog.json");
    }

    public synchronized Catalog loadCatalog() {
        Catalog catalog = (Catalog) this.cache;
        if (catalog != null) {
            return catalog;
        }
        Object result;
        try {
            if (!catalogFile().exists()) {
                result = Catalog.EMPTY;
            } else {
                Object schemaVersion;
                try {
                    // The schema text is trimmed before parsing, so a value with surrounding
                    // spaces or a trailing newline still reads as a number; a missing file or
                    // non-numeric text lands in the catch and becomes a Failure.
                    schemaVersion = Integer.parseInt(StringsKt.trim((CharSequence) FilesKt.readText(new File(((Context) this.lock).getFilesDir(), "catalog-schema.txt"), Charsets.UTF_8)).toString());
                } catch (Throwable th) {
                    schemaVersion = new Failure(th);
                }
                Integer version = (Integer) (schemaVersion instanceof Failure ? null : schemaVersion);
                // Only schema version 5 is accepted; a Failure (mapped to null above) or any other
                // number, such as 4, discards the stored catalog and reports EMPTY.
                if (version == null || version.intValue() != 5) {
                    Log.i("CatalogStore", "Cached catalog predates model v5; refetching");
                    result = Catalog.EMPTY;
                } else {
                    Json json = (Json) this.name;
                    String readText = FilesKt.readText(catalogFile(), Charsets.UTF_8);
                    result = (Catalog) json.decodeFromString((KSerializer) Catalog.Companion.serializer(), readText);
                }
            }
        } catch (Throwable th2) {
            result = new Failure(th2);
        }
        Throwable error = ResultUtils.exceptionOrNull(result);
        if (error != null) {
            Log.w("CatalogStore", "Cached catalog unreadable, starting empty", error);
            result = Catalog.EMPTY;
        }
        Catalog catalog2 = (Catalog) result;
        // EMPTY results are cached too, so a missing, outdated or unreadable file is not read
        // again by later calls while cache stays set.
        this.cache = catalog2;
        return catalog2;
    }

    public Object saveCatalog(Catalog catalog, Continuation continuationBase) {
        CoroutineContext coroutineContext = Dispatchers.getIO();
        CatalogSaver catalogSaver = new CatalogSaver(this, catalog, null, (byte) 1);
        // withContext returns the suspension marker when the work suspends, and that marker must
        // go back to the caller; otherwise the block's own result is dropped and Unit is returned.
        Object result = BuildersKt.withContext(coroutineContext, catalogSaver, continuationBase);
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (result == suspended) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public Logger getLogger() {
        switch (this.kind) {
            case 2: {
                // Lazily creates the logger with double-checked locking
                Logger logger = (Logger) this.cache;
                if (logger == null) {
                    Object monitor = this.lock;
                    synchronized (monitor) {
                        logger = (Logger) this.cache;
                        if (logger == null) {
                            logger = Logger.getLogger((String) this.name);
                            this.cache = logger;
                        }
                    }
                }
                return logger;
            }
            default: {
                Logger logger = (Logger) this.cache;
                if (logger == null) {
                    Object monitor = this.lock;
                    synchronized (monitor) {
                        logger = (Logger) this.cache;
                        if (logger == null) {
                            logger = Logger.getLogger((String) this.name);
                            this.cache = logger;
                        }
                    }
                }
                return logger;
            }
        }
    }

    public CatalogStore(String loggerTag, TypedHolder2 valueHolder, Computation supplier, CoroutineScope scheduler) {
        this.kind = (byte) 1;
        this.lock = loggerTag;
        this.name = new Object();
    }

    /**
     * Class role: every kind value gets its own monitor object and uses the class's name as the
     * logger name.
     */
    public CatalogStore(Class cls, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                this.lock = new Object();
                this.name = cls.getName();
                return;
            default:
                this.lock = new Object();
                this.name = cls.getName();
                return;
        }
    }
}
