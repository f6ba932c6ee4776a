/*
 * Click listener for MainActivity. Mode 0 focuses the search field and asks for the soft keyboard,
 * and any other mode calls dataLoader.completeUpdate.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mh.xiaomilauncher.activity.MainActivity;

public final class MainActivityClickListener2 implements View.OnClickListener {
    public final byte mode;
    public final MainActivity activity;

    public MainActivityClickListener2(MainActivity mainActivity, byte b) {
        this.mode = b;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.mode;
        MainActivity mainActivity = this.activity;
        switch (b) {
            case 0:
                mainActivity.searchInput.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) mainActivity.getApplicationContext().getSystemService("input_method");
                // getSystemService may return null, and then the keyboard request is skipped,
                // leaving only the focus change.
                if (inputMethodManager != null) {
                    // Flag 1 is SHOW_IMPLICIT, a request the system may decline when the user did
                    // not ask for the keyboard explicitly.
                    inputMethodManager.showSoftInput(mainActivity.searchInput, 1);
                }
                return;
            default:
                // The snackbar's restart: installs the update the flexible flow downloaded.
                mainActivity.dataLoader.completeUpdate();
                return;
        }
    }
}
