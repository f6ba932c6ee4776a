/*
 * PIN-success callback whose behaviour is keyed by kind, though every kind takes the same path:
 * state is treated as a RequestFactory and its item is launched on the desktop by label.
 */
package unnamed;

import com.mh.xiaomilauncher.home.HomeScreenView;

import desktop.Entity.ViewItem;

/**
 * Told by the PIN dialog that the PIN was right. Kind 25 (AppMenuRunnable): opens the hidden-apps
 * folder the long-pressed system item of the RequestFactory stands for, on its page.
 */
public final class MenuActionCallback implements OnViewClickListener {
    public final byte kind;
    public final Object state;

    public MenuActionCallback(Object state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void onItemClick(int pos, int data) {
        switch (kind) {
            default:
                // The click's position and data are ignored; the item's label is all the desktop
                // launches by.
                RequestFactory requestFactory = (RequestFactory) state;
                ((HomeScreenView) requestFactory.desktop).launchApp(((ViewItem) requestFactory.item).label);
        }
    }
}
