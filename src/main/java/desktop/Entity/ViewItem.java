/*
 * Mutable record for one item placed on a paged desktop, with the kind of item held only as a type
 * string chosen by the caller. All state sits in public fields that callers read and write
 * directly, and the class has no methods. Each overloaded constructor first writes the same
 * defaults (span 1 by 1, a 150 by 150 dp widget size, parent folder "Desktop", id and both
 * coordinate pairs at -1, animation state cleared) and then copies its own arguments. Which
 * constructor a caller picks therefore decides which fields stay null, zero or false.
 */
package desktop.Entity;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Fields that no constructor names keep Java defaults: null for references, 0 for numbers, false
 * for flags.
 */
public class ViewItem {
    public Bitmap icon;
    public String label;
    /**
     * Two coordinate pairs, xP/yP and xL/yL. Every constructor starts all four at -1, and only the
     * x/y constructor replaces them, giving both pairs the same values.
     */
    public int xP;
    public int yP;
    public int xL;
    public int yL;
    /**
     * No constructor assigns anything but -1L here, so a caller must set a real id after
     * construction.
     */
    public long mID;
    public String pkg;
    public String infoName;
    public String resIdName;
    public String type;
    /**
     * No constructor sets this, so it stays null until a caller attaches a view.
     */
    public View view;
    /**
     * Set only by the constructors that take a count; every other constructor leaves it 0.
     */
    public int noti_count;
    public boolean isDraging;
    public boolean useMask;
    public boolean isHidden;
    /**
     * Every constructor starts this at "Desktop"; no constructor takes it as an argument.
     */
    public String parentFolder;
    public int folderIconIndex;
    public int widgetId;
    /**
     * Starts true and is replaced only by constructors that have a useTheme argument.
     */
    public boolean useTheme;
    public boolean isResizeEnabled;
    /**
     * notiColor, color, tempBmp and colorPos are never written by any constructor.
     */
    public int notiColor;
    public String color;
    public Bitmap tempBmp;
    public int colorPos;
    public String url;
    public String time;
    public boolean isLocked;
    public String themePackage;
    public String themeResIdName;
    public boolean isSystemWidget;
    /**
     * Both spans are 1 after every constructor; no argument can change them.
     */
    public int spanX;
    public int spanY;
    public boolean isCurrentUser;
    public String userId;
    /**
     * Both sizes are 150 after every constructor, as are both canResize flags set to true.
     */
    public int widgetWidthDp;
    public int widgetHeightDp;
    public boolean canResizeH;
    public boolean canResizeV;
    /**
     * Taken as an argument by every constructor except the no-argument one, where it stays 0.
     */
    public int pageNo;
    /**
     * Starts as an empty string unless the constructor takes a rename argument.
     */
    public String rename;
    public boolean isAnimating;
    /**
     * All three floats start at 0 and both animation flags start false in every constructor.
     */
    public float animStartX;
    public float animStartY;
    public float animProgress;
    public boolean isClickAnimating;

    /**
     * Copies label, type, pkg, infoName, isHidden and pageNo; resIdName, url and the theme fields
     * stay null.
     */
    public ViewItem(String label, String type, String pkg, String infoName, boolean isHidden, int pageNo) {
        this.useTheme = true;
        this.isResizeEnabled = false;
        this.isLocked = false;
        this.isSystemWidget = false;
        this.spanX = 1;
        this.spanY = 1;
        this.parentFolder = "Desktop";
        this.userId = "";
        this.isCurrentUser = true;
        this.widgetWidthDp = 150;
        this.widgetHeightDp = 150;
        this.canResizeH = true;
        this.canResizeV = true;
        this.rename = "";
        this.useMask = false;
        this.isAnimating = false;
        this.animStartX = 0.0f;
        this.animStartY = 0.0f;
        this.animProgress = 0.0f;
        this.isClickAnimating = false;
        this.mID = -1L;
        this.xP = -1;
        this.yP = -1;
        this.xL = -1;
        this.yL = -1;
        this.label = label;
        this.type = type;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isHidden = isHidden;
        this.pageNo = pageNo;
    }

