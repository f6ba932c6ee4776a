package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import com.mh.xiaomilauncher.activity.gesture.ChooseActionActivity;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.Attributes;
import com.roshan.apps.neon.R;

import java.util.ArrayList;
import java.util.List;

public final class ActionClickListener3 implements View.OnClickListener {
    public final byte mode;
    public final Object owner;
    public final Object target;

    public ActionClickListener3(Object obj, Object obj2, byte b) {
        this.mode = b;
        this.owner = obj;
        this.target = obj2;
    }

    public ActionClickListener3(oi5 wrapper) {
        this.mode = (byte) 6;
        this.owner = wrapper;
        Context context = wrapper.a.getContext();
        CharSequence title = wrapper.h;
        u2 menuItem = new u2();
        menuItem.s = 4096;
        menuItem.u = 4096;
        menuItem.z = null;
        menuItem.A = null;
        menuItem.B = false;
        menuItem.C = false;
        menuItem.D = 16;
        menuItem.w = context;
        menuItem.o = title;
        this.target = menuItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.mode;
        Object obj = this.target;
        Object obj2 = this.owner;
        switch (b) {
            case 0:
                ThemeAdapter themeAdapter = (ThemeAdapter) obj2;
                if (((Activity) themeAdapter.e) != null) {
                    new Thread(new TaggedRunnable(this, (byte) 10)).start();
                    return;
                }
                return;
            case 1:
                zc4 holder = (vu1) obj;
                int b2 = holder.b();
                eq0 adapter = (eq0) obj2;
                Activity activity = (Activity) adapter.c;
                if (b2 != 8 && b2 != 9 && b2 != 10) {
                    if (activity != null) {
                        new Thread(new DispatchRunnable3(adapter, holder, (byte) 12, false)).start();
                        return;
                    }
                    return;
                } else {
                    uu1 item = (uu1) adapter.h;
                    if (item.t0) {
                        if (activity != null) {
                            new Thread(new DispatchRunnable3(adapter, holder, (byte) 12, false)).start();
                            return;
                        }
                        return;
                    }
                    new DragTracker(activity, item).M();
                    return;
                }
            case 2:
                nx1 gestureAdapter = (nx1) obj2;
                Activity host = gestureAdapter.b;
                Intent intent = new Intent(host, ChooseActionActivity.class);
                intent.putExtra("gesture_name", gestureAdapter.f[((mx1) obj).b()]);
                intent.putExtra("", view.getX());
                intent.putExtra("", view.getY());
                host.startActivityForResult(intent, 43);
                return;
            case 3:
                ShortcutAdapter shortcutAdapter = (ShortcutAdapter) obj2;
                List list = shortcutAdapter.items;
                int b3 = ((o34) obj).b();
                if (b3 != -1 && b3 < list.size()) {
                    ShortcutInfo shortcutInfo = (ShortcutInfo) list.get(b3);
                    new Thread(new DispatchRunnable3(this, shortcutInfo, (byte) 21, false)).start();
                    return;
                }
                return;
            case 4:
                Activity activity2 = (Activity) ((TypedHolder2) obj2).p;
                try {
                    activity2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + activity2.getPackageName())));
                } catch (Exception unused) {
                    try {
                        activity2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + activity2.getPackageName())));
                    } catch (Exception e) {
                        ToastUtil.o(activity2, activity2.getString(R.string.something_went_wrong), 1).show();
                        Logger2.c("RatingDialog", e);
                    }
                }
                FileUtils.dismissDialog((AlertDialog) obj);
                ToastUtil.n(activity2, R.string.thanks_for_feedback, 1).show();
                return;
            case 5:
                StartMenuGridAdapter startMenuGridAdapter = (StartMenuGridAdapter) obj2;
                ArrayList arrayList2 = startMenuGridAdapter.apps;
                w25 gridHolder = (w25) obj;
                int b4 = gridHolder.b();
                if (b4 >= 0 && b4 < arrayList2.size()) {
                    gridHolder.w.startAnimation(startMenuGridAdapter.scaleDownAnim);
                    try {
                        Attributes attributes = new Attributes(((AppDetail) arrayList2.get(b4)).userId, ((AppDetail) arrayList2.get(b4)).label, true, ((AppDetail) arrayList2.get(b4)).pkg, ((AppDetail) arrayList2.get(b4)).activityInfoName, ((AppDetail) arrayList2.get(b4)).isHidden, ((AppDetail) arrayList2.get(b4)).isLocked, ((AppDetail) arrayList2.get(b4)).isCurrentUser);
                        if (((AppDetail) arrayList2.get(b4)).isLocked) {
                            new DragTracker(startMenuGridAdapter.activity, attributes, b4).M();
                        } else {
                            gridHolder.a.postDelayed(new a40(this, b4, (byte) 8), 100L);
                        }
                    } catch (Exception e2) {
                        Logger2.c("StartMenuGridAdapter", e2);
                    }
                }
                return;
            default:
                oi5 wrapper = (oi5) obj2;
                Window.Callback callback = wrapper.k;
                if (callback != null && wrapper.l) {
                    callback.onMenuItemSelected(0, (u2) obj);
                    return;
                }
                return;
        }
    }
}
