/*
 * Implements the marker TrackOutput and only stores its delegate and parser factory.
 * suppressParsingErrors starts false and is changed by its users.
 */
package unnamed;

/**
 * Wraps the output of a kind-3 track (ActionHandler.getSpan) so that it is parsed with the
 * parsers of parserFactory; after a reset, parsing errors may be suppressed.
 */
public final class TranscodingTrackOutput implements TrackOutput {
    public final TrackOutput delegate;
    public final ParserFactory parserFactory;
    public boolean suppressParsingErrors;

    public TranscodingTrackOutput(TrackOutput delegate, ParserFactory parserFactory) {
        this.delegate = delegate;
        this.parserFactory = parserFactory;
    }
}
