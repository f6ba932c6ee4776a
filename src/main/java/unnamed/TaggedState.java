/*
 * Supplies the INSERT statement and the binder that write one IconEntry as a row of IconPackTable;
 * the query and binding are the same whatever the kind.
 */
package unnamed;

/**
 * The state object a PolymorphicHolder of the app database (kind 0) is built with; kind tells the
 * states apart. Kind 3 (the icon DAO) inserts a theme's icon rows (IconEntry) into IconPackTable,
 * which DispatchFunction kind 29 steps through.
 */
public final class TaggedState extends EntityInserter {
    public final byte kind;

    public TaggedState(byte kind) {
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        return "INSERT INTO IconPackTable (iconPackId, packageName, activityName, iconPath, drawableName) VALUES (?, ?, ?, ?, ?)";
    }

    @Override
    public void bind(SqlStatement statement, Object entity) {
        IconEntry entry = (IconEntry) entity;
        String[] values = {entry.iconPackId, entry.packageName, entry.activityName, entry.iconPath, entry.drawableName};
        // Binds the five fields in the query's column order to placeholders 1 to 5, because SQL
        // parameters count from 1, and binds SQL NULL where a field is null. Example: an entry
        // with a null iconPath binds NULL at 4 and text at the other four.
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null) {
                statement.bindNull(i + 1);
            } else {
                statement.bindText(i + 1, values[i]);
            }
        }
    }
}
