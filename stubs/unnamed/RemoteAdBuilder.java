package unnamed;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK's builder of a remote ad (no ads SDK in this build): with no
 * remote ads service to bind, build gives null, so nothing is loaded (JsonParser2.initRemoteAd).
 */
public final class RemoteAdBuilder {
    public final ReportEvent reporter;
    public final Context context;
    public final ServiceHelper helper;
    public final String adUnitId;
    public final SessionState session;

    public RemoteAdBuilder(ReportEvent reporter, Context context, ServiceHelper helper, String adUnitId, SessionState session) {
        this.reporter = reporter;
        this.context = context;
        this.helper = helper;
        this.adUnitId = adUnitId;
        this.session = session;
    }

    public Object build(Context context, boolean preload) {
        return null;
    }
}
