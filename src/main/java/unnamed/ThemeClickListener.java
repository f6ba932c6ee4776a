/*
 * The callback contract that ThemeAdapter uses; position is the adapter position read at tap time.
 */
package unnamed;

import com.mh.xiaomilauncher.model.ThemeItem;

/**
 * Told when a theme of a list is tapped, with its position in the list.
 */
public interface ThemeClickListener {
    void openTheme(ThemeItem themeItem, int position);
}
