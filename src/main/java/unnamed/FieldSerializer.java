package unnamed;

/** Writes one numbered field of a record (held per field number, as FieldMask selects). */
public interface FieldSerializer {
}
