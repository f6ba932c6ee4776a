/*
 * Touch-forwarding listener for two kinds of menu view; the constructor used sets the kind: 0
 * wraps an action menu item view, 1 wraps an overflow button. getPopup finds the popup through the
 * view's presenter. onForwardingStarted invokes the item or shows the overflow menu.
 * onForwardingStopped either hides the overflow menu or defers to the superclass.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;

public final class MenuItemWrapper extends ForwardingTouchListener {

    public final byte kind;
    public final View view;

    public MenuItemWrapper(ActionMenuItemView view) {
        super(view);
        this.kind = 0;
        this.view = view;
    }

    /**
     * The superclass listens to actionView, while popup lookups and presenter calls go through
     * view.
     */
    public MenuItemWrapper(OverflowButton view, OverflowButton actionView) {
        super(actionView);
        this.kind = 1;
        this.view = view;
    }

    @Override
    public final ShowableMenu getPopup() {
        byte kind = this.kind;
        View view = this.view;
        switch (kind) {
            case 0:
                // Returns null when the item has no popup callback or the presenter has no action
                // button popup.
                MenuPopupCallback item = ((ActionMenuItemView) view).mPopupCallback;
                if (item != null) {
                    PopupHelper model = ((PresenterPopupCallback) item).presenter.actionButtonPopup;
                    if (model != null) {
                        return model.getPopup();
                    }
                }
                return null;
            default:
                OverflowButton toolbarView = (OverflowButton) view;
                PopupHelper model = toolbarView.presenter.overflowPopup;
                return model != null ? model.getPopup() : null;
        }
    }

    @Override
    public final boolean onForwardingStarted() {
        byte kind = this.kind;
        View view = this.view;
        switch (kind) {
            case 0:
                ActionMenuItemView item = (ActionMenuItemView) view;
                ItemInvoker clickHandler = item.mItemInvoker;
                // Forwarding starts only if the item was invoked and its popup is then showing;
                // otherwise false is returned.
                if (clickHandler != null && clickHandler.invokeItem(item.mItemData)) {
                    ShowableMenu action = this.getPopup();
                    if (action != null && action.isShowing()) {
                        return true;
                    }
                }
                return false;
            default:
                OverflowButton toolbarView = (OverflowButton) view;
                // The overflow kind always reports that forwarding started, whatever
                // showOverflowMenu does.
                toolbarView.presenter.showOverflowMenu();
                return true;
        }
    }

    @Override
    public boolean onForwardingStopped() {
        byte kind = this.kind;
        View view = this.view;
        switch (kind) {
            case 0:
                return super.onForwardingStopped();
            default:
                ActionBarPresenter presenter = ((OverflowButton) view).presenter;
                // While an open runnable is posted, the menu is not hidden and false is returned.
                if (presenter.postedOpenRunnable != null) {
                    return false;
                }
                presenter.hideOverflowMenu();
                return true;
        }
    }

}
