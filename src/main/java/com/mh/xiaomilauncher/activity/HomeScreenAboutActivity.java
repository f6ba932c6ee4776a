/*
 * Shows the launcher's name and version and wires three buttons through AboutClickListener kinds
 * 0, 1 and 2. openAppStorePage opens the store listing for the given activity's package.
 */
package com.mh.xiaomilauncher.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.roshan.apps.neon.R;

import unnamed.AboutClickListener;
import unnamed.BaseActivity;

/**
 * About the launcher: its name and version, the system's app details page and its store page
 * (AboutClickListener 0 back, 1 app details, 2 store page).
 */
public class HomeScreenAboutActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen_about);
        // Stays empty if the package lookup fails, and a null versionName is shown as nothing, so
        // the label always has text.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.app_name) + " " + (version != null ? version : ""));
        findViewById(R.id.about_back).setOnClickListener(new AboutClickListener(this, (byte) 0));
        findViewById(R.id.about_app_details).setOnClickListener(new AboutClickListener(this, (byte) 1));
        findViewById(R.id.about_store_page).setOnClickListener(new AboutClickListener(this, (byte) 2));
    }

    /** The launcher's page in the store app, or on the store's web site where no store app is. */
    public static void openAppStorePage(Activity activity) {
        String pkg = activity.getPackageName();
        try {
            // When no app handles market links, startActivity throws; the catch then opens the
            // same listing through the web URL.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (Exception e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }
}
