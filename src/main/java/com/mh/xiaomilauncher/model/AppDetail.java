/*
 * Plain mutable record with public fields and no constructor; code elsewhere fills it in and sets
 * the flags directly.
 */
package com.mh.xiaomilauncher.model;

/**
 * An installed launchable activity as the drawer and home screen list it.
 */
public class AppDetail {
    public long mID;
    public String label;
    public String rename;
    public String pkg;
    public String activityInfoName;
    public String userId;
    public boolean isCurrentUser;
    public boolean isHidden;
    public boolean isLocked;
    public boolean isSorted;
    public boolean isSelected;
    /**
     * Backs isSection(); true marks the row as a header.
     */
    public boolean section;

    // A letter header row of the drawer list, not an app.
    public boolean isSection() {
        return section;
    }
}
