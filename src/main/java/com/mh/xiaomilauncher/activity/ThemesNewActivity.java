/*
 * Hosts a store screen made of six pages in a ViewPager, driven both by a row of tab views and by
 * a tab bar bound to the pager. onCreate builds the UI from intent extras: start position, start
 * tab and single-section mode. It then fills category lists twice: first from JSON cached in
 * SharedPreferences through fillCategories, then by queuing a GET on the app-wide request queue
 * whose callbacks are ThemesActivityCallbacks. applyBottomPadding is a static helper that makes
 * scrollable content clear the bottom navigation bar.
 */
package com.mh.xiaomilauncher.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.toolbox.StringRequest;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.model.CategoriesData;
import com.mh.xiaomilauncher.model.CategoriesResponse;
import com.mh.xiaomilauncher.util.LiquidGlassTabBar;
import com.roshan.apps.neon.R;

import unnamed.ActivityThemeSetup;
import unnamed.BackHandler;
import unnamed.BaseActivity;
import unnamed.LauncherUtils;
import unnamed.Logger2;
import unnamed.MenuItemClickListener;
import unnamed.FileUtils;
import unnamed.LayoutListener;
import unnamed.PageChangeListener2;
import unnamed.StickersFragment;
import unnamed.StoreFragment;
import unnamed.ThemeFragment;
import unnamed.ThemesActivityCallbacks;
import unnamed.ThemesBinding;
import unnamed.ThemesNewClickListener;
import unnamed.ThemesPagerAdapter;
import unnamed.ToastUtil;
import unnamed.TouchBlocker;

/**
 * Page index is the shared key across navViews, the adapter, the titles array and fillCategories:
 * 0 themes, 1 wallpapers, 2 ringtones, 3 fonts, 4 stickers, 5 profile.
 */
public class ThemesNewActivity extends BaseActivity {

