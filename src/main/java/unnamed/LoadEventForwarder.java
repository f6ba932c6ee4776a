/*
 * Links a forwarder to a Source whose only content is the LoadEventListener that events go to.
 * Both fields are final, so the listener is fixed once the Source is made.
 */
package unnamed;

/** Forwards load events of a media source to the listener registered with it (DeferredTask kind 2). */
public final class LoadEventForwarder {
    /** The media source side: the listener its load events go to. */
    public static final class Source {
        public final LoadEventListener eventListener;

        public Source(LoadEventListener eventListener) {
            this.eventListener = eventListener;
        }
    }

    public final Source source;

    public LoadEventForwarder(Source source) {
        this.source = source;
    }
}
