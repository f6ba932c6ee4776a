/*
 * Takes the text body of a store page request from Volley. It clears the fragment's loading flag
 * and stores the body through cacheResponse, then runs the loader that kind picks again, with the
 * fragment's current category and the loadMore flag.
 */
package unnamed;

import com.android.volley.Response;

/**
 * Answer to a store page request. The body is cached under the page's key and the page is then
 * loaded again, now from that cache, which parses it and fills the list. Kind: 0 fonts,
 * 1 wallpapers, 2 ringtones, 3 themes.
 */
public final class ResponseListener implements Response.Listener<String> {
    public final StoreFragment fragment;
    public final String cacheKey;
    public final boolean loadMore;
    public final byte kind;

    public ResponseListener(StoreFragment fragment, String cacheKey, boolean loadMore, byte kind) {
        this.fragment = fragment;
        this.cacheKey = cacheKey;
        this.loadMore = loadMore;
        this.kind = kind;
    }

    @Override
    public final void onResponse(String response) {
        StoreFragment f = this.fragment;
        // Cleared before the view check, so the flag is reset even when the answer is then
        // dropped.
        f.loading = false;
        // A fragment whose view is gone drops the answer; the next view reloads.
        if (f.getView() == null) return;
        f.cacheResponse(cacheKey, response);
        switch (kind) {
            case 0:
                f.loadFonts(f.selectedCategory, loadMore);
                return;
            case 1:
                f.loadWallpapers(f.selectedCategory, loadMore);
                return;
            case 2:
                f.loadRingtones(f.selectedCategory, loadMore);
                return;
            // Any kind other than 0, 1 or 2 lands here, so both kind 3 and any unexpected value
            // load themes.
            default:
                f.loadThemes(f.selectedCategory, loadMore);
                return;
        }
    }
}
