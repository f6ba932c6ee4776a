/*
 * refresh makes the MainActivity's pager jump to index, with false meaning no smooth-scroll
 * animation.
 */
package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * Kind 14: told when a desktop page rebuilt by DesktopUtils.refreshPage has laid out its items;
 * the pager then shows page index (value is the MainActivity). Kind 16: a widget picker group
 * row: value is a WidgetCategory for a built-in group, or null and index points into the picker's
 * app widget list.
 */
public final class AlertDialogBase implements Closeable2 {
    /**
     * Read as MainActivity by refresh whatever the kind.
     */
    public final Object value;
    public final int index;
    public final byte kind;

    public AlertDialogBase(Object value, int index, byte kind) {
        this.value = value;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void refresh() {
        ((MainActivity) this.value).pager.setCurrentItem(this.index, false);
    }
}
