/*
 * Serves as the Volley success listener, the Volley error listener and the activity-result
 * callback for ThemesNewActivity, all acting on the one activity passed in. A successful
 * categories response is cached in shared preferences, parsed with Gson and handed to the
 * activity. A failed request shows a dialog with update and cancel buttons. A returned result
 * asking to apply the default theme is passed on as this activity's own result, and then a
 * circular reveal runs from the activity's stored start point.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ContextThemeWrapper;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.mh.xiaomilauncher.activity.ThemesNewActivity;
import com.mh.xiaomilauncher.model.CategoriesResponse;
import com.roshan.apps.neon.R;

public final class ThemesActivityCallbacks implements ActivityResultCallback, Response.Listener, Response.ErrorListener {
    public final ThemesNewActivity activity;

    public ThemesActivityCallbacks(final ThemesNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final VolleyError ex) {
        final int tab = ThemesNewActivity.DEFAULT_TAB;
        Logger2.logError("ThemesNewActivity", ex);
        final ThemesNewActivity activity = this.activity;
        // The dialog is shown only while the activity is alive, because showing a window on a
        // finishing or destroyed activity fails.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            final AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(new ContextThemeWrapper(activity, R.style.MaterialDialogTheme));
            ((DialogParams) alertDialogBuilder.params).title = activity.getString(R.string.connection_error);
            ((DialogParams) alertDialogBuilder.params).message = activity.getString(R.string.unable_to_load_content);
            ((DialogParams) alertDialogBuilder.params).cancelable = false;
            alertDialogBuilder.setPositiveButton(activity.getString(R.string.update), new ActivityClickListener(activity, (byte) 2));
            alertDialogBuilder.setNegativeButton(activity.getString(R.string.cancel), new ClickHandler2((byte) 6));
            alertDialogBuilder.show();
        }
    }

    @Override
    public void onResponse(final Object obj) {
        final ThemesNewActivity activity = this.activity;
        final String jsonResponse = (String) obj;
        final int tab = ThemesNewActivity.DEFAULT_TAB;
        try {
            final SharedPreferences prefs = activity.getSharedPreferences("categories_prefs", 0);
            // The raw JSON is saved before parsing, so it is stored even when Gson throws or the
            // response reports no success.
            prefs.edit().putString("categories_data", jsonResponse).apply();
            final CategoriesResponse response = new Gson().fromJson(jsonResponse, CategoriesResponse.class);
            // Categories are filled only when the parsed object exists, success is true and data
            // is non-null. Otherwise nothing changes on screen.
            if (response != null && response.success && response.data != null) {
                activity.fillCategories(response.data);
            }
        } catch (Exception ex) {
            Logger2.logError("ThemesNewActivity", ex);
        }
    }

    @Override
    public void onActivityResult(final Object obj) {
        final ActivityResult activityResult = (ActivityResult) obj;
        final int tab = ThemesNewActivity.DEFAULT_TAB;
        // -1 is Activity.RESULT_OK. Any other result code, missing data or a false flag leaves the
        // activity untouched.
        if (activityResult.getResultCode() == -1) {
            final Intent data = activityResult.getData();
            if (data != null) {
                if (data.getBooleanExtra("isApplyDefaultTheme", false)) {
                    final Intent resultIntent = new Intent();
                    resultIntent.putExtra("isApplyDefaultTheme", true);
                    final ThemesNewActivity activity = this.activity;
                    // The flag is re-sent in a new intent so that this activity's own caller
                    // receives it too.
                    activity.setResult(-1, resultIntent);
                    final LinearLayout root = (LinearLayout) activity.binding.root;
                    FileUtils.circularRevealView(activity, root, activity.initialX, activity.initialY);
                }
            }
        }
    }
}
