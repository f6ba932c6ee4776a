package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Base of the store and catalogue fragments.
 */
public class BaseFragment extends Fragment {
}
