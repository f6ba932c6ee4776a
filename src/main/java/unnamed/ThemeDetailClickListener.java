/*
 * Handles clicks on the theme detail screen, with the byte variant choosing one action on the
 * stored ThemeDetailActivity. Variant 0 goes back or exits, 1 shows a sharing toast, 2 applies a
 * theme from a zip file, and every other value runs the apply flow. That flow first checks whether
 * a paid theme is unlocked, offering an unlock dialog or popup when it is not. Otherwise it asks
 * for confirmation in a dialog before applying.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.ThemeDetailActivity;
import com.mh.xiaomilauncher.model.ThemeItem;
import com.roshan.apps.neon.R;

import java.io.File;

/**
 * Click handlers for ThemeDetailActivity, chosen by variant.
 */
public final class ThemeDetailClickListener implements View.OnClickListener {
    public final byte variant;
    public final ThemeDetailActivity activity;

    public ThemeDetailClickListener(ThemeDetailActivity themeDetailActivity, byte b10) {
        this.variant = b10;
        this.activity = themeDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b10 = this.variant;
        boolean unlocked = false;
        ThemeDetailActivity themeDetailActivity = this.activity;
        switch (b10) {
            case 0:
                int closeFlags = ThemeDetailActivity.DEFAULT_FLAGS;
                themeDetailActivity.handleBackOrExit();
                return;
            case 1:
                int shareFlags = ThemeDetailActivity.DEFAULT_FLAGS;
                ToastUtil.makeText(themeDetailActivity.activityContext, R.string.sharing_theme, 0).show();
                return;
            case 2:
                int downloadFlags = ThemeDetailActivity.DEFAULT_FLAGS;
                // The file is the icon pack id plus ".zip" inside the theme_packs external files
                // directory; an id of abc gives theme_packs/abc.zip.
                themeDetailActivity.applyTheme(
                        new File(
                                themeDetailActivity.getExternalFilesDir("theme_packs"),
                                StringUtil.concat(
                                        new StringBuilder(),
                                        themeDetailActivity.themeItem.iconPack.id,
                                        ".zip")));
                return;
            default:
                int applyFlags = ThemeDetailActivity.DEFAULT_FLAGS;
                // The unlock gate runs only for paid themes while billing is ready and ads are not
                // removed; otherwise the code goes straight to the confirmation dialog.
                if (themeDetailActivity.themeItem.isPaid
                        && SettingsUtils.isBillingReady(themeDetailActivity.activityContext)
                        && !MainActivity.adsRemoved) {
                    Context context = themeDetailActivity.activityContext;
                    String themeId = themeDetailActivity.themeItem.id;
                    // A null or empty theme id skips the check-in test, leaving unlocked false.
                    if (themeId != null && !themeId.isEmpty()) {
                        SharedPreferences appPreferences =
                                AppPrefs.getAppPreferences(context.getApplicationContext());
                        // Missing preferences read as an empty string, which never matches a
                        // non-empty id, so this check treats the theme as locked.
                        String unlockedThemeId =
                                appPreferences != null
                                        ? appPreferences.getString(
                                                "checkin_theme_unlocked_id", "")
                                        : "";
                        unlocked = themeId.equals(unlockedThemeId);
                    }
                    // A theme unlocked by check-in or through Analytics.isUnlocked falls through
                    // to the confirmation dialog.
                    if (!unlocked
                            && !Analytics.isUnlocked(
                                    themeDetailActivity.activityContext,
                                    "Theme",
                                    themeDetailActivity.themeItem.id)) {
                        // When ads unlock is available the unlock dialog is shown; otherwise a
                        // PopupDismisser is shown with a ThemeDetailRunnable of variant 9. Either
                        // way the click ends here without applying the theme.
                        if (SettingsUtils.isAdsUnlockAvailable(themeDetailActivity.activityContext)) {
                            themeDetailActivity.showUnlockDialog(null, true);
                            return;
                        }
                        ThemeItem item = themeDetailActivity.themeItem;
                        new PopupDismisser(
                            themeDetailActivity,
                                "Theme",
                                item.id,
                                item.name,
                                new ThemeDetailRunnable(themeDetailActivity, (byte) 9))
                            .show();
                        return;
                    }
                }
                // The dialog uses MaterialDialogTheme, and its title and message are set directly
                // on the builder's params; the message includes the theme name.
                AlertDialogBuilder builder =
                        new AlertDialogBuilder(
                                new ContextThemeWrapper(themeDetailActivity, R.style.MaterialDialogTheme));
                DialogParams params = (DialogParams) builder.params;
                params.title = themeDetailActivity.activityContext.getString(R.string.apply_theme);
                params.message =
                        themeDetailActivity.activityContext.getString(
                                R.string.confirm_apply_theme_x, themeDetailActivity.themeItem.name);
                // Only the positive button acts, through a ThemeApplyConfirm of variant 1; cancel
                // passes a null listener.
                builder.setPositiveButton(
                        themeDetailActivity.activityContext.getString(R.string.apply),
                        new ThemeApplyConfirm(themeDetailActivity, (byte) 1));
                builder.setNegativeButton(themeDetailActivity.activityContext.getString(R.string.cancel), null);
                builder.create().show();
                return;
        }
    }
}
