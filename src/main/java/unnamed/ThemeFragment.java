/*
 * Fragment that lists the user's applied items under four tabs (Theme, Wallpapers, Ringtone,
 * Fonts), sharing one RecyclerView and one empty-state text. Choosing a tab reloads its list
 * through FileUtils and builds a fresh adapter and layout manager for it, or shows the empty text
 * when the list is null or empty. The ringtone adapter's playback is stopped whenever the tab
 * changes or the fragment is hidden, paused or stopped. onViewCreated must run before selectTab,
 * because selectTab needs hostContext and the views it assigns.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.roshan.apps.neon.R;

import java.util.List;

public class ThemeFragment extends BaseFragment {
    public TabLayout tabLayout;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public ThemeAdapter themeAdapter;
    public RingtoneAdapter ringtoneAdapter;
    public ActivityResultLauncher pickerLauncher;
    /**
     * The tab shown when the view is created; it must equal one of the tag strings, or selectTab
     * shows nothing.
     */
    public String selectedTab = "Theme";
    public BaseActivity hostContext;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // Registration happens in onCreate because AndroidX requires result launchers to be
        // registered before the fragment is started.
        this.pickerLauncher = this.registerForActivityResult(contract, new AppliedItemCallback(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        this.hostContext = (BaseActivity) this.requireActivity();
        this.tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_applied_items);
        this.emptyView = (TextView) view.findViewById(R.id.tv_no_applied_items);
        TabLayout layout = this.tabLayout;
        TabLayout.Tab tab = layout.newTab();
        tab.setText(R.string.theme1);
        tab.setTag("Theme");
        // A tab is added as selected only while the layout is empty, so Theme, added first, starts
        // selected and the later tabs do not.
        layout.addTab(tab, layout.getTabCount() == 0);
        layout = this.tabLayout;
        tab = layout.newTab();
        tab.setText(R.string.wallpapers);
        tab.setTag("Wallpapers");
        layout.addTab(tab, layout.getTabCount() == 0);
        layout = this.tabLayout;
        tab = layout.newTab();
        tab.setText(R.string.ringtone);
        tab.setTag("Ringtone");
        layout.addTab(tab, layout.getTabCount() == 0);
        layout = this.tabLayout;
        tab = layout.newTab();
        tab.setText(R.string.fonts);
        tab.setTag("Fonts");
        layout.addTab(tab, layout.getTabCount() == 0);
        layout = this.tabLayout;
        // The listener is attached after the tabs are added, so the initial selection does not
        // reach it; the explicit selectTab call below fills the list instead.
        PageSelectListener listener = new PageSelectListener(this, (byte) 0);
        layout.addOnTabSelectedListener(listener);

        this.selectTab(this.selectedTab);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the fragment only stops playback and keeps the adapter, so it can still be
        // stopped or dropped later.
        if (!isVisibleToUser && ringtoneAdapter != null) {
            ringtoneAdapter.stopPlayback();
        }
    }

    public final void selectTab(String tab) {
        // The old ringtone adapter is stopped and dropped before switching tabs, so sound from the
        // previous list does not go on playing under another tab.
        if (ringtoneAdapter != null) {
            ringtoneAdapter.stopPlayback();
            ringtoneAdapter = null;
        }

        List<String> items;
        // A tab name that matches none of the four branches loads nothing and leaves the current
        // list, adapter and visibility as they were.
        if ("Theme".equals(tab)) {
            items = FileUtils.loadAppliedItems(hostContext, tab);
            this.showItems(tab, items);
        } else if ("Wallpapers".equals(tab)) {
            items = FileUtils.loadAppliedItems(hostContext, tab);
            showItems(tab, items);
        } else if ("Ringtone".equals(tab)) {
            items = FileUtils.loadAppliedItems(hostContext, tab);
            showItems(tab, items);
        } else if ("Fonts".equals(tab)) {
            items = FileUtils.loadAppliedItems(hostContext, tab);
            showItems(tab, items);
        }

    }

    public final void showItems(String tab, List<String> items) {
        if (items != null && !items.isEmpty()) {
            this.emptyView.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
            if ("Ringtone".equals(tab)) {
                this.ringtoneAdapter = new RingtoneAdapter(this.hostContext, items);
                // Ringtones use a single-column list, while themes and wallpapers use 3-column
                // grids and fonts a 2-column grid.
                this.recyclerView.setLayoutManager(new LinearLayoutManager(this.hostContext));
                this.recyclerView.setAdapter(this.ringtoneAdapter);
            } else if ("Theme".equals(tab)) {
                themeAdapter = new ThemeAdapter(this.hostContext, items, null);
                // Theme clicks go to the same callback class that handles the launcher's results.
                this.themeAdapter.clickListener = new AppliedItemCallback(this);
                this.recyclerView.setLayoutManager(new GridLayoutManager(this.hostContext, 3));
                this.recyclerView.setAdapter(this.themeAdapter);
            } else if ("Wallpapers".equals(tab)) {
                // Wallpapers and fonts share one adapter class and differ only in the constructor
                // used, the wallpaper one taking the extra byte 3.
                ThemeContentAdapter adapter = new ThemeContentAdapter(this.hostContext, items, (byte) 3);
                this.recyclerView.setLayoutManager(new GridLayoutManager(this.hostContext, 3));
                this.recyclerView.setAdapter(adapter);
            } else if ("Fonts".equals(tab)) {
                ThemeContentAdapter adapter = new ThemeContentAdapter(this.hostContext, items);
                this.recyclerView.setLayoutManager(new GridLayoutManager(this.hostContext, 2));
                this.recyclerView.setAdapter(adapter);
            }

        } else {
            // On an empty or null list the RecyclerView is only hidden; any adapter from an
            // earlier tab stays attached to it.
            this.emptyView.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onPause() {
        super.onPause();

        if (this.ringtoneAdapter != null) {
            this.ringtoneAdapter.stopPlayback();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (this.ringtoneAdapter != null) {
            ringtoneAdapter.stopPlayback();
            this.ringtoneAdapter = null;
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        // The type check is false for a null adapter or another tab's adapter, so the reference is
        // only restored when the ringtone list is still attached.
        if (this.recyclerView != null && this.recyclerView.getAdapter() instanceof RingtoneAdapter) {
            this.ringtoneAdapter = (RingtoneAdapter) this.recyclerView.getAdapter();
        }
    }
}
