/*
 * Database action that writes one view item's theme package, theme resource name and two theme
 * flags into ViewItemTable for the row with the given id, then returns null.
 */
package unnamed;

public final class ViewItemThemeUpdater implements kotlin.jvm.functions.Function1 {
    public final String themePackage;
    public final String themeResIdName;
    public final boolean useTheme;
    public final boolean useMask;
    public final long id;

    public ViewItemThemeUpdater(String themePackage, String themeResIdName, boolean useTheme, boolean useMask, long id) {
        this.themePackage = themePackage;
        this.themeResIdName = themeResIdName;
        this.useTheme = useTheme;
        this.useMask = useMask;
        this.id = id;
    }

    @Override
    public final Object invoke(Object database) {
        DbConnection db = (DbConnection) database;
        // The flags are stored as integers, 1 for true and 0 for false.
        int useThemeInt = useTheme ? 1 : 0;
        int useMaskInt = useMask ? 1 : 0;
        long id = this.id;
        String sql = "UPDATE ViewItemTable SET themePackage = ?, themeResIdName = ?, useTheme = ?, useMask = ? WHERE id = ?";
        SqlStatement statement = db.prepare(sql);
        try {
            String themePackage = this.themePackage;
            // A null string binds SQL NULL instead of text.
            if (themePackage == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, themePackage);
            }
            String themeResIdName = this.themeResIdName;
            if (themeResIdName == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, themeResIdName);
            }
            // Bind indexes start at 1 and follow the placeholder order in sql: package, name,
            // useTheme, useMask, then id.
            statement.bindLong(3, useThemeInt);
            statement.bindLong(4, useMaskInt);
            statement.bindLong(5, id);
            statement.step();
            return null;
        } finally {
            // Runs in finally, so the statement is closed even when a bind or step throws.
            DbQueryTask.close(statement);
        }
    }
}
