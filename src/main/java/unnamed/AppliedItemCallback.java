/*
 * Connects the profile page's applied-theme list to the theme detail screen and back again.
 * openTheme serialises the tapped theme to JSON with Gson and starts the detail screen through the
 * fragment's pickerLauncher, passing the list position as well. onActivityResult reacts to the
 * returned result by selecting the current tab again, which lists the items afresh.
 */
package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.gson.Gson;
import com.mh.xiaomilauncher.activity.ThemeDetailActivity;
import com.mh.xiaomilauncher.model.ThemeItem;

/**
 * Applied themes of the profile page: a tapped theme opens its detail screen, and when that
 * screen comes back with a result the page lists the applied items again.
 */
public final class AppliedItemCallback implements ThemeClickListener, ActivityResultCallback<ActivityResult> {
    public final ThemeFragment fragment;

    public AppliedItemCallback(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void openTheme(ThemeItem themeItem, int position) {
        Intent intent = new Intent(fragment.hostContext, ThemeDetailActivity.class);
        intent.putExtra("item_json", new Gson().toJson(themeItem));
        intent.putExtra("position", position);
        fragment.pickerLauncher.launch(intent);
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // -1 is RESULT_OK: the theme may have been applied or updated.
        if (result.getResultCode() == -1 && fragment.getView() != null) {
            // The view is checked first because the result can arrive after the fragment's view is
            // gone; selecting the same tab again reloads its list.
            fragment.selectTab(fragment.selectedTab);
        }
    }
}
