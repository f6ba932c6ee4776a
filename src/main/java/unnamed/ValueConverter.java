/*
 * Binds a StoredRecord to the two placeholders of an insert-or-replace statement for SystemIdInfo,
 * so a repeated work spec id overwrites its earlier row.
 */
package unnamed;

/**
 * Kind 1 inserts SystemIdInfo rows (StoredRecord), replacing a row of the same work spec id
 * (ActionModeCallbackHolder.saveAll through DispatchFunction kind 16).
 */
public final class ValueConverter extends EntityInserter {
    public final byte kind;

    public ValueConverter(byte kind) {
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`system_id`) VALUES (?,?)";
    }

    @Override
    public void bind(SqlStatement statement, Object entity) {
        StoredRecord record = (StoredRecord) entity;
        // Placeholders count from 1, and a null id binds SQL NULL instead of text.
        if (record.workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, record.workSpecId);
        }
        statement.bindLong(2, record.systemId);
    }
}
