/*
 * Checks whether the device's WebView offers a named support-library feature. supportedFeatures
 * loads the WebView provider's glue class by reflection and asks its provider factory for the
 * feature list. It keeps that list in the shared static supported, and isSupported searches it.
 */
package unnamed;

import android.util.Log;
import android.webkit.WebView;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import java.lang.reflect.InvocationHandler;
import java.util.Arrays;

/** WebView features that depend on the installed WebView: asked of its support-library glue. */
public enum WebViewFeatures {
    ARRAY_BUFFER("WEB_MESSAGE_ARRAY_BUFFER");

    public final String featureName;
    static volatile String[] supported;

    WebViewFeatures(String featureName) {
        this.featureName = featureName;
    }

    public boolean isSupported() {
        return Arrays.asList(supportedFeatures()).contains(featureName);
    }

    /** The features the WebView reports, read once; none when it has no support-library glue. */
    static String[] supportedFeatures() {
        // The volatile field is read once. Two threads arriving before it is set may each do the
        // lookup and each store their result.
        String[] features = supported;
        if (features != null) return features;
        try {
            Class<?> glue = Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, WebView.getWebViewClassLoader());
            InvocationHandler handler = (InvocationHandler) glue.getDeclaredMethod("createWebViewProviderFactory").invoke(null);
            features = ((WebViewProviderFactoryBoundaryInterface) BoundaryCasts.castTo(WebViewProviderFactoryBoundaryInterface.class, handler)).getSupportedFeatures();
        } catch (Throwable t) {
            Log.w("WebViewFeatures", "No WebView support library glue", t);
            features = new String[0];
        }
        supported = features;
        return features;
    }
}
