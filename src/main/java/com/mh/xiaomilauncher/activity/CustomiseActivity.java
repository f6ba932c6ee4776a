/*
 * Shows the launcher's customising screens as a two-column grid of tiles. CustomiseTileAdapter
 * draws the items and calls applySelection with a tile's key, which opens the matching screen. The
 * grid tile instead starts GridPickerActivity for the home grid through gridSizeLauncher, and
 * ActionHelper kind 3 handles its result. Whether this app is the current home app decides how the
 * tiles are drawn.
 */
package com.mh.xiaomilauncher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.background.WallpapersActivity;
import com.roshan.apps.neon.R;

import unnamed.ActionHelper;
import unnamed.CustomiseTileAdapter;
import unnamed.TileItem;

/**
 * The Customize screen, started from the "Customize" system icon and the edit-mode menu: a grid
 * of tiles, each opening one of the launcher's customising screens.
 */
public class CustomiseActivity extends AppCompatActivity {
    /**
     * Log tag used when a tile key has no matching screen.
     */
    public static final String TAG = "CustomiseActivity";

    // Alpha (0-255) of the four faint rings drawn around each tile, innermost first.
    public static final int[] gridSpans = {90, 60, 36, 16};

    /**
     * Each tile holds an icon, a title string, the key that applySelection switches on, and two
     * colours. A key here must match a case in applySelection, or a tap on that tile only logs a
     * warning.
     */
    public static final TileItem[] items = {
            new TileItem(R.drawable.customize_menu_icon, R.string.themes, "themes", 0xFF7C4DFF, 0xFF6E6A80),
            new TileItem(R.drawable.ic_home_icon, R.string.wallpapers, "wallpapers", 0xFF00B0FF, 0xFF647480),
            new TileItem(R.drawable.ic_app_drawer, R.string.grid_size, "grid", 0xFF00C853, 0xFF64806C),
            new TileItem(R.drawable.appmenu_ic_icon, R.string.home_screen_settings, "home", 0xFFFFAB00, 0xFF807660),
            new TileItem(R.drawable.appmenu_ic_tune, R.string.launcher_settings, "settings", 0xFFFF4081, 0xFF806470),
    };

    // As the settings' grid row: the picker's result becomes the change flags the home applies.
    public final ActivityResultLauncher<Intent> gridSizeLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActionHelper((byte) 3));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customise);
        RecyclerView grid = findViewById(R.id.customise_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 2));
        // Tiles are drawn in their colours while this launcher is the home app, faded otherwise.
        grid.setAdapter(new CustomiseTileAdapter(this, isDefaultHome()));
    }

    /**
     * Resolves the HOME intent as the system would. When no default home app is set, the resolved
     * activity is the system chooser, whose package differs, so this returns true only when this
     * app is the chosen home app.
     */
    public final boolean isDefaultHome() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        android.content.pm.ResolveInfo info = getPackageManager().resolveActivity(home, 0);
        return info != null && info.activityInfo != null && getPackageName().equals(info.activityInfo.packageName);
    }

    /** Opens the screen of the tapped tile, named by its label. */
    public void applySelection(String label) {
        Class<?> target;
        switch (label) {
            case "themes":
                target = ThemesActivity.class;
                break;
            case "wallpapers":
                target = WallpapersActivity.class;
                break;
            case "grid":
                // Type 0 is the home grid. This branch launches for a result instead of starting
                // an activity, and returns at once because there is no target class to start.
                gridSizeLauncher.launch(GridPickerActivity.createIntent(this, 0));
                return;
            case "home":
                target = HomeScreenSettingsActivity.class;
                break;
            case "settings":
                target = LauncherSettingsActivity.class;
                break;
            default:
                Log.w(TAG, "No screen for tile " + label);
                return;
        }
        startActivity(new Intent(this, target));
    }
}
