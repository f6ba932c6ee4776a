/*
 * Relays each callback it implements to one of five nullable delegate fields, chosen by callback
 * type; when that field is null, the call does nothing. Each method copies its delegate field into
 * a local once, so the null check and the call use the same object even if the public field is
 * reassigned in between. Most methods are synchronized on this holder, but onPaused, onResumed,
 * onStopped, onAttached and onDetached are not, so those forward without holding the monitor.
 */
package unnamed;

import android.os.Bundle;

public class ForwardingCallbackHolder implements LifecycleListener, BundleSaver, ContentStateRestorer, BundleRestorer, PauseCallback {

    /**
     * Receives save calls only.
     */
    public BundleSaver bundleDelegate;
    /**
     * Receives onStateChanged and every on* state callback except onLifecycleEvent.
     */
    public ContentStateRestorer stateDelegate;
    /**
     * Receives onLifecycleEvent only.
     */
    public LifecycleListener lifecycleDelegate;
    /**
     * Receives restore(name, value) calls only.
     */
    public BundleRestorer errorDelegate;
    /**
     * Receives pause calls only.
     */
    public PauseCallback pauseDelegate;

    @Override
    public final synchronized void save(Bundle bundle, String key) {
        BundleSaver delegate = this.bundleDelegate;
        if(delegate != null) {
            delegate.save(bundle, key);
        }
    }

    @Override
    public final synchronized void onStateChanged(int state) {
        ContentStateRestorer delegate = this.stateDelegate;
        if(delegate != null) {
            delegate.onStateChanged(state);
        }
    }

    @Override
    public final synchronized void onOpened() {
        ContentStateRestorer delegate = this.stateDelegate;
        if(delegate != null) {
            delegate.onOpened();
        }
    }

    /**
     * Not synchronized, unlike onOpened or onClosed, so this call can run while another thread
     * holds the holder's monitor.
     */
    @Override
    public final void onPaused() {
        ContentStateRestorer delegate = this.stateDelegate;
        if(delegate != null) {
            delegate.onPaused();
        }
    }

    @Override
    public final synchronized void onClosed() {
        ContentStateRestorer delegate = this.stateDelegate;
        if(delegate != null) {
            delegate.onClosed();
        }
    }

    @Override
    public final void onResumed() {
        ContentStateRestorer delegate = this.stateDelegate;
        if(delegate != null) {
            delegate.onResumed();
        }
    }

    @Override
    public final synchronized void onShown() {
        ContentStateRestorer delegate = this.stateDelegate;
        if(delegate != null) {
            delegate.onShown();
        }
    }

    @Override
    public final synchronized void restore(String name, String value) {
        BundleRestorer delegate = this.errorDelegate;
        if(delegate != null) {
            delegate.restore(name, value);
        }
    }

    @Override
    public final synchronized void onHidden() {
        ContentStateRestorer delegate = this.stateDelegate;
        if(delegate != null) {
            delegate.onHidden();
        }
    }

    @Override
    public final synchronized void onStarted() {
        ContentStateRestorer delegate = this.stateDelegate;
        if(delegate != null) {
            delegate.onStarted();
        }
    }

    @Override
    public final void onStopped() {
        ContentStateRestorer delegate = this.stateDelegate;
        if(delegate != null) {
            delegate.onStopped();
        }
    }

    @Override
    public final void onAttached() {
        ContentStateRestorer delegate = this.stateDelegate;
        if(delegate != null) {
            delegate.onAttached();
        }
    }

    @Override
    public final synchronized void pause() {
        PauseCallback delegate = this.pauseDelegate;
        if(delegate != null) {
            delegate.pause();
        }
    }

    @Override
    public final void onDetached() {
        ContentStateRestorer delegate = this.stateDelegate;
        if(delegate != null) {
            delegate.onDetached();
        }
    }

    @Override
    public final synchronized void onLifecycleEvent() {
        LifecycleListener delegate = this.lifecycleDelegate;
        if(delegate != null) {
            delegate.onLifecycleEvent();
        }
    }
}
