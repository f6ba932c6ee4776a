/*
 * Runs one of several theme-detail steps on the activity, chosen by taskId. Ids 0 to 2 hide the
 * preview spinner, 3 applies the icon pack, and 4 and 5 end a failed icon-pack apply with a toast.
 * Id 6 finishes a successful theme apply, 7 posts a download event to a server and 8 updates the
 * shown download count. Any other id starts the theme download, and id 7 schedules id 8 on the UI
 * thread only after a 200 or 201 reply.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.mh.xiaomilauncher.activity.ThemeDetailActivity;
import com.mh.xiaomilauncher.model.ThemeItem;
import com.roshan.apps.neon.R;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class ThemeDetailRunnable implements Runnable {
    public final byte taskId;
    public final ThemeDetailActivity activity;

    public ThemeDetailRunnable(ThemeDetailActivity activity, byte taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ThemeDetailActivity activity = this.activity;
        switch (this.taskId) {
            case 0:
                activity.previewLoadingIndicator.setVisibility(View.GONE);
                return;
            case 1:
                activity.previewLoadingIndicator.setVisibility(View.GONE);
                return;
            case 2:
                activity.previewLoadingIndicator.setVisibility(View.GONE);
                return;
            case 3:
                activity.applyIconPack();
                return;
            case 4:
                // Clearing isBusy, hiding progress and re-enabling the apply button let the user
                // press apply again.
                activity.isBusy = false;
                activity.progressIndicator.setVisibility(View.GONE);
                activity.applyButton.setEnabled(true);
                ToastUtil.makeText(activity.activityContext, R.string.failed_to_extract_icon_pack, 0).show();
                return;
            case 5:
                activity.isBusy = false;
                activity.progressIndicator.setVisibility(View.GONE);
                activity.applyButton.setEnabled(true);
                ToastUtil.makeText(activity.activityContext, R.string.no_icons_in_appfilter, 0).show();
                return;
            case 6:
                // The stored check-in unlock id is removed only when it names this theme. A
                // different or empty stored id is left alone.
                if (activity.themeItem != null && activity.themeItem.id != null) {
                    String unlockedThemeId = activity.themeItem.id;
                    SharedPreferences preferences = AppPrefs.getAppPreferences(activity.activityContext.getApplicationContext());
                    String lastUnlockedId = preferences != null ? preferences.getString("checkin_theme_unlocked_id", "") : "";
                    if (unlockedThemeId.equals(lastUnlockedId)) {
                        preferences = AppPrefs.getAppPreferences(activity.activityContext.getApplicationContext());
                        if (preferences != null) {
                            preferences.edit().remove("checkin_theme_unlocked_id").apply();
                        }
                    }
                }
                // The applied theme is logged and saved before the busy state is cleared and the
                // activity finishes.
                Analytics.logEvent(activity.activityContext, "Theme", activity.themeItem.id);
                FileUtils.saveAppliedItem(activity.activityContext, "Theme", activity.themeItem);
                activity.isBusy = false;
                activity.progressIndicator.setVisibility(View.GONE);
                activity.applyButton.setEnabled(true);
                activity.setResultData();
                ToastUtil.makeText(activity.activityContext, R.string.theme_applied, 1).show();
                SettingsUtils.applyParallax(activity.activityContext, false, null, null, null, 0.0F, 0.0F, 0.0F);
                SettingsUtils.applyWallpaper(activity.activityContext, null, false);
                SettingsUtils.apply3dWallpaper(activity.activityContext, false, null, null, 0.0F, 1.0F, false, 0, 0);
                // finish runs last, after setResultData and the settings calls.
                activity.finish();
                return;
            case 7:
                try {
                    URL url = new URL("https://api.catalog.example/theme-download");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.setDoOutput(true);
                    // JSONObject.quote escapes the id and wraps it in quotes, so id abc gives
                    // {"theme_id":"abc"}, and a null id becomes the string "null".
                    final String jsonBody = "{\"theme_id\":" + JSONObject.quote(String.valueOf(activity.themeItem.id)) + "}";
                    // The body stream is closed before getResponseCode reads the reply status.
                    try (OutputStream os = conn.getOutputStream()) {
                        byte[] input = jsonBody.getBytes(StandardCharsets.UTF_8);
                        os.write(input, 0, input.length);
                    }
                    int responseCode = conn.getResponseCode();
                    // Any other status, such as 404, leaves the shown count unchanged.
                    if (responseCode == 200 || responseCode == 201) {
                        Runnable updateStatsRunnable = new ThemeDetailRunnable(activity, (byte) 8);
                        activity.runOnUiThread(updateStatsRunnable);
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    // Any failure, including a network error, is logged, and no count update is
                    // scheduled.
                    Logger2.logError("ThemeDetailActivity", e);
                }
                return;
            case 8:
                ThemeItem themeItem = activity.themeItem;
                // The count is raised locally by one; the reply body is never read.
                themeItem.downloadCount++;
                Object[] objArr = new Object[2];
                // stats_format receives the formatted icon-pack size first and the new count
                // second.
                objArr[0] = FileUtils.formatFileSize(activity.themeItem.iconPack.iconPackSize);
                objArr[1] = String.valueOf(activity.themeItem.downloadCount);
                activity.statsView.setText(activity.getString(R.string.stats_format, objArr));
                // setResultData runs again after the count changes.
                activity.setResultData();
                return;
            default:
                activity.startThemeDownload();
                return;
        }
    }
}
