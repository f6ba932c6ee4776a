/*
 * Hosts a store screen with four pages: themes, lock screens, apps and control centers. Each page
 * is a ThemeFragment2 given a catalog URL and a "screen" key, and the pages sit in a ViewPager
 * linked to a tab bar. Page position, tab view index and title index share the order 0 to 3, so
 * the fragment add order, tabViews and titles must stay aligned. onNewIntent can switch page and
 * pass a highlight id or package to the apps page. applyBottomPadding is a static helper that pads
 * scrollable descendants so they clear the bottom bar.
 */
package com.mh.xiaomilauncher.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.mh.xiaomilauncher.util.LiquidGlassTabBar;
import com.roshan.apps.neon.R;

import unnamed.ActionClickListener;
import unnamed.ActivityThemeSetup;
import unnamed.Api35BarController;
import unnamed.BackHandler;
import unnamed.BaseActivity;
import unnamed.BarController;
import unnamed.BaseFragment;
import unnamed.EdgeToEdgeWindowBase;
import unnamed.FileUtils;
import unnamed.LauncherUtils;
import unnamed.LayoutListener;
import unnamed.MenuItemClickListener;
import unnamed.Path2;
import unnamed.PageChangeListener;
import unnamed.ThemeFragment2;
import unnamed.ToastUtil;
import unnamed.ThemesPagerAdapter;
import unnamed.WindowInsetsCompat2;
import unnamed.homeActions;

public class ThemesActivity extends BaseActivity {

    /**
     * Self reference, used below to read the tab title strings.
     */
    public ThemesActivity context;
    public ViewPager pager;
    public LiquidGlassTabBar tabBar;
    public View[] tabViews;
    public static final int INITIAL_TAB = 0;
    public Path2 binding;

    /**
     * Registered with the back dispatcher in onCreate, so back presses go through it while the
     * activity is started.
     */
    public final BackHandler backCallback =
            new BackHandler((byte) 12, this, false);
    /**
     * Read from the intent extras "x" and "y", defaulting to 50 and 1400, and passed to
     * FileUtils.addLayoutListener together with the root view.
     */
    public int offsetX;
    public int offsetY;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityThemeSetup.apply(this);

        try {
            binding = Path2.inflate(getLayoutInflater());
            setContentView((LinearLayout) binding.root);
        } catch (Exception e) {
            // On inflation failure the user sees a toast and the activity is finished.
            ToastUtil.makeText(ThemesActivity.this, R.string.something_went_wrong, 1).show();
            finish();
        }

        Window w = getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        FileUtils.applyViewPadding(
                findViewById(android.R.id.content),
                getColor(R.color.neon_store_page),
                true,
                true
        );

        // Create the correct EdgeToEdge implementation
        BarController edgeImpl;

        w.getDecorView();
        // The bar controller is picked by API level: Api35BarController from 35,
        // WindowInsetsCompat2 from 30, EdgeToEdgeWindowBase below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            edgeImpl = new Api35BarController(w);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            edgeImpl = new WindowInsetsCompat2(w);
        } else {
            edgeImpl = new EdgeToEdgeWindowBase(w);
        }

        // Light navigation bar appearance unless in dark mode
        edgeImpl.setLightNavigationBar(!LauncherUtils.isDarkMode(this));

        w.getDecorView();
        // A second controller is chosen the same way and sets the status bar, so both bars get
        // light styling outside dark mode and dark styling in it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            edgeImpl = new Api35BarController(w);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            edgeImpl = new WindowInsetsCompat2(w);
        } else {
            edgeImpl = new EdgeToEdgeWindowBase(w);
        }

        edgeImpl.setLightStatusBar(!LauncherUtils.isDarkMode(this) );
        context = this;
        offsetX = getIntent().getIntExtra("x", 50);
        offsetY = getIntent().getIntExtra("y", 1400);
        FileUtils.addLayoutListener((LinearLayout) binding.root, offsetX, offsetY);

        getOnBackPressedDispatcher().addCallback(this, backCallback);

        // Used directly as an index into titles, so it must be 0 to 3; a larger value throws
        // ArrayIndexOutOfBoundsException.
        int initialTab = getIntent().getIntExtra("tab_pos", 0);

        findViewById(R.id.iv_back).setOnClickListener(new homeActions(this, (byte) 8));
        pager = findViewById(R.id.pager);
        tabViews = new View[]{
                findViewById(R.id.nav_store_themes),
                findViewById(R.id.nav_store_lock),
                findViewById(R.id.nav_store_apps),
                findViewById(R.id.nav_store_cc)
        };
        for (int i = 0; i < tabViews.length; i++) {
            // Each tab view gets its own index i, so clicking tab i maps to pager page i.
            tabViews[i].setOnClickListener(new MenuItemClickListener(this, i, (byte) 3));
        }

        tabBar = findViewById(R.id.navigation);
        // Links the tab bar to the pager so it can follow page changes.
        tabBar.setSource(pager);
        pager.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, (byte) 0));
        ((MaterialButton) binding.actionButton).setOnClickListener(new ActionClickListener(this, (byte) 13));
        pager.addOnPageChangeListener(new PageChangeListener(this, (byte) 2));
        // Only a toast is shown; the pages are still built and can load later.
        if (!FileUtils.isNetworkAvailable(this)) {
            ToastUtil.makeText(ThemesActivity.this, R.string.internet_is_unavailable, 1).show();
        }

        // Pager setup
        ViewPager pager = this.pager;
        // Pages are added in tab order, because adapter positions must match tabViews and titles.
        ThemesPagerAdapter adapter = new ThemesPagerAdapter(getSupportFragmentManager());

