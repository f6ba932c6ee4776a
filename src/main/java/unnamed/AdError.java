/*
 * Immutable value of code, message and domain, fixed at construction.
 */
package unnamed;

import android.os.Bundle;

/**
 * An ad load error: its code, message and the domain (the SDK or adapter) that raised it.
 */
public class AdError {
    public final int code;
    public final String message;
    public final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /** The error as the info bundle a MediationCallback.reportError takes. */
    public Object toInfo() {
        // A new Bundle each call, with the three fields under the keys "code", "message" and
        // "domain", returned typed as Object.
        Bundle info = new Bundle();
        info.putInt("code", this.code);
        info.putString("message", this.message);
        info.putString("domain", this.domain);
        return info;
    }
}