    /**
     * Forces isHidden and isLocked to false. It takes userId but has no isCurrentUser argument, so
     * isCurrentUser stays true. It never writes useMask-related theme names, so themePackage stays
     * null.
     */
    public ViewItem(String userId, String label, String type, String resIdName, String pkg, String infoName, int noti_count, int pageNo) {
        this.useTheme = true;
        this.isResizeEnabled = false;
        this.isLocked = false;
        this.isSystemWidget = false;
        this.spanX = 1;
        this.spanY = 1;
        this.parentFolder = "Desktop";
        this.isCurrentUser = true;
        this.widgetWidthDp = 150;
        this.widgetHeightDp = 150;
        this.canResizeH = true;
        this.canResizeV = true;
        this.rename = "";
        this.useMask = false;
        this.isAnimating = false;
        this.animStartX = 0.0f;
        this.animStartY = 0.0f;
        this.animProgress = 0.0f;
        this.isClickAnimating = false;
        this.mID = -1L;
        this.xP = -1;
        this.yP = -1;
        this.xL = -1;
        this.yL = -1;
        this.userId = userId;
        this.label = label;
        this.type = type;
        this.resIdName = resIdName;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isHidden = false;
        this.isLocked = false;
        this.noti_count = noti_count;
        this.pageNo = pageNo;
    }

    /**
     * Fills url and time; infoName and resIdName stay null, and isHidden stays false by Java
     * default.
     */
    public ViewItem(String label, String type, String pkg, String url, String time, int pageNo) {
        this.useTheme = true;
        this.isResizeEnabled = false;
        this.isLocked = false;
        this.isSystemWidget = false;
        this.spanX = 1;
        this.spanY = 1;
        this.parentFolder = "Desktop";
        this.userId = "";
        this.isCurrentUser = true;
        this.widgetWidthDp = 150;
        this.widgetHeightDp = 150;
        this.canResizeH = true;
        this.canResizeV = true;
        this.rename = "";
        this.useMask = false;
        this.isAnimating = false;
        this.animStartX = 0.0f;
        this.animStartY = 0.0f;
        this.animProgress = 0.0f;
        this.isClickAnimating = false;
        this.mID = -1L;
        this.xP = -1;
        this.yP = -1;
        this.xL = -1;
        this.yL = -1;
        this.label = label;
        this.type = type;
        this.pkg = pkg;
        this.url = url;
        this.time = time;
        this.pageNo = pageNo;
    }

    /**
     * The only constructor that sets folderIconIndex; isLocked is forced false and infoName stays
     * null.
     */
    public ViewItem(String label, String type, String resIdName, String pkg, boolean isHidden, int noti_count, int folderIconIndex, int pageNo) {
        this.useTheme = true;
        this.isResizeEnabled = false;
        this.isLocked = false;
        this.isSystemWidget = false;
        this.spanX = 1;
        this.spanY = 1;
        this.parentFolder = "Desktop";
        this.userId = "";
        this.isCurrentUser = true;
        this.widgetWidthDp = 150;
        this.widgetHeightDp = 150;
        this.canResizeH = true;
        this.canResizeV = true;
        this.rename = "";
        this.useMask = false;
        this.isAnimating = false;
        this.animStartX = 0.0f;
        this.animStartY = 0.0f;
        this.animProgress = 0.0f;
        this.isClickAnimating = false;
        this.mID = -1L;
        this.xP = -1;
        this.yP = -1;
        this.xL = -1;
        this.yL = -1;
        this.label = label;
        this.type = type;
        this.resIdName = resIdName;
        this.pkg = pkg;
        this.isHidden = isHidden;
        this.isLocked = false;
        this.noti_count = noti_count;
        this.folderIconIndex = folderIconIndex;
        this.pageNo = pageNo;
    }

    /**
     * The default writes to useTheme and useMask are overwritten by the arguments further down, so
     * the arguments decide the result. For example, passing useTheme false yields useTheme false.
     */
    public ViewItem(String label, String type, String resIdName, String pkg, boolean useTheme, boolean useMask, String themePackage, String themeResIdName, int pageNo) {
        this.useTheme = true;
        this.isResizeEnabled = false;
        this.isLocked = false;
        this.isSystemWidget = false;
        this.spanX = 1;
        this.spanY = 1;
        this.parentFolder = "Desktop";
        this.userId = "";
        this.isCurrentUser = true;
        this.widgetWidthDp = 150;
        this.widgetHeightDp = 150;
        this.canResizeH = true;
        this.canResizeV = true;
        this.rename = "";
        this.useMask = false;
        this.isAnimating = false;
        this.animStartX = 0.0f;
        this.animStartY = 0.0f;
        this.animProgress = 0.0f;
        this.isClickAnimating = false;
        this.mID = -1L;
        this.xP = -1;
        this.yP = -1;
        this.xL = -1;
        this.yL = -1;
        this.label = label;
        this.type = type;
        this.resIdName = resIdName;
        this.pkg = pkg;
        this.useTheme = useTheme;
        this.useMask = useMask;
        this.themePackage = themePackage;
        this.themeResIdName = themeResIdName;
        this.pageNo = pageNo;
    }

