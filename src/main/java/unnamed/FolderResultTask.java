/*
 * The constructors fix the kind: the one taking the useAltFlag array makes kind 0, and the one
 * taking a CompletionListener makes kind 1. run branches only on posted. When it is true, the
 * placement goes ahead and its outcome reaches the caller through options[0] or the listener. When
 * it is false, failure is reported at once and the page is left untouched.
 */
package unnamed;

import com.mh.xiaomilauncher.home.HomeScreenView;

import desktop.Entity.ViewItem;

/**
 * UI-thread half of FolderCountTask: posted is true when the folder's count found exactly one
 * child. Then the item is placed on the page (ItemPersistence.placeItem) and the result goes to
 * the callback; otherwise the callback is told false at once. Kind 0 reports to options[0] (its
 * handled flag is useAltFlag), kind 1 to the CompletionListener.
 */
public final class FolderResultTask implements Runnable {
    public final byte kind;
    public final boolean posted;
    public final boolean[] useAltFlag;
    public final HomeScreenView homeView;
    public final String path;
    public final ViewItem viewItem;
    public final float posX;
    public final float posY;
    public final DragTarget target;
    public final BooleanAction[] options;
    public final CompletionListener listener;

    public FolderResultTask(boolean posted, boolean[] useAltFlag, HomeScreenView homeView, String path,
                            ViewItem viewItem, float posX, float posY, DragTarget target, BooleanAction[] options) {
        this.kind = 0;
        this.posted = posted;
        this.useAltFlag = useAltFlag;
        this.homeView = homeView;
        this.path = path;
        this.viewItem = viewItem;
        this.posX = posX;
        this.posY = posY;
        this.target = target;
        this.options = options;
        this.listener = null;
    }

    public FolderResultTask(boolean posted, HomeScreenView homeView, String path, ViewItem viewItem,
                            float posX, float posY, DragTarget target, BooleanAction[] options, CompletionListener listener) {
        this.kind = 1;
        this.posted = posted;
        this.useAltFlag = null;
        this.homeView = homeView;
        this.path = path;
        this.viewItem = viewItem;
        this.posX = posX;
        this.posY = posY;
        this.target = target;
        this.options = options;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                if (posted) {
                    // ItemPlacementTask kind 0 is run directly on this thread and is given options
                    // to report through.
                    new ItemPlacementTask(homeView, viewItem, posX, posY, target, options, (byte) 0).run();
                } else {
                    // options needs at least one element, or this line throws.
                    options[0].onComplete(false);
                }
                return;
            }
            // Every kind other than 0 takes this path, though only the kind-1 constructor leads
            // here.
            default: {
                CompletionListener done = listener;
                if (posted) {
                    // listener must be non-null, since the method reference throws on null;
                    // placeItem's result then goes straight to it.
                    ItemPersistence.placeItem(homeView, viewItem, posX, posY, target, done::onFinished);
                } else {
                    done.onFinished(false);
                }
            }
        }
    }
}
