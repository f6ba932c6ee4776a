/*
 * Carries out one small posted step per kind, casting target to whatever type that kind needs. The
 * two-argument constructor sets only target and kind. The three-argument one fixes kind 0, keeps
 * state and payload, and makes target equal to state. Every case reads only target, except kind 0,
 * which passes itself and payload on to a DispatchRunnable3.
 */
package unnamed;

import android.view.View;

import com.mh.xiaomilauncher.activity.DailyCheckinActivity;
import com.mh.xiaomilauncher.dock.HomeDock;

/**
 * Small posted steps: kind 11 redraws a ClockWidgetDrawable at the minute; kind 15 gives the
 * avatar of a notification that just arrived a short pop; kind 16 closes the daily check-in claim
 * after its card animation; kind 20 runs a flashlight task on the main thread; kind 24 moves the
 * lifted dock item to the slot it hovers; kind 27 deletes the stored desktop rows with the given
 * ids (long[]). The 3-argument form (kind 0) clears a desktop page's stored rows and reloads it
 * (DispatchRunnable3 kind 16 reads state, the page's PageTask).
 */
public final class DispatchRunnable6 implements Runnable {
    public final Object target;
    public final byte kind;
    public final Object state;
    public final Object payload;

    public DispatchRunnable6(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
        this.state = null;
        this.payload = null;
    }

    /**
     * The boolean only gives this constructor a distinct signature and is ignored.
     */
    public DispatchRunnable6(Object state, Object payload, boolean unused) {
        this.target = state;
        this.kind = 0;
        this.state = state;
        this.payload = payload;
    }

    @Override
    public void run() {
        // An unknown kind does nothing, since no case matches and there is no default.
        switch (kind) {
            case 0:
                // Runs at once on the current thread rather than being posted.
                new DispatchRunnable3(this, payload, (byte) 16, false).run();
                break;
            case 16: {
                DailyCheckinActivity activity = (DailyCheckinActivity) target;
                // Claiming is switched off before refreshUi, so the refreshed screen no longer
                // offers it.
                activity.canClaim = false;
                activity.refreshUi();
                break;
            }
            case 20:
                // Posted to the main handler when the torch toggle failed.
                ((DisconnectTask) target).run();
                break;
            case 24: {
                HomeDock homeDock = (HomeDock) target;
                int hoverIndex = homeDock.hoverIndex;
                // The hover index is consumed whether or not a move happens.
                homeDock.hoverIndex = -1;
                DockItem liftedItem = homeDock.liftedItem;
                // With no lifted item, or a negative hover index such as the -1 reset just above,
                // the step ends without a move.
                if (liftedItem == null || hoverIndex < 0) break;
                // A negative from is rejected by the check below.
                int from = homeDock.indexOfItem(liftedItem);
                int visible = homeDock.getVisibleCount();
                // Moves only when both indices are visible items and the child views line up with
                // them, apart from the apps button.
                if (from >= 0 && from != hoverIndex && from < visible && hoverIndex < visible
                        && homeDock.getChildCount() - (homeDock.appsButtonShown ? 1 : 0) == visible) {
                    // Removes the item, then inserts it at hoverIndex. For example, items A B C D
                    // with from 0 and hoverIndex 2 become B C D after the removal, then B C A D
                    // after A is inserted at index 2.
                    homeDock.items.add(hoverIndex, homeDock.items.remove(from));
                    // Clearing the layout transition keeps the container from animating the view
                    // shuffle below on its own.
                    homeDock.setLayoutTransition(null);
                    // The child views between the two slots shift one step toward the old slot, as
                    // the list did.
                    View lifted = homeDock.getChildAt(from);
                    homeDock.removeViewAt(from);
                    homeDock.addView(lifted, hoverIndex);
                }
                break;
            }
            case 11:
                // draw schedules the next tick.
                ((ClockWidgetDrawable) target).invalidateSelf();
                break;
            case 15: {
                ItemViewHolder holder = (ItemViewHolder) target;
                // The avatar starts at 60% of its size and grows back to full size over 300 ms,
                // with Interpolators.POP shaping the curve.
                holder.avatarView.setScaleX(0.6f);
                holder.avatarView.setScaleY(0.6f);
                holder.avatarView.animate().scaleX(1f).scaleY(1f).setDuration(300L)
                        .setInterpolator(Interpolators.POP).start();
                break;
            }
            case 27: {
                // target must be a long[] here. Each id gets its own deleteById call, in array
                // order, and an empty array deletes nothing.
                AppDao dao = com.mh.xiaomilauncher.FileExplorerApp.getDatabase().getAppDao();
                for (long id : (long[]) target) {
                    dao.deleteById(id);
                }
                break;
            }
        }
    }
}
