/*
 * A plain data row with public fields and no behaviour, read and written through AppDao. The
 * portrait and landscape coordinate pairs let one item keep a separate position in each
 * orientation.
 */
package unnamed;

/**
 * One row of the launcher's item table: an app icon, folder, widget or system icon, where it sits
 * (portrait xP/yP, landscape xL/yL, page) and how it is shown.
 */
public class AppEntity {
    public long id;
    public String label;
    public String rename;
    public String type;
    public String pkg;
    public String infoName;
    public String resIdName;
    public String userId;
    public boolean isCurrentUser;
    /**
     * Names the container, a folder or a screen such as "Desktop". Together with pageNo it places
     * the item on a page, as in AppDao.getFolderItems.
     */
    public String parentFolder;
    public int pageNo;
    public int xP;
    public int yP;
    public int xL;
    public int yL;
    public int spanX;
    public int spanY;
    public int widgetId;
    public int widgetWidthDp;
    public int widgetHeightDp;
    public boolean isSystemWidget;
    public boolean isResizeEnabled;
    public boolean useMask;
    public boolean useTheme;
    public String themePackage;
    public String themeResIdName;
    public String url;
    public String time;
    public int notiCount;
    public int notiColor;
    public int folderIconIndex;
    public boolean isHidden;
    public boolean isLocked;
    public String color;
    public int colorPos;
    /** The old ViewItemDB column isSet, read by the migration (FileUtils.migrateViewItems); ViewItemTable keeps no column for it. */
    public boolean isSet;
}
