/*
 * Builds the stickers page view from a fixed layout. No data is loaded, so everything the page
 * shows comes from the layout itself.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.roshan.apps.neon.R;

/**
 * Stickers page of the store. No sticker catalogue is served yet, so the page shows that none
 * are available.
 */
public class StickersFragment extends BaseFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_stickers, container, false);
    }
}
