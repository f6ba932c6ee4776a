package unnamed;

/**
 * Stand-in for the mobile ads SDK's core singleton (no ads SDK in this build): its cookie store and
 * the starter of its web view (FolderCreateTask kinds 15 and 19).
 */
public final class SdkCore {
    public static final SdkCore instance = new SdkCore();
    public final CookieStore cookieStore = new CookieStore();
    public final WebViewStarter webViewStarter = new WebViewStarter();
}
