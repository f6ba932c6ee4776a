/*
 * Click handler for the grid picker screen: the byte value picks the button role. Values 0 and 1
 * just close the activity. Any other value compares the selected grid size with the stored one for
 * the activity's gridType, writes changed values to app preferences, and reports which axes
 * changed through the activity result before closing.
 */
package unnamed;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;

import com.mh.xiaomilauncher.activity.GridPickerActivity;

public final class GridPickerClickListener implements View.OnClickListener {
    public final GridPickerActivity activity;
    public final byte value;


   public GridPickerClickListener(GridPickerActivity activity, byte value) {
      this.value = value;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      byte value = this.value;
      GridPickerActivity activity = this.activity;
      // Cases 0 and 1 finish without saving anything or setting a result.
      switch(value) {
      case 0:
         activity.finish();
         return;
      case 1:
         activity.finish();
         return;
      default:
         // With no grid sizes available, nothing is saved and the activity just finishes.
         if(activity.gridSizes.length > 0) {
            int gridType = activity.gridType;
            int[] selected = activity.gridSizes[activity.selectedIndex];
            int columns = selected[0];
            int rows = selected[1];
            // Element 0 holds columns and element 1 holds rows, matching the selected entry's
            // layout.
            int[] current = ColorUtils.getGridSize(activity, gridType);
            boolean columnsChanged;
            if(columns != current[0]) {
               columnsChanged = true;
            } else {
               columnsChanged = false;
            }

            boolean rowsChanged;
            if(rows != current[1]) {
               rowsChanged = true;
            } else {
               rowsChanged = false;
            }

            boolean[] changes;
            // With no change, only the folder grid (type 2) writes its size, and only when no
            // folderGridColumns key exists yet, so an unvisited folder setting gets stored once;
            // no result is set.
            if(!columnsChanged && !rowsChanged) {
               if(gridType == 2 && !AppPrefs.getAppPreferences(activity.getApplicationContext()).contains("folderGridColumns")) {
                  AppPrefs.getAppPreferences(activity.getApplicationContext()).edit().putInt("folderGridColumns", columns).putInt("folderGridRows", rows).apply();
               }

               changes = new boolean[]{false, false};
            } else {
               switch(gridType) {
               case 0:
                  DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                  // The smaller screen side is used, so the fitting column count is the same in
                  // portrait and landscape.
                  int fittingColumns = CellSize.fitColumns(activity, Math.min(metrics.widthPixels, metrics.heightPixels));
                  // If the current columns equal the fitting count or one more, and the current
                  // rows exceed that count's default rows, the larger of the current rows and any
                  // stored kept rows is saved; for example, fitting 4, current 5 by 6, default 5
                  // rows and nothing stored gives max(6, 0) = 6.
                  if((current[0] == fittingColumns || current[0] == fittingColumns + 1) && current[1] > ColorUtils.getDefaultGrid(activity, fittingColumns, 0).rows) {
                     int keptRows = Math.max(current[1], AppPrefs.getAppPreferences(activity.getApplicationContext()).getInt("homeGridKeptRows".concat(SettingsUtils.getSizeSuffix(activity, false)), 0));
                     AppPrefs.getAppPreferences(activity.getApplicationContext()).edit().putInt("homeGridKeptRows".concat(SettingsUtils.getSizeSuffix(activity, false)), Math.max(0, keptRows)).apply();
                  }

                  // Columns are written, and a grid refresh is flagged, only when the column count
                  // actually changed.
                  if(columnsChanged) {
                     AppPrefs.getAppPreferences(activity.getApplicationContext()).edit().putInt("gridColumns".concat(SettingsUtils.getSizeSuffix(activity, false)), columns).apply();
                     SettingsUtils.setGridRefreshNeeded(activity, true);
                  }

                  // Home rows are rewritten on every change, even one that touches only columns;
                  // Math.max clamps a negative value to 0.
                  AppPrefs.getAppPreferences(activity.getApplicationContext()).edit().putInt("homeGridRows".concat(SettingsUtils.getSizeSuffix(activity, false)), Math.max(0, rows)).apply();
                  break;
               case 1:
                  // The apps grid stores only columns, yet rowsChanged is still reported in the
                  // result.
                  AppPrefs.getAppPreferences(activity.getApplicationContext()).edit().putInt("appsGridColumns".concat(SettingsUtils.getSizeSuffix(activity, false)), Math.max(0, columns)).apply();
                  break;
               default:
                  // Any other grid type stores both folder values unclamped, under keys without
                  // the size suffix.
                  AppPrefs.getAppPreferences(activity.getApplicationContext()).edit().putInt("folderGridColumns", columns).putInt("folderGridRows", rows).apply();
               }

               changes = new boolean[]{columnsChanged, rowsChanged};
            }

            // The activity result is -1 (Activity.RESULT_OK) with both flags, set only when at
            // least one axis changed.
            if(changes[0] || changes[1]) {
               activity.setResult(-1, (new Intent()).putExtra("isGridColumnsChange", changes[0]).putExtra("isGridRowsChange", changes[1]));
            }
         }

         activity.finish();
         return;
      }
   }
}