    /** A system icon at the pixel origin (x, y) of its cell, in both orientations (the shortcut picker's). */
    public ViewItem(String label, String type, String resIdName, String pkg, boolean useTheme, boolean useMask, int x, int y, int pageNo) {
        // Delegates to the five-argument constructor for the shared defaults, then overwrites both
        // coordinate pairs with the same point. For example, x = 120 and y = 40 give xP = xL = 120
        // and yP = yL = 40.
        this(label, type, resIdName, pkg, pageNo);
        this.useTheme = useTheme;
        this.useMask = useMask;
        this.xP = x;
        this.xL = x;
        this.yP = y;
        this.yL = y;
    }

    /**
     * Smallest named-field constructor; infoName, url, time and the theme names stay null, and
     * noti_count stays 0.
     */
    public ViewItem(String label, String type, String resIdName, String pkg, int pageNo) {
        this.useTheme = true;
        this.isResizeEnabled = false;
        this.isLocked = false;
        this.isSystemWidget = false;
        this.spanX = 1;
        this.spanY = 1;
        this.parentFolder = "Desktop";
        this.userId = "";
        this.isCurrentUser = true;
        this.widgetWidthDp = 150;
        this.widgetHeightDp = 150;
        this.canResizeH = true;
        this.canResizeV = true;
        this.rename = "";
        this.useMask = false;
        this.isAnimating = false;
        this.animStartX = 0.0f;
        this.animStartY = 0.0f;
        this.animProgress = 0.0f;
        this.isClickAnimating = false;
        this.mID = -1L;
        this.xP = -1;
        this.yP = -1;
        this.xL = -1;
        this.yL = -1;
        this.label = label;
        this.type = type;
        this.resIdName = resIdName;
        this.pkg = pkg;
        this.pageNo = pageNo;
    }

    /**
     * Fullest constructor, copying sixteen arguments. isLocked, rename and userId come only from
     * arguments here, so no default is written for them first. Its useTheme and useMask arguments
     * replace the true and false defaults set earlier in the body.
     */
    public ViewItem(String userId, String label, String rename, String type, String pkg, String infoName, boolean isHidden, boolean isLocked, int noti_count, boolean useTheme, boolean useMask, String resIdName, String themePackage, String themeResIdName, boolean isCurrentUser, int pageNo) {
        this.useTheme = true;
        this.isResizeEnabled = false;
        this.isSystemWidget = false;
        this.spanX = 1;
        this.spanY = 1;
        this.parentFolder = "Desktop";
        this.widgetWidthDp = 150;
        this.widgetHeightDp = 150;
        this.canResizeH = true;
        this.canResizeV = true;
        this.isAnimating = false;
        this.animStartX = 0.0f;
        this.animStartY = 0.0f;
        this.animProgress = 0.0f;
        this.isClickAnimating = false;
        this.mID = -1L;
        this.xP = -1;
        this.yP = -1;
        this.xL = -1;
        this.yL = -1;
        this.userId = userId;
        this.label = label;
        this.rename = rename;
        this.type = type;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isHidden = isHidden;
        this.isLocked = isLocked;
        this.noti_count = noti_count;
        this.useTheme = useTheme;
        this.useMask = useMask;
        this.resIdName = resIdName;
        this.themePackage = themePackage;
        this.themeResIdName = themeResIdName;
        this.isCurrentUser = isCurrentUser;
        this.pageNo = pageNo;
    }

    /**
     * The only constructor that sets label to an empty string rather than an argument. type, pkg,
     * resIdName and infoName stay null, and pageNo stays 0.
     */
    public ViewItem() {
        this.label = "";
        this.useTheme = true;
        this.isResizeEnabled = false;
        this.isLocked = false;
        this.isSystemWidget = false;
        this.spanX = 1;
        this.spanY = 1;
        this.parentFolder = "Desktop";
        this.userId = "";
        this.isCurrentUser = true;
        this.widgetWidthDp = 150;
        this.widgetHeightDp = 150;
        this.canResizeH = true;
        this.canResizeV = true;
        this.rename = "";
        this.useMask = false;
        this.isAnimating = false;
        this.animStartX = 0.0f;
        this.animStartY = 0.0f;
        this.animProgress = 0.0f;
        this.isClickAnimating = false;
        this.mID = -1L;
        this.xP = -1;
        this.yP = -1;
        this.xL = -1;
        this.yL = -1;
    }

