/*
 * Lets the user choose a grid size for the home screen, the app drawer or a folder, using the grid
 * type passed by createIntent. onCreate reads the current size, builds the option list with
 * buildSizes, adds one tappable text per option and calls select, which updates the highlight and
 * the GridPreviewView. A single-thread executor runs loadPreviewContent to read the wallpaper and
 * up to 48 app icons, posting each result back to the UI thread; onDestroy shuts the executor
 * down. The three buttons use GridPickerClickListener kinds 0, 1 and 2.
 */
package com.mh.xiaomilauncher.activity;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.xiaomilauncher.settings.GridPreviewView;
import com.roshan.apps.neon.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BaseActivity;
import unnamed.CellSize;
import unnamed.ColorUtils;
import unnamed.DispatchRunnable5;
import unnamed.GridPickerBinding;
import unnamed.GridPickerClickListener;
import unnamed.SwitchRunnable;

/**
 * Picks the size of a grid (type 0 home, 1 app drawer, 2 folder) from a row of options over a
 * live preview; GridPickerClickListener saves the choice and returns which axes changed.
 */
public class GridPickerActivity extends BaseActivity {
    /**
     * The grid type used when the intent has no grid_type extra: the home grid.
     */
    public static final int DEFAULT_KIND = 0;
    public static final String EXTRA_GRID_TYPE = "grid_type";
    /** How many apps the preview shows at most. */
    public static final int PREVIEW_APPS = 48;

    public GridPickerBinding binding;
    public int gridType;
    /** Each entry is {columns, rows}. */
    public int[][] gridSizes;
    /**
     * Index of the highlighted option, valid in both gridSizes and optionViews.
     */
    public int selectedIndex;
    /**
     * Holds one view per gridSizes entry in the same order, so an option's index works for both
     * lists.
     */
    public final ArrayList<TextView> optionViews = new ArrayList<>();
    public ExecutorService executor;

