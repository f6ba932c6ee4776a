/*
 * One callback object serves MainActivity for several listener interfaces, and kind chooses the
 * behaviour inside each method. It turns window insets into content padding and reacts to billing
 * purchase updates. It handles Volley success and error responses for the purchase API, the remote
 * config, and a JSON payload handed to WidgetAddTask. It also launches voice search, refreshes the
 * home screen or opens the app list, and opens global search after the search bar animation. Every
 * method works on the activity it was built with and keeps no state of its own.
 */
package unnamed;

import desktop.widgets.SearchBarLayout;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.roshan.apps.neon.R;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class MainActivityCallback implements PurchasesUpdateListener, Response.ErrorListener, Response.Listener, OnApplyWindowInsetsListener, Closeable2, SearchCallback, SwellCallback {
    /**
     * Selects the branch inside each callback: insets use 6 or other, errors use 2 or other,
     * responses use 1, 8 or other, and refresh uses 11 or other. startVoiceSearch,
     * onPurchasesUpdated and complete ignore it.
     */
    public final byte kind;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity mainActivity, byte kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        byte kind = this.kind;
        int hiddenBars = 0;
        MainActivity mainActivity = this.activity;
        switch (kind) {
            case 6: {
                WindowInsetsCompat impl = insets;
                boolean z = MainActivity.adsRemoved;
                mainActivity.applySystemUiMode();
                mainActivity.updateNavigationMargins();
                int sdkInt = Build.VERSION.SDK_INT;
                // Applies only on API 30 to 34 with the navigation keys preference shown. Bottom
                // padding is the bottom inset of type 8 minus the bottom inset of type mask 647,
                // floored at 0; for example, 48 and 24 give 24, and 20 and 24 give 0.
                if (sdkInt >= 30 && sdkInt < 35 && "Show Navigation Keys".equals(LauncherPrefs.getNavKeysMode(mainActivity))) {
                    int navBottom = impl.getInsets(8).bottom;
                    mainActivity.setContentPadding(0, 0, Math.max(0, navBottom - impl.getInsets(647).bottom), navBottom > 0);
                }
                // Dispatching through ViewCompat lets the view's own insets handling run first;
                // its result is what this method returns.
                WindowInsetsCompat result = ViewCompat.onApplyWindowInsets(view, insets);
                // Hidden-bar insets are rewritten only when the dispatched result was not consumed.
                if (!result.isConsumed()) {
                    int systemUiVisibility = view.getSystemUiVisibility();
                    // systemUiVisibility bit 2 marks type 2 for zeroing and bit 4 marks type 1.
                    // For example, visibility 6 gives hiddenBars 3, and both types are set to
                    // Insets.NONE.
                    if ((systemUiVisibility & 2) != 0) {
                        hiddenBars = 2;
                    }
                    if ((systemUiVisibility & 4) != 0) {
                        hiddenBars |= 1;
                    }
                    if (hiddenBars != 0) {
                        WindowInsetsCompat.Builder builder;
                        // Every SDK branch builds the same Builder from result.
                        if (sdkInt >= 36) {
                            builder = new WindowInsetsCompat.Builder(result);
                        } else if (sdkInt >= 35) {
                            builder = new WindowInsetsCompat.Builder(result);
                        } else if (sdkInt >= 34) {
                            builder = new WindowInsetsCompat.Builder(result);
                        } else if (sdkInt >= 31) {
                            builder = new WindowInsetsCompat.Builder(result);
                        } else if (sdkInt >= 30) {
                            builder = new WindowInsetsCompat.Builder(result);
                        } else if (sdkInt >= 29) {
                            builder = new WindowInsetsCompat.Builder(result);
                        } else {
                            builder = new WindowInsetsCompat.Builder(result);
                        }
                        Insets none = Insets.NONE;
                        if ((hiddenBars & 2) != 0) {
                            builder.setInsets(2, none);
                        }
                        if ((hiddenBars & 1) != 0) {
                            builder.setInsets(1, none);
                        }
                        result = builder.build();
                    }
                }
                return result;
            }
            default: {
                boolean z = MainActivity.adsRemoved;
                WindowInsetsCompat impl = insets;
                Insets systemBars = impl.getInsets(2);
                int navBottom = impl.getInsets(8).bottom;
                // Left and right padding come from the type 2 insets, and bottom is the larger of
                // type 2's bottom and type 8's bottom. The flag is true only when type 8 has a
                // bottom inset. The insets are returned unchanged.
                mainActivity.setContentPadding(systemBars.left, systemBars.right, Math.max(systemBars.bottom, navBottom), navBottom > 0);
                return insets;
            }
        }
    }

    @Override
    public void onPurchasesUpdated(BillingOutcome billingResponse, List purchases) {
        boolean z = MainActivity.adsRemoved;
        // Only a responseCode of 0 is processed; any other result changes nothing.
        if (billingResponse.responseCode == 0) {
            boolean hasActivePurchase = false;
            MainActivity mainActivity = this.activity;
            Iterator it = purchases.iterator();
            while (it.hasNext()) {
                PurchaseRecord purchase = (PurchaseRecord) it.next();
                // Every premium_monthly purchase in purchase state 1 goes to handlePurchase, so
                // several such purchases are each handled.
                if (purchase.getProducts().contains("premium_monthly") &&
                        purchase.getPurchaseState() == 1) {
                    mainActivity.handlePurchase(purchase, false);
                    hasActivePurchase = true;
                }
            }
            // With no qualifying purchase, a stored isPremiumSubscribed of true is cleared and
            // MainActivityTask kind 2 is posted to the UI thread. If the flag is already false,
            // nothing happens, so the task is not posted again.
            if (!hasActivePurchase && mainActivity.mainActivity.getPreferences(0).getBoolean("isPremiumSubscribed", false)) {
                mainActivity.mainActivity.getPreferences(0).edit().putBoolean("isPremiumSubscribed", false).apply();
                mainActivity.runOnUiThread(new MainActivityTask(mainActivity, (byte) 2));
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError ex) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 2: {
                boolean z = MainActivity.adsRemoved;
                NetworkResponse response = ex.networkResponse;
                // Without a network response the status is -1, and the message falls back to the
                // exception's message, or to Unknown error when that is null.
                int statusCode = response != null ? response.statusCode : -1;
                String errorMessage;
                if (response != null) {
                    try {
                        // The body is decoded as UTF-8; if this fails, the status is kept but the
                        // body text is replaced.
                        String body = new String(response.data, StandardCharsets.UTF_8);
                        errorMessage = "HTTP " + statusCode + ": " + body;
                        Log.e("InAppPurchase", "Purchase API error response body: " + body);
                    } catch (Exception unused) {
                        errorMessage = "HTTP " + statusCode + ": Unable to parse response";
                    }
                } else {
                    errorMessage = ex.getMessage() != null ? ex.getMessage() : "Unknown error";
                }
                Log.e("InAppPurchase", "Purchase API error: " + errorMessage);
                Log.e("InAppPurchase",
                        "Request details - Type: " + mainActivity.pendingLaunchTag + ", ID: " + mainActivity.pendingAction +
                                ", Price: " + mainActivity.purchasePrice + ", Currency: " + mainActivity.currencyCode);
                // clearSelection also runs on the kind 1 success path, so success and error both
                // end the same way.
                mainActivity.clearSelection();
                return;
            }
            default: {
                boolean z = MainActivity.adsRemoved;
                if (ex != null) {
                    NetworkResponse response = ex.networkResponse;
                    // Only a 404 clears the saved wallpaper remote id by saving null; other
                    // errors, and a null error, are ignored.
                    if (response != null && response.statusCode == 404) {
                        WallpaperSettings.saveRemoteId(mainActivity.mainActivity, null);
                    }
                }
                return;
            }
        }
    }

    @Override
    public void startVoiceSearch(Bundle bundle) {
        MainActivity mainActivity = this.activity;
        // First tries an explicit voice search activity by class name. If starting it throws, the
        // code falls back to the platform speech recognizer with request code 44. If that also
        // throws, a not-supported toast is shown.
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setClassName("com.google.android.googlequicksearchbox", "com.google.android.googlequicksearchbox.VoiceSearchActivity");
        try {
            mainActivity.startActivity(intent, bundle);
        } catch (Exception e1) {
            try {
                mainActivity.startActivityForResult(new Intent("android.speech.action.RECOGNIZE_SPEECH"), 44, bundle);
            } catch (Exception e2) {
                ToastUtil.makeText(mainActivity, R.string.feature_not_supported_device,
                        1).show();
            }
        }
    }

    @Override
    public void onResponse(Object obj) {
        MainActivity mainActivity = this.activity;
        String responseBody = (String) obj;
        switch (this.kind) {
            case 1: {
                boolean z = MainActivity.adsRemoved;
                Log.d("InAppPurchase", "Purchase API success: " + responseBody);
                mainActivity.clearSelection();
                return;
            }
            case 8: {
                boolean z = MainActivity.adsRemoved;
                try {
                    JSONObject responseJson = new JSONObject(responseBody);
                    JSONObject jSONObject = null;
                    // The payload must have success set to true and a nested data.data object. For
                    // example, {success:true,data:{data:{...}}} passes the inner object,
                    // serialized again, to WidgetAddTask kind 3 in the background. Anything else
                    // is dropped, and JSON errors are logged.
                    JSONObject data = responseJson.optBoolean("success") ? responseJson.optJSONObject("data") : null;
                    if (data != null) {
                        jSONObject = data.optJSONObject("data");
                    }
                    if (jSONObject != null) {
                        mainActivity.runInBackground(new WidgetAddTask(mainActivity, jSONObject.toString(), (byte) 3));
                    }
                } catch (Exception e) {
                    Logger2.logError("MainActivity", e);
                }
                return;
            }
            default: {
                boolean z = MainActivity.adsRemoved;
                try {
                    Context context = mainActivity.mainActivity;
                    // The fetch time is stored first. The body is then cached in memory, written
                    // by ConfigWriteTask on an executor, and applied. A null body is cached as an
                    // empty string, but applyAppConfig still receives null.
                    long currentTimeMillis = System.currentTimeMillis();
                    AppPrefs.getAppPreferences(context.getApplicationContext()).edit()
                            .putLong("last_config_fetch_time", currentTimeMillis).apply();
                    Context configContext = mainActivity.mainActivity;
                    ConcurrentHashMap cache = ConfigCache.entries;
                    String cachedBody = responseBody != null ? responseBody : "";
                    ConfigCache.entries.put("cached_config_response", cachedBody);
                    Context applicationContext = configContext.getApplicationContext();
                    ExecutorFactory.execute(new ConfigWriteTask(applicationContext, cachedBody, (byte) 1));
                    mainActivity.applyAppConfig(responseBody);
                } catch (Exception e) {
                    Logger2.logError("MainActivity", e);
                }
                return;
            }
        }
    }

    @Override
    public void refresh() {
        byte kind = this.kind;
        MainActivity mainActivity = this.activity;
        switch (kind) {
            case 11: {
                boolean z = MainActivity.adsRemoved;
                DesktopView currentScreen = mainActivity.currentScreen;
                // currentScreen is cast to HomeScreenView when present; the toast is shown even
                // when it is null.
                if (currentScreen != null) {
                    ((HomeScreenView) currentScreen).launchAppList();
                }
                ToastUtil.makeText(mainActivity.mainActivity, R.string.widget_picker_added, 0).show();
                return;
            }
            default: {
                boolean z = MainActivity.adsRemoved;
                mainActivity.refreshHomeScreen();
                return;
            }
        }
    }

    /**
     * Kind 13: the search bar finished swelling: the global search opens, growing out of the bar
     * when there is one (null when the swell could not run).
     */
    @Override
    public void complete(SearchBarLayout swollen) {
        // Example: a 300x80 bar makes the activity scale up from the bar's full 300x80 bounds at
        // its origin.
        Bundle options = swollen == null ? null
                : android.app.ActivityOptions.makeScaleUpAnimation(swollen, 0, 0, swollen.getWidth(), swollen.getHeight()).toBundle();
        // TaskDispatcher kind 20 runs directly on the calling thread rather than being posted.
        new TaskDispatcher(this.activity, options, (byte) 20).run();
    }
}
