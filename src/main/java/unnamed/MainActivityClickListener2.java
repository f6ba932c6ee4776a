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
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(mainActivity.searchInput, 1);
                }
                return;
            default:
                yl8 updateHelper = mainActivity.dataLoader;
                ct9 service = updateHelper.a;
                String packageName = updateHelper.c.getPackageName();
                vx9 connection = service.a;
                if (connection == null) {
                    q09 logger = ct9.e;
                    Object[] args = {-9};
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", q09.h(logger.p, "onError(%d)", args));
                    }
                    ea3.m(new gg2(-9));
                } else {
                    ct9.e.f("completeUpdate(%s)", packageName);
                    ya5 task = new ya5();
                    connection.a().post(new qo9(connection, task, task, new qo9(service, task, task, packageName, (byte) 1), (byte) 2));
                }
                return;
        }
    }
}
