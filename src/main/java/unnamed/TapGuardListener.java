/*
 * Returns the inverse of MainActivity.dragEnabled each time it is invoked, so a tap is allowed
 * exactly while dragging is off. The flag is read fresh on every call, so the answer follows it as
 * it changes.
 */
package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

import kotlin.jvm.functions.Function0;

/**
 * Asked by a home watch face before it acts on a tap (kind 3): taps act only while the home
 * screen is not in edit mode.
 */
public final class TapGuardListener implements Function0<Boolean> {
    public final MainActivity activity;
    public final byte kind;

    public TapGuardListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Boolean invoke() {
        return !activity.dragEnabled;
    }
}
