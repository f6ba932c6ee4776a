/*
 * Bridges one WebView's page events to one wallpaper view by writing the view's public fields
 * directly; nothing is kept between calls except the view reference.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import desktop.CustomViews.ThreeDWallpaperView;

/**
 * Follows the 3D wallpaper page: once it has loaded, the model counts as loaded, the loading bar
 * goes and the camera is set from the current tilt.
 */
public final class ModelWebViewClient extends WebViewClient {
    public final ThreeDWallpaperView view;
    public final byte kind;

    public ModelWebViewClient(ThreeDWallpaperView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        ThreeDWallpaperView view = this.view;
        // Set first, so anything updateCameraOrbit reads from the view already sees the model as
        // loaded.
        view.modelLoaded = true;
        // The view may have no loading bar, so it is hidden only when one exists.
        if (view.loadingBar != null) {
            view.loadingBar.setVisibility(View.GONE);
        }
        view.updateCameraOrbit();
    }
}
