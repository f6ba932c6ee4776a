/*
 * Keeps a context and an ActivityResultLauncher of intents as public mutable fields, both null
 * until they are assigned.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

/**
 * A fragment that asks for a confirmation and starts the screen that follows through its own
 * result launcher ("open_control_center_confirmation").
 */
public class HostFragment extends Fragment {
    public Context context;
    public ActivityResultLauncher<Intent> launcher;
}
