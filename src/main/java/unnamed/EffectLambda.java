/*
 * ContentCallback that forwards to content, passing the host and state captured at construction
 * instead of the ones passed to onContent.
 */
package unnamed;

/** The effect LaunchComposable remembers: runs content with the host and state it was made for. */
public final class EffectLambda implements ContentCallback {
    public final HostController host;
    public final HostState state;
    public final ContentCallback content;
    /**
     * kind is stored but never read by onContent.
     */
    public final byte kind;

    public EffectLambda(HostController host, HostState state, ContentCallback content, byte kind) {
        this.host = host;
        this.state = state;
        this.content = content;
        this.kind = kind;
    }

    @Override
    public void onContent(HostController host, HostState state) {
        content.onContent(this.host, this.state);
    }
}
