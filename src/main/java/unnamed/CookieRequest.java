package unnamed;

import android.content.Context;
import android.webkit.WebView;

/** A request made from a WebView, whose cookie settings go along with it (FolderCreateTask kind 15). */
public final class CookieRequest {
    public final Context context;
    public final WebView webView;

    public CookieRequest(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }
}
