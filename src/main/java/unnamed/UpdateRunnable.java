package unnamed;

import kotlin.jvm.functions.Function1;

/** Kind 29: stores each theme icon of a ThemeIconEntity[] as a ThemeAppIconsTable row. */
public final class UpdateRunnable implements Function1 {
    public final AppDao dao;
    public final ThemeIconEntity[] icons;
    public final byte kind;

    public UpdateRunnable(AppDao dao, ThemeIconEntity[] icons, byte kind) {
        this.dao = dao;
        this.icons = icons;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        if (kind != 29) {
            throw new IllegalStateException("No statement for kind " + kind);
        }
        for (ThemeIconEntity icon : icons) {
            DbOperation.run((DbConnection) arg, "INSERT INTO ThemeAppIconsTable (themePackage, iconName, label, type) VALUES (?, ?, ?, ?)",
                    new Object[]{icon.themePackage, icon.iconName, icon.label, icon.type});
        }
        return null;
    }
}
