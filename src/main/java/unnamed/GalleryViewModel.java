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

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The widget gallery's data: the catalogue's categories (CategoryFetcher mode 0, path
 * "categories") and each one's designs (mode 1, the base URL with category=name), fetched off the
 * main thread; rows() lists them by category, filtered by the search query.
 */
public final class GalleryViewModel {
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

    public GalleryViewModel(ApiClient api) {
        this.api = api;
    }

    public void load() {
        loading = true;
        Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            List rows = new ArrayList();
            String failure = null;
            try {
                CategoriesResponse2 response = (CategoriesResponse2) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new CategoryFetcher(api, Collections.emptyMap(), null, (byte) 0));
                for (Object item : response.categories) {
                    CategoryCount category = (CategoryCount) item;
                    QueryResponse designs = (QueryResponse) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new CategoryFetcher(api, Collections.singletonMap("category", category.name), null, (byte) 1));
                    rows.add(category);
                    rows.addAll(designs.widgets);
                }
            } catch (Exception e) {
                Log.w("WidgetGallery", "Catalogue not loaded", e);
                failure = String.valueOf(e.getMessage());
            }
            String error = failure;
            main.post(() -> {
                loaded.clear();
                loaded.addAll(rows);
                this.error = error;
                loading = false;
                changed();
            });
        });
    }

    /** The loaded rows whose design name holds the query; a category stays while one of its designs does. */
    public List rows() {
        String q = query.trim().toLowerCase(Locale.getDefault());
        List rows = new ArrayList();
        CategoryCount pending = null;
        for (Object row : loaded) {
            if (row instanceof CategoryCount) {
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
        if (onChange != null) {
            onChange.run();
        }
    }
}
