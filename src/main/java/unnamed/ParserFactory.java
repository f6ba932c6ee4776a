package unnamed;

/** Makes the parsers that TranscodingTrackOutput reads kind-3 tracks with. */
public interface ParserFactory {
}
