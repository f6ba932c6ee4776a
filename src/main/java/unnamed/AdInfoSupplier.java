/*
 * Supplies one of five values for an ad request, chosen by the kind byte: an ad format constant, a
 * format name, a request id, or one of two task objects. Every branch reads the request config
 * again from the provider. To get the request id, it reads the response extras JSON and then the
 * server extras JSON, but only when a flag allows it. If neither yields a non-empty value, it uses
 * a random non-negative integer.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdInfoSupplier implements MapHolderBase {

    public final AdConfigProvider source;
    /**
     * Kinds 0 to 3 each select their own branch, and any other value falls through to the default
     * branch.
     */
    public final byte kind;

    public AdInfoSupplier(AdConfigProvider source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object provide() {
        switch (this.kind) {
            case 0:
                // A format code of 3 maps to the rewarded interstitial format, and any other code
                // maps to the reward-based video format.
                return this.source.get().formatInfo.formatCode == 3 ? AdFormat.REWARDED_INTERSTITIAL : AdFormat.REWARD_BASED_VIDEO_AD;
            case 1:
                return this.source.get().formatInfo.formatCode == 3 ? "rewarded_interstitial" : "rewarded";
            case 2:
                AdResponseInfo response = this.source.get().response;
                FlagKey flag = AdFlags.requestIdFlag;
                String string = null;
                // Prefer the request id sent with the response; fall back to a random one.
                if ((Boolean) FlagRegistry.instance.reader.read(flag)) {
                    String str = response.extrasJson;
                    if (!TextUtils.isEmpty(str)) {
                        try {
                            // getString throws a JSONException when the key is missing or the text
                            // is not valid JSON, so the catch leaves string null.
                            string = new JSONObject(str).getString("request_id");
                        } catch (JSONException unused) {
                        }
                        // An empty id is treated as absent, so the server extras still get a try.
                        if (TextUtils.isEmpty(string)) {
                            string = null;
                        }
                    }
                    if (string == null) {
                        ServerExtras extras = response.serverExtras;
                        if (extras != null) {
                            try {
                                string =
                                    new JSONObject(extras.json)
                                        .getString("request_id");
                            } catch (JSONException unused) {
                            }
                            if (TextUtils.isEmpty(string)) {
                                string = null;
                            }
                        }
                    }
                }
                if (string == null) {
                    // Masking with 2147483647 clears the sign bit, so the id is never negative; a
                    // nextInt of -5 becomes 2147483643.
                    string =
                        String.valueOf(AdServices.instance.random.nextInt() & 2147483647);
                }
                Checks.requireNonNull(string);
                return string;
            case 3:
                AdRequestConfig config = this.source.get();
                // The byte argument selects which variant of AdConfigTask is built.
                AdConfigTask configTask = new AdConfigTask(config, (byte) 2);
                return configTask;
            default:
                AdComponent component = AdComponents.shared;
                // The shared component must be set before this branch runs.
                Checks.requireNonNull(component);
                AdRequestConfig config2 = this.source.get();
                AdComponentTask componentTask = new AdComponentTask(component, config2, (byte) 1);
                return componentTask;
        }
    }
}
