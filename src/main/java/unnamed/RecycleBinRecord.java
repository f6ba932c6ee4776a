/*
 * A database function that stores the recycle bin's current icon names in its ThemeInfoTable row
 * and returns null.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Writes the recycle bin's icon state into its ThemeInfoTable row (pkgName
 * "computer.recycle.bin"): the drawable name in info and the theme icon name in iconName. Run
 * through DatabaseUtils.execute.
 */
public final class RecycleBinRecord implements Function1 {
    public static final String PKG = "computer.recycle.bin";
    public final String resIdName;
    public final String iconName;
    public final byte kind;

    public RecycleBinRecord(String resIdName, String iconName, byte kind) {
        this.resIdName = resIdName;
        this.iconName = iconName;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object connection) {
        // The placeholders bind in order, so resIdName goes to info and iconName to iconName; the
        // row is selected by PKG alone.
        DbOperation.run((DbConnection) connection,
                "UPDATE ThemeInfoTable SET info = ?, iconName = ? WHERE pkgName = ?",
                new Object[]{resIdName, iconName, PKG});
        return null;
    }
}
