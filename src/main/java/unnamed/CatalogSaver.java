/*
 * Runs the catalogue save as a coroutine body. invoke makes a fresh copy bound to the given
 * continuation and runs invokeSuspend once, and that method never suspends. The store's name and
 * lock fields are cast here to Json and Context, so they must hold those types. The steps run in a
 * fixed order: catalog.json first, then the schema marker, then the cache. A write that throws
 * therefore stops the save before the marker or the cache change.
 */
package unnamed;

import android.content.Context;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlinx.serialization.json.Json;

/**
 * Coroutine body of CatalogStore.saveCatalog (kind 1): writes the catalogue to catalog.json and its
 * model version, 5, to catalog-schema.txt, and keeps it as the store's.
 */
public final class CatalogSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CatalogStore store;
    public final Catalog catalog;
    public final byte kind;

    public CatalogSaver(CatalogStore store, Catalog catalog, Continuation continuation, byte kind) {
        super(2, continuation);
        this.store = store;
        this.catalog = catalog;
        this.kind = kind;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        // Each run gets its own instance carrying the same store and catalogue, as SuspendLambda
        // expects from create.
        return new CatalogSaver(store, catalog, continuation, kind);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((CatalogSaver) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failure handed in as the resume value is rethrown before any file is touched.
        ResultKt.throwOnFailure(result);
        File file = store.catalogFile();
        FilesKt.writeText(file, ((Json) store.name).encodeToString(Catalog.Companion.serializer(), catalog), Charsets.UTF_8);
        FilesKt.writeText(new File(((Context) store.lock).getFilesDir(), "catalog-schema.txt"), "5", Charsets.UTF_8);
        // The cache is set last, so it matches the files only after both writes have succeeded.
        store.cache = catalog;
        return Unit.INSTANCE;
    }
}