    public final static int DEFAULT_TAB = 0;
    /**
     * Registered with the back-press dispatcher in onCreate.
     */
    public final BackHandler backCallback = new BackHandler((byte) 13, this, false);
    /**
     * Start coordinates from the "x" and "y" extras (defaults 50 and 1400), passed to
     * FileUtils.addLayoutListener with the root view.
     */
    public int initialX;
    public int initialY;
    /**
     * Six tab views whose array order must match the adapter's page order, since each listener and
     * setSelected call uses the array index as the page index.
     */
    public View[] navViews;
    public ActivityResultLauncher<Intent> resultLauncher;
    public ViewPager pager;
    /**
     * Self-reference assigned in onCreate and used there to read title strings.
     */
    public ThemesNewActivity activity;
    public ThemesBinding binding;
    /**
     * Walks the tree and, for each scrollable child whose height is not WRAP_CONTENT, adds the
     * bar's height plus bottom margin to its bottom padding. For example, a bar 140 px tall with a
     * 24 px margin turns 16 px of padding into 180 px. Scrollable containers are not descended
     * into, and non-ViewGroups are ignored.
     */
    public static void applyBottomPadding(View child, View navigation) {
        if (child instanceof ViewGroup) {
            // A zero height means the bar is not measured yet, so nothing is padded or tagged, and
            // a later call can still apply the padding.
            if (navigation.getHeight() == 0) return;
            ViewGroup viewGroup = (ViewGroup) child;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View innerChild = viewGroup.getChildAt(i);
                if ((innerChild instanceof RecyclerView || innerChild instanceof NestedScrollView || innerChild instanceof ScrollView || innerChild instanceof AbsListView)) {
                    if (innerChild.getLayoutParams() != null && innerChild.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        continue;
                    }
                    // The tag marks a view as already padded, so repeated calls, such as one per
                    // layout pass, do not keep adding padding.
                    if (innerChild.getTag(R.id.navigation) == null) {
                        // The cast requires the bar's layout params to be MarginLayoutParams.
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) navigation.getLayoutParams();
                        innerChild.setTag(R.id.navigation, true);
                        int paddingLeft = innerChild.getPaddingLeft();
                        int paddingTop = innerChild.getPaddingTop();
                        int paddingRight = innerChild.getPaddingRight();
                        int paddingBottom = innerChild.getPaddingBottom();
                        innerChild.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + navigation.getHeight() + lp.bottomMargin);
                        ((ViewGroup) innerChild).setClipToPadding(false);
                    }
                } else {
                    applyBottomPadding(innerChild, navigation);
                }
            }
        }
    }

    /**
     * Sends each category list to the page with the same index (0 themes, 1 wallpapers, 2
     * ringtones, 3 fonts). Any page that is not a StoreFragment is skipped, and nothing happens
     * before the adapter is set. pager must already be assigned.
     */
    public final void fillCategories(CategoriesData categories) {
        ThemesPagerAdapter adapter = (ThemesPagerAdapter) pager.getAdapter();
        if (adapter == null) return;

        if (adapter.getFragment(0) instanceof StoreFragment)
            ((StoreFragment) adapter.getFragment(0)).setCategories(categories.themes);
        if (adapter.getFragment(1) instanceof StoreFragment)
            ((StoreFragment) adapter.getFragment(1)).setCategories(categories.wallpapers);
        if (adapter.getFragment(2) instanceof StoreFragment)
            ((StoreFragment) adapter.getFragment(2)).setCategories(categories.ringtones);
        if (adapter.getFragment(3) instanceof StoreFragment)
            ((StoreFragment) adapter.getFragment(3)).setCategories(categories.fonts);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityThemeSetup.apply(this);
        // If inflation fails, a toast is shown and finish() is requested.
        try {
            binding = ThemesBinding.inflate(getLayoutInflater());
            setContentView((LinearLayout) binding.root);
        } catch (Exception e) {
            ToastUtil.makeText(this, R.string.something_went_wrong,Toast.LENGTH_LONG).show();
            finish();
        }

        Window window = getWindow();
        // Lets the window draw the system bar backgrounds itself, which is needed for custom bar
        // colours.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        FileUtils.applyViewPadding(findViewById(android.R.id.content), getColor(R.color.neon_store_white), true, true);

        LauncherUtils.updateSystemBarAppearance(this);

        activity = this;
        initialX = getIntent().getIntExtra("x", 50);
        initialY = getIntent().getIntExtra("y", 1400);
        FileUtils.addLayoutListener((LinearLayout) binding.root, initialX, initialY);
        // Passing this as LifecycleOwner makes the callback active only while the activity is
        // started and removes it on destroy.
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // Result launchers must be registered before the activity reaches STARTED, so this cannot
        // move into a later callback.
        resultLauncher = registerForActivityResult(contract, new ThemesActivityCallbacks(this));
        // Selects the start page, the highlighted tab and the title, so it must be within 0..5 or
        // titles[currentIndex] throws.
        int currentIndex = getIntent().getIntExtra("tab_pos", 0);
        findViewById(R.id.iv_back).setOnClickListener(new ThemesNewClickListener(this, (byte) 0));
        ((MaterialButton) binding.actionButton).setOnClickListener(new ThemesNewClickListener(this, (byte) 1));
        // Let the layout extend into the display cutout area
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // ALWAYS exists only from API 30, so API 28–29 falls back to SHORT_EDGES, and older
            // versions keep the default.
            window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        // View Pager sections
        pager = findViewById(R.id.pager);
        navViews = new View[]{
                findViewById(R.id.nav_themes),
                findViewById(R.id.nav_wallpapers),
                findViewById(R.id.nav_ringtones),
                findViewById(R.id.nav_fonts),
                findViewById(R.id.nav_stickers),
                findViewById(R.id.nav_profile)
        };

        for (int i = 0; i < navViews.length; i++) {
            // Each listener receives its loop index i as the page it stands for.
            navViews[i].setOnClickListener(new MenuItemClickListener(this, i, (byte) 4));
        }
        LiquidGlassTabBar navigationView = findViewById(R.id.navigation);
        navigationView.setSource(pager);
        ViewTreeObserver vto = pager.getViewTreeObserver();
        // A global layout listener runs on every layout pass of the pager's tree, not just once.
        vto.addOnGlobalLayoutListener(new LayoutListener(this, navigationView));
        pager.addOnPageChangeListener(new PageChangeListener2(this, navigationView));
        // The network check only warns; the categories request below is queued either way.
        if (!FileUtils.isNetworkAvailable(this)) {
            ToastUtil.makeText(this, R.string.internet_is_unavailable,Toast.LENGTH_LONG).show();
        }
        // The order of the addFragment calls below fixes the page indices used throughout this
        // class.
        ThemesPagerAdapter adapter = new ThemesPagerAdapter(getSupportFragmentManager());

        // Themes
        StoreFragment themesFrag = new StoreFragment();
        Bundle t = new Bundle();
        // The "screen" argument is the only thing telling the four StoreFragment instances apart.
        t.putString("screen", "Theme");
        themesFrag.setArguments(t);
        adapter.addFragment(themesFrag);

        // Wallpapers
        StoreFragment wallsFrag = new StoreFragment();
        Bundle w = new Bundle();
        w.putString("screen", "Wallpapers");
        wallsFrag.setArguments(w);
        adapter.addFragment(wallsFrag);

        // Ringtones
        StoreFragment ringFrag = new StoreFragment();
        Bundle r = new Bundle();
        r.putString("screen", "Ringtone");
        ringFrag.setArguments(r);
        adapter.addFragment(ringFrag);

        // Fonts
        StoreFragment fontsFrag = new StoreFragment();
        Bundle f = new Bundle();
        f.putString("screen", "Fonts");
        fontsFrag.setArguments(f);
        adapter.addFragment(fontsFrag);
        adapter.addFragment(new StickersFragment());
        adapter.addFragment(new ThemeFragment());
        pager.setAdapter(adapter);
        // Called after setAdapter so the index refers to an existing page.
        pager.setCurrentItem(currentIndex);

        for (int i = 0; i < navViews.length; i++) {
            navViews[i].setSelected(i == currentIndex);
        }
        navigationView.setSelectedIndex(currentIndex, false);

        // Single-section mode hides the tab bar and blocks touches on the pager, so the user
        // cannot swipe away from the page chosen by "tab_pos".
        if (getIntent().getBooleanExtra("single_section", false)) {
            // Single section mode - hide tabs completely
            navigationView.setVisibility(View.GONE);
            pager.setOnTouchListener(new TouchBlocker());
        }


        String[] titles = {
                activity.getString(R.string.themes), activity.getString(R.string.wallpapers),
                activity.getString(R.string.ringtones), activity.getString(R.string.fonts),
                activity.getString(R.string.stickers), activity.getString(R.string.profile)
        };

        ((TextView) binding.titleText).setText(titles[currentIndex]);
        // The action button appears only on pages 0, 3 and 5: page 5 gets the "more apps" text,
        // and pages 0 and 3 get "set default". Other pages keep the visibility set in the layout.
        if (currentIndex == 0 || (currentIndex == 3) || (currentIndex == 5)) {
            ((MaterialButton) binding.actionButton).setVisibility(View.VISIBLE);
            ((MaterialButton) binding.actionButton).setText(activity.getString(currentIndex == 5 ? R.string.more_apps : R.string.set_default));
        }

        // Apply cached categories, then request them from the server
        SharedPreferences prefs = getSharedPreferences("categories_prefs", MODE_PRIVATE);
        // Null when no categories were ever cached, which skips straight to the network request.
        String savedJson = prefs.getString("categories_data", null);

        if (savedJson != null) {
            try {
                Gson parser2 = new Gson();
                CategoriesResponse response = parser2.fromJson(savedJson, CategoriesResponse.class);
                // Cached data is applied only when it parsed, reports success and has data.
                // Malformed JSON is caught and logged, so the request below still runs.
                if (response != null && response.success && response.data != null) {
                    fillCategories(response.data);
                }
            } catch (Exception e) {
                Logger2.logError("ThemesNewActivity",e);
            }
        }
        // Method 0 is Volley's GET. Success and error are both routed through
        // ThemesActivityCallbacks instances for this activity.
        FileExplorerApp.getInstance().getExecutor().add(new StringRequest(0, "https://api.store-backend.example/categories-api", new ThemesActivityCallbacks(this), new ThemesActivityCallbacks(this)));
    }

}
