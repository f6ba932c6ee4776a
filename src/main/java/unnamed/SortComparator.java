/*
 * Orders FileListEntry items by name, modification time or size. The sort field, direction and
 * directories-first flag are read once from the default shared preferences at construction.
 * Directories can be placed before files; the chosen field then decides, and the direction sign
 * flips that comparison.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.mh.xiaomilauncher.model.FileListEntry;

import java.util.Comparator;

public final class SortComparator implements Comparator {
   public final int sortDirection;
   public final int sortField;
   public boolean showDirsFirst = false;

   public SortComparator(Activity activity) {
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
      // Defaults to true when the preference is absent.
      this.showDirsFirst = preferences.getBoolean("showDirsFirst", true);
      String field = PreferenceManager.getDefaultSharedPreferences(activity).getString("sort.field", "name");
      byte fieldId;
      if("name".equalsIgnoreCase(field)) {
         fieldId = 1;
      } else if("mtime".equalsIgnoreCase(field)) {
         fieldId = 2;
      } else if("size".equalsIgnoreCase(field)) {
         fieldId = 3;
      } else {
         // Unknown field values fall back to the same id as "name".
         fieldId = 1;
      }

      this.sortField = fieldId;
      String direction = PreferenceManager.getDefaultSharedPreferences(activity).getString("sort.dir", "asc");
      int directionSign;
      if("asc".equalsIgnoreCase(direction)) {
         directionSign = 1;
      } else {
         // Any value other than "asc", ignoring case, sorts descending.
         directionSign = -1;
      }

      this.sortDirection = directionSign;
   }

   @Override
   public final int compare(Object first, Object second) {
      FileListEntry entry = (FileListEntry)first;
      FileListEntry other = (FileListEntry)second;
      if(this.showDirsFirst) {
         boolean isDirectory = entry.isDirectory();
         if(isDirectory != other.isDirectory()) {
            // Directories-first is applied before and apart from sortDirection, so it still holds
            // in descending order.
            if(isDirectory) {
               return -1;
            }

            return 1;
         }
      }

      // Branch 0 compares names, 1 modification times and 2 sizes; any other value treats the
      // entries as equal.
      int fieldIndex = StringUtil.ordinalOf(this.sortField);
      int result;
      if(fieldIndex != 0) {
         if(fieldIndex != 1) {
            if(fieldIndex != 2) {
               return 0;
            } else {
               result = Long.valueOf(entry.getSize()).compareTo(Long.valueOf(other.getSize()));
               return result * this.sortDirection;
            }
         } else {
            // A missing modification time counts as 0, so such entries sort as oldest in ascending
            // order.
            long entryTime = entry.getLastModified() != null ? entry.getLastModified().getTime() : 0L;
            long otherTime = other.getLastModified() != null ? other.getLastModified().getTime() : 0L;
            result = Long.compare(entryTime, otherTime);
            return result * this.sortDirection;
         }
      } else {
         // String.valueOf turns a null name into the text "null" instead of throwing, and the
         // comparison ignores case.
         result = String.valueOf(entry.getName()).compareToIgnoreCase(String.valueOf(other.getName()));
         return result * this.sortDirection;
      }
   }
}
