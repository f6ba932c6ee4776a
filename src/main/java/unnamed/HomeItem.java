/*
 * Mutable launcher grid entry that converts to and from ViewItem. fromViewItem maps the ViewItem's
 * type string to an integer kind by matching it against ErrorLogger.typeName for each code from
 * StringUtil.codes(8), falling back to kind 2. It also replaces null strings with defaults.
 * toViewItem reverses this, rebuilding the type string from the kind when no raw type was kept.
 * Spans live either in size or, for kinds where ErrorLogger.usesSpan is true, in the override
 * fields, which toViewItem prefers when positive.
 */
package unnamed;

import android.graphics.Bitmap;

import desktop.Entity.ViewItem;

import java.util.ArrayList;

public final class HomeItem {
    public volatile ArrayList cachedApps;
    public volatile FolderPreview cachedIcon;
    public int colorPos;
    public boolean canResizeH = true;
    public boolean canResizeV = true;
    /**
     * Grid cell coordinates; -1 in either one means not placed, as hasCell checks, and
     * fromViewItem never sets them.
     */
    public int cellX = -1;
    public int cellY = -1;
    public int colOrigin = -1;
    public long itemId = -1L;
    /**
     * Kind code, as named in toString: 1 app, 2 empty, 3 file folder, 4 app folder, 5 locked app
     * folder, 6 hidden app folder, 7 system, 8 widget.
     */
    public int itemKind = 2;
    public GridCell size = GridCell.DEFAULT;
    public int pageNo;
    public String parentFolder = "Desktop";
    public String rename = "";
    public String userId = "";
    public boolean showLabel = true;
    public int spanX;
    public int spanY;
    public int widgetWidthDp = 150;
    public int widgetHeightDp = 150;
    public int rowOrigin = -1;
    public int widgetId;
    public boolean isSystemWidget;
    public boolean isResizeEnabled;
    /**
     * Explicit spans for span-using kinds; 0 or less makes toViewItem fall back to size.
     */
    public int spanXOverride;
    public int spanYOverride;
    public int[] cells;
    public boolean isHidden;
    public boolean isLocked;
    public String type;
    public String label;
    public String pkg;
    public String url;
    public String time;
    public String infoName;
    public Bitmap icon;
    public boolean useMask;
    public boolean useTheme;
    public boolean checked;
    public String themePackage;
    public String themeResIdName;
    public String resIdName;
    public String color;
    public int folderIconIndex;
    public int notiCount;
    public int notiColor;

    public static HomeItem fromViewItem(ViewItem viewItem) {
        HomeItem homeItem = new HomeItem();
        homeItem.itemId = viewItem.mID;
        String type = viewItem.type;
        int kind;
        // Labelled block: a match breaks out with kind already set and skips the fallback to 2
        // below; a null type or no match reaches that fallback.
        search: {
            if (type != null) {
                int[] kinds = StringUtil.codes(8);
                int length = kinds.length;
                for (int index = 0; index < length; index++) {
                    kind = kinds[index];
                    if (ErrorLogger.typeName(kind).equals(type)) {
                        break search;
                    }
                }
            }
            kind = 2;
        }
        homeItem.itemKind = kind;
        // An empty-kind item keeps its raw type string unless it is null or AppEmpty, so an
        // unrecognised type survives a round trip instead of being rewritten to the name of kind
        // 2.
        if (kind == 2) {
            String type1 = viewItem.type;
            if (type1 != null && !type1.equals("AppEmpty")) {
                homeItem.type = viewItem.type;
            }
        }
        homeItem.pageNo = viewItem.pageNo;
        String parentFolder = viewItem.parentFolder;
        // Null parentFolder, rename and userId become Desktop, empty and empty, matching the field
        // defaults, so toString never sees a null rename from this path.
        homeItem.parentFolder = parentFolder == null ? "Desktop" : parentFolder;
        homeItem.label = viewItem.label;
        String s2 = viewItem.rename;
        homeItem.rename = s2 == null ? "" : s2;
        homeItem.pkg = viewItem.pkg;
        homeItem.url = viewItem.url;
        homeItem.time = viewItem.time;
        homeItem.infoName = viewItem.infoName;
        String s3 = viewItem.userId;
        homeItem.userId = s3 == null ? "" : s3;
        // showLabel is read from isCurrentUser here and written back to it in toViewItem, so the
        // pair round-trips.
        homeItem.showLabel = viewItem.isCurrentUser;
        homeItem.icon = viewItem.icon;
        homeItem.useMask = viewItem.useMask;
        homeItem.useTheme = viewItem.useTheme;
        homeItem.themePackage = viewItem.themePackage;
        homeItem.themeResIdName = viewItem.themeResIdName;
        homeItem.resIdName = viewItem.resIdName;
        homeItem.color = viewItem.color;
        homeItem.colorPos = viewItem.colorPos;
        homeItem.folderIconIndex = viewItem.folderIconIndex;
        GridCell defaultSize = GridCell.DEFAULT;
        // Example: spanX 2 and spanY 2 give size DEFAULT.of(2, 2) with the overrides left at 0; if
        // usesSpan holds for the kind, the spans go into the override fields and size is reset to
        // DEFAULT.
        homeItem.size = defaultSize.of(viewItem.spanX, viewItem.spanY);
        if (ErrorLogger.usesSpan(homeItem.itemKind)) {
            homeItem.spanXOverride = viewItem.spanX;
            homeItem.spanYOverride = viewItem.spanY;
            homeItem.spanX = viewItem.spanX;
            homeItem.spanY = viewItem.spanY;
            homeItem.size = defaultSize;
        }
        homeItem.notiCount = viewItem.noti_count;
        homeItem.notiColor = viewItem.notiColor;
        homeItem.widgetId = viewItem.widgetId;
        homeItem.widgetWidthDp = viewItem.widgetWidthDp;
        homeItem.widgetHeightDp = viewItem.widgetHeightDp;
        homeItem.isSystemWidget = viewItem.isSystemWidget;
        homeItem.isResizeEnabled = viewItem.isResizeEnabled;
        homeItem.canResizeH = viewItem.canResizeH;
        homeItem.canResizeV = viewItem.canResizeV;
        homeItem.isHidden = viewItem.isHidden;
        homeItem.isLocked = viewItem.isLocked;
        return homeItem;
    }

