/*
 * A single click listener whose mode byte picks one of seven behaviours, with owner and target
 * holding the two objects that behaviour needs. Each branch casts them without checks, so the
 * caller must pair the mode with matching types. Modes 0, 1 and 3 may hand work to a new
 * background thread, 2 starts an action picker for a gesture, 4 opens the app's store details page
 * and closes a rating dialog, and 5 launches or unlocks a start-menu app. The default mode
 * forwards a toolbar home click to the window callback.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import androidx.appcompat.view.menu.ActionMenuItem;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.gesture.ChooseActionActivity;
import com.mh.xiaomilauncher.activity.gesture.GestureSettings;
import com.mh.xiaomilauncher.model.AppDetail;
import com.roshan.apps.neon.R;

import java.util.ArrayList;
import java.util.List;

public final class ActionClickListener3 implements View.OnClickListener {
    /**
     * Selects the onClick branch: the three-argument constructor takes it from the caller, while
     * the toolbar constructor fixes it at 6, which falls to the default branch.
     */
    public final byte mode;
    public final Object owner;
    public final Object target;

    /**
     * Owner and target must be the types the chosen mode casts them to, or onClick throws
     * ClassCastException.
     */
    public ActionClickListener3(Object obj, Object obj2, byte b) {
        this.mode = b;
        this.owner = obj;
        this.target = obj2;
    }

    /**
     * Builds a menu entry with id android.R.id.home and the toolbar's title, so a click reports a
     * home selection to the window callback.
     */
    public ActionClickListener3(ToolbarWrapper wrapper) {
        this.mode = (byte) 6;
        this.owner = wrapper;
        Context context = wrapper.toolbar.getContext();
        CharSequence title = wrapper.title;
        // The library item starts with the modifiers 4096, no tints and the enabled flag (16).
        ActionMenuItem menuItem = new ActionMenuItem(context, 0, android.R.id.home, 0, 0, title);
        this.target = menuItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.mode;
        Object obj = this.target;
        Object obj2 = this.owner;
        switch (b) {
            case 0:
                ChooserListAdapter themeAdapter = (ChooserListAdapter) obj2;
                // Work starts only while the adapter still has an activity context; when it is
                // null the click does nothing.
                if (((Activity) themeAdapter.context) != null) {
                    new Thread(new TaggedRunnable(new EntryHolder(themeAdapter, obj), (byte) 10)).start();
                    return;
                }
                return;
            case 1:
                WrapperGroup holder = (WrapperGroup) obj;
                int b2 = holder.position();
                SettingsPanel adapter = (SettingsPanel) obj2;
                Activity activity = (Activity) adapter.activity;
                // Positions 8, 9 and 10 are gated on the control-center check; any other position
                // goes straight to the background task.
                if (b2 != 8 && b2 != 9 && b2 != 10) {
                    if (activity != null) {
                        new Thread(new DispatchRunnable3(adapter, holder, (byte) 12, false)).start();
                        return;
                    }
                    return;
                } else {
                    // Lock screen, screenshot and power off need the control-center app.
                    boolean hasControlCenter = adapter.hasControlCenter;
                    if (hasControlCenter) {
                        if (activity != null) {
                            new Thread(new DispatchRunnable3(adapter, holder, (byte) 12, false)).start();
                            return;
                        }
                        return;
                    }
                    // Without the app, a confirmation dialog is shown and no action runs.
                    new ConfirmationDialog(activity, "open_control_center_confirmation", 0).show();
                    return;
                }
            case 2:
                GestureAdapter gestureAdapter = (GestureAdapter) obj2;
                Activity host = (Activity) gestureAdapter.context;
                Intent intent = new Intent(host, ChooseActionActivity.class);
                // The holder's adapter position indexes GESTURES, so the list must stay in the
                // same order as that array.
                intent.putExtra("gesture_name", GestureSettings.GESTURES[((RecyclerView.ViewHolder) obj).getBindingAdapterPosition()]);
                intent.putExtra("", view.getX());
                intent.putExtra("", view.getY());
                // Request code 43 is what the host's onActivityResult receives back with the
                // chosen action.
                host.startActivityForResult(intent, 43);
                return;
            case 3:
                ShortcutAdapter shortcutAdapter = (ShortcutAdapter) obj2;
                List list = shortcutAdapter.items;
                int b3 = ((RecyclerView.ViewHolder) obj).getBindingAdapterPosition();
                // getBindingAdapterPosition returns -1 while the holder is unbound, and the list
                // may have shrunk since binding, so both bounds are checked before indexing.
                if (b3 != -1 && b3 < list.size()) {
                    ShortcutInfo shortcutInfo = (ShortcutInfo) list.get(b3);
                    // Passes this listener, not the adapter, together with the shortcut at that
                    // position.
                    new Thread(new DispatchRunnable3(this, shortcutInfo, (byte) 21, false)).start();
                    return;
                }
                return;
            case 4:
                Activity activity2 = (Activity) ((TypedHolder2) obj2).delegate;
                try {
                    // The web link is tried first; if starting it throws, the market: link is
                    // tried, and the error toast appears only when both fail.
                    activity2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + activity2.getPackageName())));
                } catch (Exception unused) {
                    try {
                        activity2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + activity2.getPackageName())));
                    } catch (Exception e) {
                        ToastUtil.makeText(activity2, activity2.getString(R.string.something_went_wrong), 1).show();
                        Logger2.log("RatingDialog", e);
                    }
                }
                // Runs after either outcome, so the dialog closes and the thanks toast shows even
                // when no store page opened.
                FileUtils.dismissDialog((AlertDialog) obj);
                ToastUtil.makeText(activity2, R.string.thanks_for_feedback, 1).show();
                return;
            case 5:
                StartMenuGridAdapter startMenuGridAdapter = (StartMenuGridAdapter) obj2;
                ArrayList arrayList2 = startMenuGridAdapter.apps;
                StartMenuViewHolder gridHolder = (StartMenuViewHolder) obj;
                int b4 = gridHolder.getBindingAdapterPosition();
                // Same guard as mode 3, but it rejects every negative position, not only -1.
                if (b4 >= 0 && b4 < arrayList2.size()) {
                    gridHolder.iconView.startAnimation(startMenuGridAdapter.scaleDownAnim);
                    try {
                        // The third argument is fixed at true; every other value is copied from
                        // the AppDetail at that position.
                        AppLaunchInfo attributes = new AppLaunchInfo(((AppDetail) arrayList2.get(b4)).userId, ((AppDetail) arrayList2.get(b4)).label, true, ((AppDetail) arrayList2.get(b4)).pkg, ((AppDetail) arrayList2.get(b4)).activityInfoName, ((AppDetail) arrayList2.get(b4)).isHidden, ((AppDetail) arrayList2.get(b4)).isLocked, ((AppDetail) arrayList2.get(b4)).isCurrentUser);
                        // Locked apps go through DragTracker instead of launching directly.
                        if (((AppDetail) arrayList2.get(b4)).isLocked) {
                            new DragTracker((MainActivity) startMenuGridAdapter.activity, attributes, b4).start();
                        } else {
                            // The launch is delayed 100 ms so the scale-down animation started
                            // above can play; b4 is captured, so the launch uses the position as
                            // it was at click time.
                            gridHolder.itemView.postDelayed(() -> ((MainActivity) startMenuGridAdapter.activity).launchDetail(b4), 100L);
                        }
                    } catch (Exception e2) {
                        // Any failure building the launch info or starting the launch is logged
                        // and swallowed.
                        Logger2.log("StartMenuGridAdapter", e2);
                    }
                }
                return;
            default:
                ToolbarWrapper wrapper = (ToolbarWrapper) obj2;
                Window.Callback callback = wrapper.windowCallback;
                // The click is forwarded only when a callback exists and menuPrepared is set;
                // otherwise it is dropped.
                if (callback != null && wrapper.menuPrepared) {
                    callback.onMenuItemSelected(0, (ActionMenuItem) obj);
                    return;
                }
                return;
        }
    }
}