// Themes
        ThemeFragment2 themesFragment = new ThemeFragment2();
        Bundle args = new Bundle();
        // Each fragment receives its catalog URL and a screen key; onNewIntent later finds the
        // apps page by its key "appsMarket".
        args.putString("url", "https://api.catalog.example/store-themes-api");
        args.putString("screen", "themeMarket");
        themesFragment.setArguments(args);
        adapter.addFragment(themesFragment);

// Lock screens
        ThemeFragment2 lockFragment = new ThemeFragment2();
        Bundle args1 = new Bundle();
        args1.putString("url", "https://api.catalog.example/lock-screens-api");
        args1.putString("screen", "lockMarket");
        lockFragment.setArguments(args1);
        adapter.addFragment(lockFragment);

// Apps
        ThemeFragment2 appsFragment = new ThemeFragment2();
        Bundle args2 = new Bundle();
        args2.putString("url", "https://api.catalog.example/apps-api");
        args2.putString("screen", "appsMarket");
        appsFragment.setArguments(args2);
        adapter.addFragment(appsFragment);

// Control centers
        ThemeFragment2 controlsFragment = new ThemeFragment2();
        Bundle args3 = new Bundle();
        args3.putString("url", "https://api.catalog.example/control-centers-api");
        args3.putString("screen", "controlsMarket");
        controlsFragment.setArguments(args3);
        adapter.addFragment(controlsFragment);

        pager.setAdapter(adapter);
        // Shows the requested page before the title and tab state are set from the same index.
        pager.setCurrentItem(initialTab);


        // Set custom title
        String[] titles = {
                context.getString(R.string.themes),
                context.getString(R.string.lock_screens),
                context.getString(R.string.apps),
                context.getString(R.string.control_center)
        };

        ((TextView) binding.titleText).setText(titles[initialTab]);
        // The first selection is not animated, so the indicator starts on the requested tab
        // without a slide.
        selectTab(initialTab, false); // no animation first time

        if (initialTab == 0) ((MaterialButton) binding.actionButton).setVisibility(View.VISIBLE);
        // Show button only in Themes tab

    }

    public final void selectTab(int position, boolean animate) {
        // Returns quietly when called before onCreate has created the tab views and bar.
        if (tabViews == null || tabBar == null) return;

        for (int i = 0; i < tabViews.length; i++) {
            // Exactly one tab is marked selected; a position outside 0 to 3 leaves none selected.
            tabViews[i].setSelected(i == position);
        }

        tabBar.setSelectedIndex(position, animate);
    }

    // Handle intent updates
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras rather than the launch ones.
        setIntent(intent);

        // Defaults to 0, so a new intent without "tab_pos" switches back to the themes page.
        int tabPos = intent.getIntExtra("tab_pos", 0);
        if (pager != null) {
            pager.setCurrentItem(tabPos);
        }

        // 1. Get the keys passed in the intent
        String targetId = intent.getStringExtra("highlight_ad_id");
        String targetPkg = intent.getStringExtra("highlight_ad_pkg");

        // 2. TRIGGER: ONLY if we have keys to find
        if (targetId != null || targetPkg != null) {
            if (pager != null && pager.getAdapter() != null) {
                ThemesPagerAdapter adapter = (ThemesPagerAdapter) pager.getAdapter();

                // Scans every page for the one whose screen is "appsMarket". The highlight fields
                // are set even before its view exists, but scrollToHighlight is only called once
                // the view has been created.
                for (int i = 0; i < adapter.pages.size(); i++) {
                    BaseFragment f = adapter.getFragment(i);

                    if (f instanceof ThemeFragment2) {
                        ThemeFragment2 sf = (ThemeFragment2) f;

                        if ("appsMarket".equals(sf.screen)) {
                            sf.highlightId = targetId; // Pass ID to fragment
                            sf.highlightPackage = targetPkg; // Pass PACKAGE to fragment

                            if (sf.getView() != null) {
                                sf.scrollToHighlight();
                            }
                        }
                    }
                }
            }
        }
    }

    // Pads scrollable descendants so their content clears the bottom bar
    public static void applyBottomPadding(View view, View bottomBar) {
        // Does nothing before the bar has been measured, because a height of 0 would add no
        // padding.
        if (!(view instanceof ViewGroup) || bottomBar.getHeight() == 0) return;

        ViewGroup vg = (ViewGroup) view;

        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);

            // The scrollable types are padded and not descended into; every other child is
            // searched recursively.
            if (child instanceof RecyclerView ||
                    child instanceof androidx.core.widget.NestedScrollView ||
                    child instanceof ScrollView ||
                    child instanceof AbsListView) {

                // 🔥 if child manages its own height → don't mess with padding
                if (child.getLayoutParams() != null &&
                        child.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    continue;
                }

                // also prevent double padding
                if (child.getTag(R.id.navigation) != null) continue;

                // The cast requires the bottom bar's LayoutParams to be MarginLayoutParams.
                ViewGroup.MarginLayoutParams navParams =
                        (ViewGroup.MarginLayoutParams) bottomBar.getLayoutParams();

                child.setTag(R.id.navigation, true);

                int pLeft = child.getPaddingLeft();
                int pTop = child.getPaddingTop();
                int pRight = child.getPaddingRight();
                int pBottom = child.getPaddingBottom();

                // Example: a bar 160 px high with a 24 px bottom margin, on a child with 8 px
                // bottom padding, gives extra 184 and a bottom padding of 192.
                int extra = bottomBar.getHeight() + navParams.bottomMargin;

                child.setPadding(pLeft, pTop, pRight, pBottom + extra);
                ((ViewGroup) child).setClipToPadding(false);

            } else {
                applyBottomPadding(child, bottomBar);
            }
        }
    }

}
