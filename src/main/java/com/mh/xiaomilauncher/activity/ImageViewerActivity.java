/*
 * Shows a swipeable gallery of the image files in the folder of the path passed as the
 * "image_path" extra, opening on that image, with actions on the page currently shown. The actions
 * are set as wallpaper, share, show file info and close. onCreate builds the path list and the
 * pager from the same list, so a pager position is always an index into imagePaths, and onClick
 * relies on that. Without the extra, imagePaths and viewPager stay null and only a toast is shown,
 * so every action first checks imagePaths.
 */
package com.mh.xiaomilauncher.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.mh.xiaomilauncher.model.FileListEntry;
import com.roshan.apps.neon.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import unnamed.BaseActivity;
import unnamed.ActivityThemeSetup;
import unnamed.FileUtils;
import unnamed.ImagePagerAdapter;
import unnamed.MaterialProgressDialog;
import unnamed.PageChangeListener;
import unnamed.Prefs;
import unnamed.ToastUtil;
import unnamed.WallpaperApplyCallback;

public class ImageViewerActivity extends BaseActivity implements View.OnClickListener {

    public TextView nameText;
    public static final int INITIAL_INDEX = 0;
    /**
     * Absolute paths of the images in the folder, in the order the pages show them; null until
     * onCreate finds an "image_path" extra.
     */
    public ArrayList imagePaths = null;
    public ViewPager viewPager;
    /**
     * Shown before a wallpaper load starts; cancelling is disabled, so the user cannot dismiss it
     * by hand while the wallpaper is applied.
     */
    public MaterialProgressDialog progressDialog;


    @Override
    @SuppressWarnings("deprecation")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityThemeSetup.apply(this);

        setContentView(R.layout.image_viewer_activity);
        progressDialog = new MaterialProgressDialog(this, false);
        progressDialog.setTitle(getString(R.string.applying_wallpaper));
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.disableCancel();

        Window window = getWindow();
        // setNavigationBarContrastEnforced exists only from API 29, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setNavigationBarContrastEnforced(false);
        }
        FileUtils.applyViewPadding(
                findViewById(android.R.id.content),
                getColor(R.color.dark_gray_text_color),
                true,
                true
        );


        nameText = findViewById(R.id.tv_name);
        Intent intent = getIntent();
        String imagePath = intent.getStringExtra("image_path");
        if (imagePath != null) {
            File current = new File(imagePath);
            nameText.setText(current.getName());
            File colors = new File(imagePath);
            File parentDir = colors.getParentFile();
            // listFiles returns null when the folder cannot be read or is not a directory, which
            // the null check below covers.
            File[] files = parentDir.listFiles();

            imagePaths = new ArrayList<>();
            // Only files that FileUtils.isImageFile accepts are kept, in listFiles order, which is
            // not guaranteed to be sorted.
            if (files != null) for (File file : files) {
                if (FileUtils.isImageFile(file)) {
                    imagePaths.add(file.getAbsolutePath());
                }
            }

            // Stays 0 when the passed path matches no collected absolute path. Example: a folder
            // with a.jpg, b.png and c.jpg, opened on b.png, gives index 1, so the pager starts on
            // the second page.
            int currentIndex = INITIAL_INDEX;
            for (int i = 0; i < imagePaths.size(); i++) {
                String path = (String) imagePaths.get(i);
                if (path.equals(imagePath)) {
                    currentIndex = i;
                }
            }

            viewPager = findViewById(R.id.pager);
            ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(this, imagePaths);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(currentIndex);
            // Keeps one neighbouring page loaded on each side of the current one.
            viewPager.setOffscreenPageLimit(1);
            viewPager.addOnPageChangeListener(new PageChangeListener(this, (byte) 0));
        } else {
            ToastUtil.makeText(this, getString(R.string.something_went_wrong), 1).show();
        }
        // Listeners are attached even when no path was given; each branch of onClick guards
        // against the empty state.
        findViewById(R.id.iv_set_wallpaper).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.iv_about).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.iv_set_wallpaper) {
            try {
                if (imagePaths != null && !imagePaths.isEmpty()) {
                    // The dialog is shown first; Glide then decodes the current page's file as a
                    // Bitmap and hands it to WallpaperApplyCallback. The catch below only covers
                    // errors raised while starting the request.
                    progressDialog.show();
                    RequestBuilder request =
                            Glide.with(this)
                                    .asBitmap()
                                    .load((String) imagePaths.get(
                                            viewPager.getCurrentItem()
                                    ));
                    request.into(
                            new WallpaperApplyCallback(this)
                    );
                }
            } catch (Exception e) {
                ToastUtil.makeText(this, R.string.unable_to_set_wallpaper, 1).show();
            }

        } else if (id == R.id.iv_about) {
            if (imagePaths != null && !imagePaths.isEmpty()) {
                FileListEntry wallpaper = new FileListEntry((String) imagePaths.get(viewPager.getCurrentItem()));
                // Size and modification time are read from disk at click time. File.length gives 0
                // for a missing file.
                wallpaper.setSize(wallpaper.getFile().length());
                wallpaper.setLastModified(new Date(wallpaper.getFile().lastModified()));
                Prefs.showFileInfo(this, wallpaper);
            }
        } else if (id == R.id.iv_share) {
            try {
                if (imagePaths != null && !imagePaths.isEmpty()) {
                    Intent shareIntent = new Intent("android.intent.action.SEND");

                    File image = new File((String) imagePaths.get(viewPager.getCurrentItem()));
                    // The authority must match a FileProvider declared as packageName +
                    // ".fileprovider". getUriForFile throws IllegalArgumentException for a file
                    // outside that provider's roots, which the catch turns into a toast.
                    Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", image);

                    shareIntent.setType("image/*");
                    shareIntent.putExtra("android.intent.extra.STREAM", uri);
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.share_image_using)));

                }
            } catch (IllegalArgumentException e) {
                ToastUtil.makeText(this, R.string.unable_to_share_image, 1).show();
            }
        } else if (id == R.id.iv_close) {
            finish();
        }
    }
}
