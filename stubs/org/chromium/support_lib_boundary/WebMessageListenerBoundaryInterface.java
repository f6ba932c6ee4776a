// Stand-in for androidx.webkit's boundary interface of the same name (webkit 1.8+, which has
// the web message payload API, is not served; 1.4.0 lacks it). Only the members called here.
package org.chromium.support_lib_boundary;

import android.net.Uri;
import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;

/** Hears a message posted from a page's JavaScript. */
public interface WebMessageListenerBoundaryInterface {
    /** The message features the listener handles (the boundary's feature-flag holder role). */
    String[] getSupportedFeatures();

    void onPostMessage(WebView view, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy);
}
