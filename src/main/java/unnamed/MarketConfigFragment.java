/*
 * Fragment that only carries state: the remote config source, the market settings read from it,
 * and the installed flag, all public so other code can set them.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.mh.xiaomilauncher.model.firebase.MarketObj;

/**
 * The functions page that reads the market config from the remote config (MultiTypeHolder's
 * onTopicResult): the parsed config, and whether a listed control center app is installed.
 */
public class MarketConfigFragment extends Fragment {
    public RemoteConfigStore remoteConfig;
    public MarketObj market;
    public boolean controlCenterInstalled;
}
