/*
 * A function run against a database connection: it updates the recycle bin's rows in ViewItemTable
 * through bound parameters and returns null.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Writes the recycle bin's icon state into its desktop row (a SystemIcon of ViewItemTable, found
 * by its label): the drawable name ("recycle_bin" or "recycle_bin_filled") and the theme icon
 * name ("rec_empty" or "rec_fill"). Run through DatabaseUtils.execute.
 */
public final class RecycleBinEntity implements Function1 {
    public final String resIdName;
    public final String iconName;
    public final String label;
    public final byte kind;

    public RecycleBinEntity(String resIdName, String iconName, String label, byte kind) {
        this.resIdName = resIdName;
        this.iconName = iconName;
        this.label = label;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object connection) {
        // The match is on label and type together, so every SystemIcon row carrying this label is
        // updated, and if no row matches, nothing changes.
        DbOperation.run((DbConnection) connection,
                "UPDATE ViewItemTable SET resIdName = ?, themeResIdName = ? WHERE label = ? AND type = ?",
                new Object[]{resIdName, iconName, label, "SystemIcon"});
        return null;
    }
}
