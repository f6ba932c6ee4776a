/*
 * Loads the widget gallery's catalogue on a background thread and publishes it on the main thread
 * as a flat row list. load fetches the categories, reuses or refetches the designs by catalogue
 * version, saves a new catalogue, and on failure falls back to the kept one. rows() filters the
 * loaded list by query on demand, and changed runs onChange after a load or a query change.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The widget gallery's data: the catalogue's categories (CategoryFetcher mode 0, path
 * "categories") and each one's designs (mode 1, the base URL with category=name), fetched off the
 * main thread; rows() lists them by category, filtered by the search query. The catalogue is kept
 * (CatalogStore) and its designs fetched again only when the categories' catalogVersion changes.
 */
public final class GalleryViewModel {
    /**
     * A single thread shared by all instances, so loads run one after another in the order they
     * are started.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final ApiClient api;
    public final ValueState settings = new ValueState(new GallerySettings(null));
    /** CategoryCount, then the WidgetDefinitions of that category, in the server's order. */
    public final List loaded = new ArrayList();
    public String error;
    public boolean loading;
    public String query = "";
    /** Runs on the main thread when a load ends or the query changes. */
    public Runnable onChange;

    /** The catalogue as last fetched, kept in the app's files. */
    public final CatalogStore store;

    public GalleryViewModel(ApiClient api, CatalogStore store) {
        this.api = api;
        this.store = store;
    }

    public void load() {
        // Set on the caller's thread; no change is signalled until the load ends.
        loading = true;
        Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            List rows = new ArrayList();
            String failure = null;
            // The kept catalogue is read first so it is at hand for both the version check and the
            // offline fallback.
            Catalog cached = store.loadCatalog();
            try {
                // runBlocking holds this background thread until the fetch returns.
                CategoriesResponse2 response = (CategoriesResponse2) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new CategoryFetcher(api, Collections.emptyMap(), null, (byte) 0));
                List widgets = cached.widgets;
                // The designs are fetched again only when the catalogue's version moved on from the kept one
                if (cached.widgets.isEmpty() || cached.catalogVersion != response.catalogVersion) {
                    widgets = new ArrayList();
                    for (Object item : response.categories) {
                        // One request per category, in the server's order; a single failure
                        // abandons the whole refresh, and the catch then shows the kept catalogue.
                        QueryResponse designs = (QueryResponse) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new CategoryFetcher(api, Collections.singletonMap("category", ((CategoryCount) item).name), null, (byte) 1));
                        widgets.addAll(designs.widgets);
                    }
                    Catalog catalog = new Catalog(response.catalogVersion, response.categories, widgets);
                    // The save is awaited before rows are built, so a later load sees this
                    // version.
                    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> store.saveCatalog(catalog, (Continuation) continuation));
                }
                addRows(rows, response.categories, widgets);
            } catch (Exception e) {
                Log.w("WidgetGallery", "Catalogue not loaded", e);
                failure = String.valueOf(e.getMessage());
                // Offline, the kept catalogue is shown
                addRows(rows, cached.categories, cached.widgets);
            }
            // The error is reported only when nothing could be shown, so a kept catalogue hides a
            // failed fetch.
            String error = rows.isEmpty() ? failure : null;
            // Rows are swapped and flags reset on the main thread, so loaded changes only there
            // and onChange runs there.
            main.post(() -> {
                loaded.clear();
                loaded.addAll(rows);
                this.error = error;
                loading = false;
                changed();
            });
        });
    }

    /** Each category, then its designs. */
    static void addRows(List rows, List categories, List widgets) {
        // Designs whose category is not listed are left out, and a design appears under every
        // listed category that carries its category name.
        for (Object item : categories) {
            CategoryCount category = (CategoryCount) item;
            rows.add(category);
            for (Object widget : widgets) {
                if (category.name.equals(((WidgetDefinition) widget).category)) {
                    rows.add(widget);
                }
            }
        }
    }

    /** The loaded rows whose design name holds the query; a category stays while one of its designs does. */
    public List rows() {
        // The query is trimmed and lower-cased in the default locale, and so is each design name
        // it is compared with.
        String q = query.trim().toLowerCase(Locale.getDefault());
        List rows = new ArrayList();
        CategoryCount pending = null;
        // For example, with rows A, "Clock", "Battery", B, "Big Clock" and the query "clock", the
        // result is A, "Clock", B, "Big Clock".
        for (Object row : loaded) {
            if (row instanceof CategoryCount) {
                // A category is held back until one of its designs matches, so a category with no
                // matching designs, or with none at all, is dropped even for an empty query.
                pending = (CategoryCount) row;
            } else if (q.isEmpty() || ((WidgetDefinition) row).name.toLowerCase(Locale.getDefault()).contains(q)) {
                if (pending != null) {
                    rows.add(pending);
                    pending = null;
                }
                rows.add(row);
            }
        }
        return rows;
    }

    public void changed() {
        // With no listener set, a change goes unsignalled.
        if (onChange != null) {
            onChange.run();
        }
    }
}
