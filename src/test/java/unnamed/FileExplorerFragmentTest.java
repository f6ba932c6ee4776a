package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 42: the "This PC" desktop icon opens the file manager over the home screen. */
@RunWith(RobolectricTestRunner.class)
public class FileExplorerFragmentTest {

    private MainActivity home() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A tap on a system icon of the desktop, as DesktopView hands it on. */
    private static void tap(MainActivity activity, String label, String pkg) {
        activity.onItemClickListener(new AppLaunchInfo(label, false, R.drawable.transparent, pkg, false), "");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thisPcOpensTheDrivesOverTheHomeScreen() {
        MainActivity activity = home();

        tap(activity, activity.getString(R.string.this_pc), "computer.this.pc");

        FileExplorerFragment explorer = activity.dragController;
        assertTrue(explorer.isAdded());
        View root = explorer.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.this_pc).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_c_drive).getVisibility());
        assertEquals(View.GONE, activity.rootLayout.getVisibility());
    }
}
