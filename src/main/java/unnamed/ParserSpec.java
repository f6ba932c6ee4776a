package unnamed;

/** Marks the parser and key-builder roles of JsonParser2. */
public interface ParserSpec {
}
