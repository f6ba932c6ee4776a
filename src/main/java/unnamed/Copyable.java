package unnamed;

/** Something that makes a fresh copy of itself (TaggedHolder kind 17: a new reader over the same blocks). */
public interface Copyable {
    Copyable createCopy();
}