    public final boolean hasCell() {
        return this.cellX >= 0 && this.cellY >= 0;
    }

    public final boolean isAppFolder() {
        boolean z;
        // True only for kind 4 with a size of at least 2 columns by 2 rows; a 1x1 kind-4 item does
        // not count.
        if (this.itemKind == 4) {
            GridCell size = this.size;
            if (size.cols >= 2 && size.rows >= 2) {
                z = true;
            } else {
                z = false;
            }
        } else {
            z = false;
        }
        return z;
    }

    public final boolean isEmpty() {
        int itemKind = this.itemKind;
        // Only kind 2 counts as empty.
        if (!((itemKind == 0)) && itemKind == 2) {
            return true;
        }
        return false;
    }

    public final ViewItem toViewItem() {
        int v4;
        int v3;
        ViewItem viewItem = new ViewItem();
        viewItem.mID = this.itemId;
        String s = this.type;
        // Without a raw type kept by fromViewItem, the type string is rebuilt from the kind.
        if (s == null) {
            s = ErrorLogger.typeName(this.itemKind);
        }
        viewItem.type = s;
        viewItem.pageNo = this.pageNo;
        viewItem.parentFolder = this.parentFolder;
        String s2 = this.label;
        // A null label becomes an empty string here, while fromViewItem copies a null label
        // through unchanged.
        if (s2 == null) {
            s2 = "";
        }
        viewItem.label = s2;
        viewItem.rename = this.rename;
        viewItem.pkg = this.pkg;
        viewItem.url = this.url;
        viewItem.time = this.time;
        viewItem.infoName = this.infoName;
        viewItem.userId = this.userId;
        viewItem.isCurrentUser = this.showLabel;
        viewItem.icon = this.icon;
        viewItem.useMask = this.useMask;
        viewItem.useTheme = this.useTheme;
        viewItem.themePackage = this.themePackage;
        viewItem.themeResIdName = this.themeResIdName;
        viewItem.resIdName = this.resIdName;
        viewItem.color = this.color;
        viewItem.colorPos = this.colorPos;
        viewItem.folderIconIndex = this.folderIconIndex;
        // A positive override wins, otherwise the size dimension is used; for example
        // spanXOverride 3 gives spanX 3 whatever size.cols is.
        if (this.spanXOverride > 0) {
            v3 = this.spanXOverride;
        } else {
            v3 = this.size.cols;
        }
        viewItem.spanX = v3;
        if (this.spanYOverride > 0) {
            v4 = this.spanYOverride;
        } else {
            v4 = this.size.rows;
        }
        viewItem.spanY = v4;
        viewItem.noti_count = this.notiCount;
        viewItem.notiColor = this.notiColor;
        viewItem.widgetId = this.widgetId;
        viewItem.widgetWidthDp = this.widgetWidthDp;
        viewItem.widgetHeightDp = this.widgetHeightDp;
        viewItem.isSystemWidget = this.isSystemWidget;
        viewItem.isResizeEnabled = this.isResizeEnabled;
        viewItem.canResizeH = this.canResizeH;
        viewItem.canResizeV = this.canResizeV;
        viewItem.isHidden = this.isHidden;
        viewItem.isLocked = this.isLocked;
        return viewItem;
    }

    public final int[] cellArray() {
        // Fixed order: cellX, cellY, widget width and height in dp, then the two span overrides.
        return new int[]{this.cellX, this.cellY, this.widgetWidthDp, this.widgetHeightDp, this.spanXOverride, this.spanYOverride};
    }

    @Override
    public final String toString() {
        String name2;
        String typeName;
        switch (this.itemKind) {
            case 1:
                typeName = "APP";
                break;
            case 2:
                typeName = "EMPTY";
                break;
            case 3:
                typeName = "FILE_FOLDER";
                break;
            case 4:
                typeName = "APP_FOLDER";
                break;
            case 5:
                typeName = "LOCKED_APP_FOLDER";
                break;
            case 6:
                typeName = "HIDDEN_APP_FOLDER";
                break;
            case 7:
                typeName = "SYSTEM";
                break;
            case 8:
                typeName = "WIDGET";
                break;
            default:
                // An unknown kind prints as the text null.
                typeName = "null";
                break;
        }
        // A non-empty rename takes precedence over label as the displayed name.
        if (this.rename.isEmpty()) {
            name2 = this.label;
        } else {
            name2 = this.rename;
        }
        return "HomeItem(" + typeName + " '" + name2 + "' at " + this.size + " page " + this.pageNo + ")";
    }
}
