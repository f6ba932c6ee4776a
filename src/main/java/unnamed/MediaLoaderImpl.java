/*
 * An ad loader that passes all its listener groups to AdLoaderBase and also keeps the content
 * listener itself. When a load finishes, that listener receives ContentEvent.LOADED, in addition
 * to whatever the base class does with the same listener.
 */
package unnamed;

public final class MediaLoaderImpl extends AdLoaderBase {
    public final ContentListener contentListener;

    public MediaLoaderImpl(ClickListeners clickListeners, ImpressionListeners impressionListeners, AdEventListeners adEventListeners, ExposureListeners exposureListeners, OverlayListeners overlayListeners, AppEventListeners appEventListeners, VideoListeners videoListeners, PublisherListeners publisherListeners, LoadListeners loadListeners, RewardListeners rewardListeners, ContentListener listener) {
        super(clickListeners, impressionListeners, adEventListeners, exposureListeners, overlayListeners, appEventListeners, videoListeners, publisherListeners, loadListeners, rewardListeners, listener);
        this.contentListener = listener;
    }

    @Override
    public final void onAdLoad() {
        this.contentListener.dispatch(ContentEvent.LOADED);
    }
}
