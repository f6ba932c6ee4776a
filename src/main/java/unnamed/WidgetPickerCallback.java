/*
 * Once a widget has been added, opens the app list on the current home screen, shows the
 * widget-added toast, and then dismisses the owning dialog.
 */
package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.roshan.apps.neon.R;

public final class WidgetPickerCallback implements Closeable2 {
    public final DialogOwner state;

    public WidgetPickerCallback(DialogOwner state) {
        this.state = state;
    }

    @Override
    public void refresh() {
        DialogOwner state = this.state;
        MainActivity activity = state.activity;
        ((HomeScreenView) activity.currentScreen).launchAppList();
        ToastUtil.makeText(activity, R.string.widget_picker_added, 0).show();
        state.dismiss();
    }
}
