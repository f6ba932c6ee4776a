/*
 * Carries the outcome of background work to the UI thread and reports it as a toast. The
 * constructor used decides which fields are filled, and that decides which branch run takes.
 * Fields the chosen constructor does not need are left null, 0 or -1.
 */
package unnamed;

import android.app.Activity;

import com.mh.xiaomilauncher.model.StickerItem;
import com.roshan.apps.neon.R;

/**
 * A result shown on the UI thread, by kind:
 * 0 a sticker download (BackgroundTask2 kind 10): says whether it was saved to Pictures;
 * 1 a folder made from two apps (DesktopTask): shows its message, when it has one.
 */
public final class StickerResultTask implements Runnable {
    public final byte kind;
    public final StickersAdapter adapter;
    public final StickerItem sticker;
    public final int position;
    public final int messageRes;
    public final Activity activity;
    public final Object callback;
    public final boolean success;

    /**
     * Sticker constructor: kind is fixed at 0 and the message fields stay empty, so run reads only
     * adapter and success.
     */
    public StickerResultTask(StickersAdapter adapter, StickerItem sticker, int position, boolean saved) {
        this.kind = 0;
        this.adapter = adapter;
        this.sticker = sticker;
        this.position = position;
        this.success = saved;
        this.messageRes = 0;
        this.activity = null;
        this.callback = null;
    }

    /**
     * Message constructor: kind comes from the caller, and position is -1 because no list row is
     * involved. Every kind other than 0 takes the message branch.
     */
    public StickerResultTask(int messageRes, Activity activity, Object callback, boolean success, byte kind) {
        this.kind = kind;
        this.messageRes = messageRes;
        this.activity = activity;
        this.callback = callback;
        this.success = success;
        this.adapter = null;
        this.sticker = null;
        this.position = -1;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // Reads the adapter's context, which only the sticker constructor sets, so only
                // kind 0 may reach this line.
                ToastUtil.makeText(adapter.context, success ? R.string.sticker_saved : R.string.sticker_save_failed, 0).show();
                return;
            default:
                // messageRes 0 means there is nothing to show. A finishing activity is also
                // skipped, so no toast is raised from a closing screen. activity must be non-null
                // whenever messageRes is not 0.
                if (messageRes != 0 && !activity.isFinishing()) {
                    ToastUtil.makeText(activity, messageRes, 0).show();
                }
                return;
        }
    }
}
