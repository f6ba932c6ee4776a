/*
 * Thin wrapper over one WebView: evaluate passes the script and callback straight to
 * evaluateJavascript, which reports the result to the callback.
 */
package unnamed;

import android.webkit.ValueCallback;
import android.webkit.WebView;

/** Runs scripts in a WebView; call on the WebView's thread (FolderCreateTask kind 18 does). */
public class WebBridge {
    public final WebView webView;

    public WebBridge(WebView webView) {
        this.webView = webView;
    }

    public void evaluate(String script, ValueCallback callback) {
        webView.evaluateJavascript(script, callback);
    }
}
