package unnamed;

/** Told that an image download finished and the image is in the cache (SyncTask kind 8). */
public interface ImageReadyCallback {
    void onReady();
}
