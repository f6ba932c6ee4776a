package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.LinearLayout;

import com.mh.xiaomilauncher.activity.ThemesNewActivity;
import com.mh.xiaomilauncher.model.CategoriesResponse;
import com.roshan.apps.neon.R;

public final class ThemesActivityCallbacks implements ActivityResultCallback, CategoriesLoadListener, ActivityResultListener {
    public final ThemesNewActivity activity;

    public ThemesActivityCallbacks(final ThemesNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(final ResultException ex) {
        final int tab = ThemesNewActivity.DEFAULT_TAB;
        Logger2.logError("ThemesNewActivity", ex);
        final ThemesNewActivity activity = this.activity;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            final AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(ContextHelper.wrap(activity));
            ((DialogParams) alertDialogBuilder.params).title = activity.context.getString(R.string.connection_error);
            ((DialogParams) alertDialogBuilder.params).message = activity.context.getString(R.string.unable_to_load_content);
            ((DialogParams) alertDialogBuilder.params).cancelable = false;
            alertDialogBuilder.setPositiveButton(activity.context.getString(R.string.update), new ActivityClickListener(activity, (byte) 2));
            alertDialogBuilder.setNegativeButton(activity.context.getString(R.string.cancel), new ClickHandler2((byte) 6));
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
            prefs.edit().putString("categories_data", jsonResponse).apply();
            final CategoriesResponse response = (CategoriesResponse) new JsonParser2((byte) 2).fromJson(jsonResponse, new TypeRef<>(CategoriesResponse.class));
            if (response != null && response.success && response.data != null) {
                activity.fillCategories(response.data);
            }
        } catch (Exception ex) {
            Logger2.logError("ThemesNewActivity", ex);
        }
    }

    @Override
    public void onActivityResult(final Object obj) {
        final ActivityResultData activityResult = (ActivityResultData) obj;
        final int tab = ThemesNewActivity.DEFAULT_TAB;
        if (activityResult.resultCode == -1) {
            final Intent data = activityResult.data;
            if (data != null) {
                if (data.getBooleanExtra("isApplyDefaultTheme", false)) {
                    final Intent resultIntent = new Intent();
                    resultIntent.putExtra("isApplyDefaultTheme", true);
                    final ThemesNewActivity activity = this.activity;
                    activity.setResult(-1, resultIntent);
                    final LinearLayout root = (LinearLayout) activity.binding.root;
                    FileUtils.circularRevealView(activity.context, root, activity.initialX, activity.initialY);
                }
            }
        }
    }
}