    public static Intent createIntent(Context context, int gridType) {
        return new Intent(context, GridPickerActivity.class).putExtra(EXTRA_GRID_TYPE, gridType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gridType = getIntent().getIntExtra(EXTRA_GRID_TYPE, DEFAULT_KIND);
        binding = GridPickerBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        // The saved size as {columns, rows}; buildSizes makes sure it is one of the options.
        int[] current = ColorUtils.getGridSize(this, gridType);
        gridSizes = buildSizes(current);
        selectedIndex = 0;
        for (int i = 0; i < gridSizes.length; i++) {
            // For the app drawer only columns are compared, since every drawer option carries the
            // current row count.
            if (gridSizes[i][0] == current[0] && (gridType == 1 || gridSizes[i][1] == current[1])) {
                selectedIndex = i;
                break;
            }
        }

        ((TextView) binding.title).setText(gridType == 0 ? R.string.grid_size
                : gridType == 1 ? R.string.app_grid_view : R.string.folder_grid);
        GridPreviewView preview = (GridPreviewView) binding.preview;
        preview.mode = gridType == 0 ? GridPreviewView.MODE_HOME_APPS
                : gridType == 1 ? GridPreviewView.MODE_APP_DRAWER : GridPreviewView.MODE_FOLDER;
        // The preview lays the launcher screen out at the display's size, then scales it down.
        preview.contentWidth = getResources().getDisplayMetrics().widthPixels;
        preview.contentHeight = getResources().getDisplayMetrics().heightPixels;

        LinearLayout options = (LinearLayout) binding.options;
        float density = getResources().getDisplayMetrics().density;
        // 12 dp in pixels, rounded. Options get twice this on each side and half of it as a gap
        // after them.
        int pad = Math.round(12 * density);
        for (int i = 0; i < gridSizes.length; i++) {
            TextView option = new TextView(this);
            option.setText(gridType == 1 ? getString(R.string.grid_option_columns, gridSizes[i][0])
                    : getString(R.string.grid_option, gridSizes[i][0], gridSizes[i][1]));
            option.setGravity(Gravity.CENTER);
            option.setPadding(pad * 2, pad, pad * 2, pad);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMarginEnd(pad / 2);
            // A final copy of i for the click lambda, since a lambda cannot capture the changing
            // loop variable.
            final int index = i;
            option.setOnClickListener(v -> select(index));
            options.addView(option, lp);
            optionViews.add(option);
        }
        // Called only after all options exist, because select walks optionViews and indexes into
        // it.
        select(selectedIndex);

        binding.cancel.setOnClickListener(new GridPickerClickListener(this, (byte) 0));
        binding.back.setOnClickListener(new GridPickerClickListener(this, (byte) 1));
        binding.apply.setOnClickListener(new GridPickerClickListener(this, (byte) 2));

        // One worker thread, so preview loading runs off the UI thread and in order.
        executor = Executors.newSingleThreadExecutor();
        executor.execute(this::loadPreviewContent);
    }

    @Override
    protected void onDestroy() {
        if (executor != null) {
            // shutdownNow interrupts the loader, and the icon loop checks the interrupt flag so it
            // stops early.
            executor.shutdownNow();
        }
        super.onDestroy();
    }

    /** The options offered for this grid type; the current size is always among them. */
    public final int[][] buildSizes(int[] current) {
        ArrayList<int[]> sizes = new ArrayList<>();
        if (gridType == 0) {
            // Uses the shorter display side, so the fitted count is the same in either
            // orientation.
            int shortSide = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
            int fit = CellSize.fitColumns(this, shortSide);
            // Columns span from one below to one above the fitted count, never under 3, each
            // paired with 5 to 7 rows. With a fit of 5 that is 4 to 6 columns, giving nine
            // options; with a fit of 3 the low end stays at 3, giving six.
            for (int columns = Math.max(3, fit - 1); columns <= fit + 1; columns++) {
                for (int rows = 5; rows <= 7; rows++) {
                    sizes.add(new int[]{columns, rows});
                }
            }
        } else if (gridType == 1) {
            // Drawer options vary the columns from 3 to 6 and keep the current rows.
            for (int columns = 3; columns <= 6; columns++) {
                sizes.add(new int[]{columns, current[1]});
            }
        } else {
            sizes.add(new int[]{3, 3});
            sizes.add(new int[]{3, 4});
            sizes.add(new int[]{4, 4});
            sizes.add(new int[]{4, 5});
        }
        boolean found = false;
        for (int[] size : sizes) {
            if (size[0] == current[0] && (gridType == 1 || size[1] == current[1])) {
                found = true;
                break;
            }
        }
        // A saved size outside the list, such as a home grid of 8 x 4, is put first, so the
        // current choice is always offered and can be kept.
        if (!found) {
            sizes.add(0, new int[]{current[0], current[1]});
        }
        return sizes.toArray(new int[0][]);
    }

    /** Marks option index as chosen, shows it in the preview and scrolls it into the middle. */
    public final void select(int index) {
        // Updates the highlight on every option, then pushes the chosen columns and rows into the
        // preview before redrawing it.
        selectedIndex = index;
        for (int i = 0; i < optionViews.size(); i++) {
            optionViews.get(i).setBackgroundResource(i == index ? R.drawable.grid_option_selected : R.drawable.grid_option_bg);
        }
        GridPreviewView preview = (GridPreviewView) binding.preview;
        preview.columns = gridSizes[index][0];
        preview.rows = gridSizes[index][1];
        preview.refreshLayout();
        preview.invalidate();
        View option = optionViews.get(index);
        // Posted, so SwitchRunnable kind 22 runs on a later UI-thread turn, after the option has
        // been laid out.
        option.post(new SwitchRunnable(this, option, (byte) 22));
    }

    /** Runs on the executor: the wallpaper and the launchable apps for the preview. */
    public final void loadPreviewContent() {
        // Stays null when there is no wallpaper drawable or reading it fails; it is posted either
        // way, null included.
        Bitmap wallpaper = null;
        try {
            Drawable drawable = WallpaperManager.getInstance(this).getDrawable();
            if (drawable != null) {
                wallpaper = toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
        } catch (Exception e) {
            // Reading the wallpaper may need a permission the app lacks; the preview then keeps
            // its gradient.
            Log.w("GridPickerActivity", "No wallpaper for the preview", e);
        }
        // SwitchRunnable kind 23 hands the wallpaper to the UI before the slower icon loading
        // starts.
        runOnUiThread(new SwitchRunnable(this, wallpaper, (byte) 23));

        PackageManager pm = getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Copied into a new list so it can be sorted by label.
        List<ResolveInfo> apps = new ArrayList<>(pm.queryIntentActivities(launcher, 0));
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
        int iconSize = Math.round(48 * getResources().getDisplayMetrics().density);
        ArrayList<Bitmap> icons = new ArrayList<>();
        ArrayList<CharSequence> labels = new ArrayList<>();
        for (ResolveInfo app : apps) {
            // Stops at PREVIEW_APPS icons, or as soon as shutdownNow has interrupted this thread.
            if (icons.size() >= PREVIEW_APPS || Thread.currentThread().isInterrupted()) break;
            icons.add(toBitmap(app.loadIcon(pm), iconSize, iconSize));
            labels.add(app.loadLabel(pm));
        }
        // icons and labels are filled together, so entry i of each belongs to the same app.
        // DispatchRunnable5 kind 11 hands both to the UI thread.
        runOnUiThread(new DispatchRunnable5(this, icons, labels, (byte) 11));
    }

    public static Bitmap toBitmap(Drawable drawable, int width, int height) {
        // Each size is at least 1, because an intrinsic size can be -1, as for a plain colour
        // drawable, and createBitmap rejects sizes below 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds cover the whole bitmap, so the drawable is scaled to fill it.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
