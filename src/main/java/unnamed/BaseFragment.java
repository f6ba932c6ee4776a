/*
 * Base fragment that exposes the host it was added to and can rebuild its own view.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Base of the store and catalogue fragments.
 */
public class BaseFragment extends Fragment {
    /** The fragments' host this fragment was added to. */
    public FragmentHost fragmentHost;

    public FragmentHost getFragmentHost() {
        return fragmentHost;
    }

    /** Rebuilds this fragment's view by detaching and attaching it again. */
    public void refreshView() {
        // Detaching and attaching recreates the view; commitAllowingStateLoss lets this run after
        // state was saved, though the change may then be lost on restore.
        getParentFragmentManager().beginTransaction().detach(this).attach(this).commitAllowingStateLoss();
    }
}
