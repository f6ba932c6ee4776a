package unnamed;

import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * Stand-in for the ads SDK's callback of a web view's page text (no ads SDK in this build):
 * FolderCreateTask kind 14 evaluates a script that returns the body text, and the value received
 * is kept in the result holder.
 */
public final class WebViewCallback implements ValueCallback<String> {
    public final FolderCreateTask task;
    public final ResultHolder holder;
    public final WebView webView;
    public final boolean flag;

    public WebViewCallback(FolderCreateTask task, ResultHolder holder, WebView webView, boolean flag) {
        this.task = task;
        this.holder = holder;
        this.webView = webView;
        this.flag = flag;
    }

    @Override
    public void onReceiveValue(String value) {
        holder.text = value;
    }
}
