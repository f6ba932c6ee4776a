package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.logging.Logger;

/**
 * One class serving several roles picked by kind: 0 is the catalog file cache, 1 holds a logger
 * tag, and other kinds lazily build a Logger.
 */
public final class CatalogStore {
    public volatile Object cache;
    public final byte kind;
    public final Object lock;
    public final Object name;

    public CatalogStore(Context context) {
        this.kind = (byte) 0;
        context.getClass();
        // The application context is kept rather than the passed one, so the store does not hold
        // on to a shorter-lived context.
        this.lock = context.getApplicationContext();
        this.name = SettingsUtils.create(new CatalogConfig((byte) 2));
    }

    public File catalogFile() {
        return new File(((Context) this.lock).getFilesDir(), "catalog.json");
    }

    /**
     * Returns the in-memory catalog once loaded; otherwise reads it from disk and caches the
     * result, even when that result is Catalog.EMPTY.
     */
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
                    // A missing or non-numeric schema file becomes a Failure here, which is
                    // treated the same as an old schema version.
                    schemaVersion = Integer.parseInt(StringUtils2.trim(FileUtils.readText(new File(((Context) this.lock).getFilesDir(), "catalog-schema.txt"))).toString());
                } catch (Throwable th) {
                    schemaVersion = new Failure(th);
                }
                Integer version = (Integer) (schemaVersion instanceof Failure ? null : schemaVersion);
                // Only schema version 5 is decoded; any other value, or none, discards the cached
                // file and starts from EMPTY.
                if (version == null || version.intValue() != 5) {
                    Log.i("CatalogStore", "Cached catalog predates model v5; refetching");
                    result = Catalog.EMPTY;
                } else {
                    Json json = (SerialFormat) this.name;
                    String readText = FileUtils.readText(catalogFile());
                    result = (Catalog) json.decodeFromString((KSerializer2) Catalog.Companion.serializer(), readText);
                }
            }
        } catch (Throwable th2) {
            // Any read or decode error is caught so a corrupt catalog never stops startup; it is
            // logged below and replaced with EMPTY.
            result = new Failure(th2);
        }
        Throwable error = Result.exceptionOrNull(result);
        if (error != null) {
            Log.w("CatalogStore", "Cached catalog unreadable, starting empty", error);
            result = Catalog.EMPTY;
        }
        Catalog catalog2 = (Catalog) result;
        this.cache = catalog2;
        return catalog2;
    }

    /**
     * Writes on the IO dispatcher; returns COROUTINE_SUSPENDED while the write is pending,
     * otherwise Unit.
     */
    public Object saveCatalog(Catalog catalog, ContinuationBase continuationBase) {
        CoroutineContext coroutineContext = Dispatchers.IO;
        CatalogSaver catalogSaver = new CatalogSaver(this, catalog, null, (byte) 1);
        Object result = CoroutineLauncher.withContext(DispatcherHolder.dispatcher, catalogSaver, continuationBase);
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        if (result == suspended) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public Logger getLogger() {
        switch (this.kind) {
            // Check, lock, check again: the volatile cache lets the fast path skip the lock once
            // the logger exists.
            case 2: {
                // Lazily creates the logger with double-checked locking
                Logger logger = (Logger) this.cache;
                if (logger == null) {
                    Monitor monitor = (Monitor) this.lock;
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
                    Monitor monitor = (Monitor) this.lock;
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

    /**
     * The holder, supplier and scheduler arguments are not stored; only the tag is kept.
     */
    public CatalogStore(String loggerTag, TypedHolder2 valueHolder, Computation supplier, CoroutineScope scheduler) {
        this.kind = (byte) 1;
        this.lock = loggerTag;
        this.name = new Object();
    }

    public CatalogStore(Class cls, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                this.lock = new Monitor();
                this.name = cls.getName();
                return;
            default:
                this.lock = new Monitor();
                this.name = cls.getName();
                return;
        }
    }
}
