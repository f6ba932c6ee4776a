/*
 * Builds the app's storage providers from the application context. It creates three context-backed
 * providers that differ only in kind bytes 0, 1 and 2, plus a legacy provider that exists only on
 * API levels below 28.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.util.Objects;

public final class StorageProviders {
    public final StorageProvider backupStore;
    public final StorageProvider cacheStore;
    public final Context context;
    public final LegacyStorageProvider legacyStore;
    public final ContextStorageProvider prefsStore;

    public StorageProviders(Context context, ProviderOptions options) {
        // requireNonNull makes construction fail at once if no application context is available.
        ContextStorageProvider cacheProvider = new ContextStorageProvider(Objects.requireNonNull(context.getApplicationContext()), options, (byte) 0);
        ContextStorageProvider prefsProvider = new ContextStorageProvider(Objects.requireNonNull(context.getApplicationContext()), options, (byte) 1);
        // On API 28 and above, legacyStore is null, so users of it must check for null.
        LegacyStorageProvider legacyProvider = Build.VERSION.SDK_INT < 28 ? new LegacyStorageProvider(context.getApplicationContext(), options) : null;
        ContextStorageProvider backupProvider = new ContextStorageProvider(Objects.requireNonNull(context.getApplicationContext()), options, (byte) 2);
        this.context = context;
        this.cacheStore = cacheProvider;
        this.prefsStore = prefsProvider;
        this.legacyStore = legacyProvider;
        this.backupStore = backupProvider;
    }
}
