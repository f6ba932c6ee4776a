/*
 * Holds an app context and a MarketObj together with a mutable isInstalled flag; the flag starts
 * false, and nothing here updates it.
 */
package unnamed;

import android.content.Context;

import com.mh.xiaomilauncher.model.firebase.MarketObj;

/**
 * Whether the control-center app listed in targetPackage (the market list of apps) is installed,
 * as last checked after an activity result.
 */
public final class PostStatus5 {
    public final Context appContext;
    public final MarketObj targetPackage;
    public boolean isInstalled;

    public PostStatus5(Context appContext, MarketObj targetPackage) {
        this.appContext = appContext;
        this.targetPackage = targetPackage;
    }
}
