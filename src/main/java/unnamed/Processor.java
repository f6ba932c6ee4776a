package unnamed;

/** What a Factory makes (TaggedProcessor). */
public interface Processor {
}
