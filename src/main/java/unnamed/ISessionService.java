/*
 * Binder interface, extending IInterface, through which callers attach and detach callbacks and
 * read state, volume, progress, duration, metadata strings, extras, controls and items. Callers
 * can also stop or reset it and request an overlay with two receiver callbacks.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface ISessionService extends IInterface {
    void attach(Callback callback);

    void detach(Callback callback);

    boolean isMuted();

    boolean isPlaying();
    ComponentState getState();

    float getVolume();

    void stop();
    void reset();

    String getUri();
    String getPackageName();
    String getTitle();
    String getSubtitle();
    String getArtist();
    String getAlbum();

    Callback getCover();
    Callback getIcon();
    Callback getToken();
    Bundle getExtras();

    float getProgress();
    double getDuration();
    float getRatio();

    ControlList getControls();
    PlaybackInfo getPlaybackInfo();
    List getItems();

    void showOverlay(Callback callback, Callback controlReceiver, Callback layoutReceiver);
}