    /**
     * Like the sixteen-argument constructor without the theme arguments, so useTheme stays true
     * and useMask false. resIdName, themePackage and themeResIdName stay null.
     */
    public ViewItem(String userId, String label, String rename, String type, String pkg, String infoName, boolean isHidden, boolean isLocked, int noti_count, boolean isCurrentUser, int pageNo) {
        this.useMask = false;
        this.parentFolder = "Desktop";
        this.useTheme = true;
        this.isResizeEnabled = false;
        this.isSystemWidget = false;
        this.spanX = 1;
        this.spanY = 1;
        this.widgetWidthDp = 150;
        this.widgetHeightDp = 150;
        this.canResizeH = true;
        this.canResizeV = true;
        this.isAnimating = false;
        this.animStartX = 0.0f;
        this.animStartY = 0.0f;
        this.animProgress = 0.0f;
        this.isClickAnimating = false;
        this.mID = -1L;
        this.xP = -1;
        this.yP = -1;
        this.xL = -1;
        this.yL = -1;
        this.userId = userId;
        this.label = label;
        this.rename = rename;
        this.type = type;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isHidden = isHidden;
        this.isLocked = isLocked;
        this.noti_count = noti_count;
        this.isCurrentUser = isCurrentUser;
        this.pageNo = pageNo;
    }

    /**
     * Same arguments as the sixteen-argument constructor minus resIdName, which stays null.
     * useTheme and useMask get no default write here and take the argument values directly.
     */
    public ViewItem(String userId, String label, String rename, String type, String pkg, String infoName, boolean isHidden, boolean isLocked, int noti_count, boolean useTheme, boolean useMask, String themePackage, String themeResIdName, boolean isCurrentUser, int pageNo) {
        this.parentFolder = "Desktop";
        this.isResizeEnabled = false;
        this.isSystemWidget = false;
        this.spanX = 1;
        this.spanY = 1;
        this.widgetWidthDp = 150;
        this.widgetHeightDp = 150;
        this.canResizeH = true;
        this.canResizeV = true;
        this.isAnimating = false;
        this.animStartX = 0.0f;
        this.animStartY = 0.0f;
        this.animProgress = 0.0f;
        this.isClickAnimating = false;
        this.mID = -1L;
        this.xP = -1;
        this.yP = -1;
        this.xL = -1;
        this.yL = -1;
        this.userId = userId;
        this.label = label;
        this.rename = rename;
        this.type = type;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isHidden = isHidden;
        this.isLocked = isLocked;
        this.noti_count = noti_count;
        this.useTheme = useTheme;
        this.useMask = useMask;
        this.themePackage = themePackage;
        this.themeResIdName = themeResIdName;
        this.isCurrentUser = isCurrentUser;
        this.pageNo = pageNo;
    }

    /**
     * Takes a notification count but no infoName, which stays null; isHidden and isLocked are
     * forced false.
     */
    public ViewItem(String label, String type, String resIdName, String pkg, int noti_count, int pageNo) {
        this.useMask = false;
        this.parentFolder = "Desktop";
        this.useTheme = true;
        this.isResizeEnabled = false;
        this.isSystemWidget = false;
        this.spanX = 1;
        this.spanY = 1;
        this.userId = "";
        this.isCurrentUser = true;
        this.widgetWidthDp = 150;
        this.widgetHeightDp = 150;
        this.canResizeH = true;
        this.canResizeV = true;
        this.rename = "";
        this.isAnimating = false;
        this.animStartX = 0.0f;
        this.animStartY = 0.0f;
        this.animProgress = 0.0f;
        this.isClickAnimating = false;
        this.mID = -1L;
        this.xP = -1;
        this.yP = -1;
        this.xL = -1;
        this.yL = -1;
        this.label = label;
        this.type = type;
        this.resIdName = resIdName;
        this.pkg = pkg;
        this.isHidden = false;
        this.isLocked = false;
        this.noti_count = noti_count;
        this.pageNo = pageNo;
    }
}
