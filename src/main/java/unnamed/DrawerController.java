package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.drawer.DrawerIndexView;
import com.mh.xiaomilauncher.model.AppDetail;
import com.roshan.apps.neon.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Manages the app drawer's search bar, recent-apps strip and alphabet index rail.
 */
public final class DrawerController {

    /**
     * Stored as one string with keys joined by newlines, newest first, holding at most
     * MAX_RECENT_APPS entries.
     */
    private static final String PREF_DRAWER_RECENT_APPS = "drawer_recent_apps";

    public final Activity activity;

    /** Gives access to the activity's app list and grid adapter. */
    public final AdRemovalListener owner;

    /** Number of recent app keys kept; each key is "pkg/activity/userId". */
    private static final int MAX_RECENT_APPS = 10;

    /** Drawer root content view. */
    public final View contentView;

    /** Search bar. */
    public final View searchRow;
    /** Rounded search pill inside the search row. */
    public final View searchPill;
    public final EditText searchInput;
    public final ImageView searchIcon;
    public final ImageView micIcon;
    public final View searchDivider;
    public final TextView cancelText;
    public final ImageView clearIcon;

    /** Header row and the section row above the recents / search results. */
    public final View headerRow;
    public final TextView headerTitle;
    public final TextView manageText;
    public final View sectionRow;
    public final TextView sectionTitle;
    public final ImageView foldIcon;

    /** App list recycler view. */
    public final RecyclerView recycler;
    /** Recent-apps group shown while the search field is focused and empty. */
    public final LinearLayout recentsLayout;

    /** Alphabet quick-index on the right edge. */
    public final DrawerIndexView indexView;

    /**
     * Base recycler paddings captured from the layout once, so the layout can be
     * restored after search results and the right padding widened for the index rail.
     */
    public final int paddingStart;
    public final int paddingEnd;
    public final int paddingTop;

    /**
     * Drawer UI mode, derived from the search field in {@link #updateSearchMode()}.
     *  - NORMAL: no focus and no text; header row shown.
     *  - DRAWER: field focused but empty; mic, divider and cancel shown, recents listed.
     *  - TYPING_SEARCH: text entered; clear icon shown and the list shows search results.
     */
    private static final int MODE_NORMAL = 0;
    private static final int MODE_DRAWER = 1;
    private static final int MODE_TYPING_SEARCH = 2;
    public int searchMode = MODE_NORMAL;

    /**
     * Decorations stashed by {@link #updateSearchMode()} when entering
     * TYPING_SEARCH so they can be re-attached in order in the other two modes.
     */
    public final ArrayList<RecyclerView.ItemDecoration> hiddenDecorations =
            new ArrayList<>();

    /** Decoration attached to the recycler while search results are shown. */
    public final DrawerAdapter itemDecoration = new DrawerAdapter(this);

    /** Image loader used by the current recents strip; replaced when the strip is rebuilt. */
    private Picasso recentsImageLoader;

    public int titleColor = 0xFFFFFFFF;
    public int accentColor;
    public int secondaryTextColor;
    public int cardColor;
    public int strokeColor;
    public int indexWidth;
    public int cardMargin;
    public int cardRadius;

    public DrawerController(Activity activity, View drawerView, AdRemovalListener owner) {
        this.activity = activity;
        this.owner = owner;
        contentView = drawerView.findViewById(R.id.drawer_content);
        searchRow = drawerView.findViewById(R.id.rl_search);
        searchPill = drawerView.findViewById(R.id.ll_drawer_search_pill);
        searchInput = drawerView.findViewById(R.id.et_search);
        searchIcon = drawerView.findViewById(R.id.iv_drawer_search_icon);
        micIcon = drawerView.findViewById(R.id.iv_drawer_search_mic);
        searchDivider = drawerView.findViewById(R.id.v_drawer_search_divider);
        cancelText = drawerView.findViewById(R.id.tv_drawer_search_cancel);
        clearIcon = drawerView.findViewById(R.id.iv_drawer_search_clear);
        headerRow = drawerView.findViewById(R.id.rl_drawer_header);
        headerTitle = drawerView.findViewById(R.id.tv_drawer_title);
        manageText = drawerView.findViewById(R.id.tv_drawer_manage);
        sectionRow = drawerView.findViewById(R.id.rl_drawer_section);
        sectionTitle = drawerView.findViewById(R.id.tv_drawer_section);
        foldIcon = drawerView.findViewById(R.id.iv_drawer_section_fold);
        recycler = drawerView.findViewById(R.id.recyclerView_apps);
        recentsLayout = drawerView.findViewById(R.id.ll_drawer_recents);
        indexView = drawerView.findViewById(R.id.drawer_index);

        // Read once here, before search mode changes the padding, so these hold the layout's own
        // values that later modes restore.
        paddingStart = recycler.getPaddingLeft();
        paddingEnd = recycler.getPaddingRight();
        paddingTop = recycler.getPaddingTop();
    }

    /** Builds appKey = "pkg/activity/userId". Null parts become empty strings. */
    public static String buildAppKey(String pkg, String activity, String userId) {
        // Null parts become empty so every key keeps exactly two slashes, e.g. ("a.b", null, "0")
        // gives "a.b//0"; refreshRecents relies on splitting it into three parts.
        String a = (activity != null) ? activity : "";
        String u = (userId != null) ? userId : "";
        return pkg + "/" + a + "/" + u;
    }

    /** Returns the stored recent app keys, newest first. */
    public static ArrayList<String> loadRecentKeys(SharedPreferences prefs) {
        ArrayList<String> out = new ArrayList<>();
        String raw = prefs.getString(PREF_DRAWER_RECENT_APPS, "");
        // A missing or empty preference yields an empty list, never a list holding one empty key.
        if (raw == null || raw.isEmpty()) return out;
        String[] arr = raw.split("\n");
        for (String k : arr) {
            // Empty pieces, such as those from a trailing newline, are dropped.
            if (!k.isEmpty()) out.add(k);
        }
        return out;
    }

    /**
     * Records an app launch in the recent list (newest first), keeping at most
     * {@link #MAX_RECENT_APPS} keys.
     */
    public static void recordRecentApp(MainActivity activity, String pkg, String actName, String userId) {
        // Without a package there is nothing to launch later, so nothing is recorded.
        if (pkg == null || pkg.isEmpty()) return;
        String key = buildAppKey(pkg, actName, userId);
        SharedPreferences p = AppPrefs.getAppPreferences(activity.getApplicationContext());
        ArrayList<String> list = loadRecentKeys(p);
        // Removing an existing copy first moves a repeated launch to the front instead of storing
        // it twice.
        list.remove(key);
        list.add(0, key);
        while (list.size() > MAX_RECENT_APPS) list.remove(list.size() - 1);
        // apply() writes asynchronously, so a read right after this sees the in-memory value, not
        // necessarily the disk copy.
        p.edit().putString(PREF_DRAWER_RECENT_APPS, TextUtils.join("\n", list)).apply();
    }

    public final int dpToPx(float dp) {
        // Rounded to the nearest pixel, e.g. 8dp at density 2.75 gives 22.0 px, and 1dp at 0.75
        // gives 1 px.
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics()));
    }

    /**
     * Hides the keyboard, clears any typed text, drops focus back to the drawer
     * root and refreshes the mode through {@link #updateSearchMode()}.
     */
    public final void closeSearch() {
        final InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        final EditText et = searchInput;
        if (imm != null) {
            imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        }
        if (et.getText() != null && et.getText().length() > 0) {
            et.setText("");
        }
        // Focus goes to the root before the field is cleared so it has somewhere to land;
        // hasFocus() is then false and updateSearchMode picks NORMAL instead of DRAWER.
        contentView.requestFocus();
        et.clearFocus();
        updateSearchMode();
    }

    /**
     * Focuses the search field and shows the soft keyboard so the user can type
     * immediately.
     */
    public final void openSearch() {
        final EditText et = searchInput;
        et.requestFocus();
        final InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Shows or hides the right-side {@link DrawerIndexView} rail, keeping the
     * recycler's right padding in sync. Search results install their own padding
     * in {@link #updateSearchMode()}, so the padding is left alone there.
     */
    public final void updateIndexVisibility() {
        // The rail is only shown in NORMAL, when the setting allows it, and when more than one
        // entry exists to index.
        final boolean show = (searchMode == MODE_NORMAL)
                && !SettingsUtils.isDrawerIndexHidden(activity)
                && owner.activity.allApps2.size() > 1;
        indexView.setVisibility(show ? View.VISIBLE : View.GONE);
        // In TYPING_SEARCH the recycler keeps the card-margin padding set by updateSearchMode.
        if (searchMode == MODE_TYPING_SEARCH) return;
        int effectivePaddingEnd = paddingEnd;
        if (show) {
            // The right padding widens to the rail width less 2dp but never drops below the
            // layout's own value; e.g. a 24px rail at density 2 gives 24 - 4 = 20 px.
            effectivePaddingEnd = Math.max(
                    paddingEnd,
                    activity.getResources().getDimensionPixelSize(R.dimen.drawer_index_width)
                            - dpToPx(2.0f));
        }
        // Padding is only reset when it changes, which avoids an extra layout pass.
        if (recycler.getPaddingRight() != effectivePaddingEnd) {
            recycler.setPadding(recycler.getPaddingLeft(), recycler.getPaddingTop(),
                    effectivePaddingEnd, recycler.getPaddingBottom());
        }
    }

    /**
     * Populates the recents strip shown in DRAWER mode: up to
     * {@link #MAX_RECENT_APPS} apps, newest first, in rows of 5 cards.
     */
    public final void refreshRecents() {
        // The strip only exists in DRAWER; in the other modes it is hidden, so nothing is built.
        if (searchMode != MODE_DRAWER) return;

        // Lookup maps by full key and by package/user; the first app per package/user wins.
        ArrayList<AppDetail> apps = owner.activity.allApps2;
        HashMap<String, AppDetail> byKey = new HashMap<>();
        HashMap<String, AppDetail> byPkgUser = new HashMap<>();
        for (AppDetail app : apps) {
            // Section headers and entries without a package cannot be launched and are skipped.
            if (app == null || app.pkg == null || app.isSection()) continue;
            byKey.put(buildAppKey(app.pkg, app.activityInfoName, app.userId), app);
            String pkgUser = app.pkg + "/" + (app.userId == null ? "" : app.userId);
            if (!byPkgUser.containsKey(pkgUser)) byPkgUser.put(pkgUser, app);
        }

        ArrayList<AppDetail> recents = new ArrayList<>();
        Context ctx = activity;
        for (String key : loadRecentKeys(AppPrefs.getAppPreferences(ctx))) {
            AppDetail match = byKey.get(key);
            if (match == null) {
                // A limit of -1 keeps empty trailing parts, so "pkg/act/" still splits into three;
                // if the activity has changed, the stored key falls back to the first app with the
                // same package and user.
                String[] parts = key.split("/", -1);
                if (parts.length == 3) {
                    match = byPkgUser.get(parts[0] + "/" + parts[2]);
                }
            }
            // The fallback can map two keys to the same app, so duplicates are skipped.
            if (match != null && !recents.contains(match)) recents.add(match);
            if (recents.size() == MAX_RECENT_APPS) break;
        }

        if (recents.isEmpty()) {
            sectionRow.setVisibility(View.GONE);
            recentsLayout.setVisibility(View.GONE);
            return;
        }

        sectionRow.setVisibility(View.VISIBLE);
        sectionTitle.setText(R.string.recent);
        foldIcon.setVisibility(View.VISIBLE);
        // When folded, the section row and its rotated fold icon stay visible while the strip
        // itself is hidden.
        boolean recentPanelFolded = AppPrefs.getAppPreferences(ctx).getBoolean("drawer_recent_folded", false);
        foldIcon.setRotation(recentPanelFolded ? 180f : 0f);
        if (recentPanelFolded) {
            recentsLayout.setVisibility(View.GONE);
            return;
        }
        // Views are rebuilt from scratch on every call, so no old cards build up.
        recentsLayout.removeAllViews();

        // Card background of the recents strip.
        {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(cardColor);
            bg.setStroke(Math.max(1, dpToPx(1.0f)), strokeColor);
            bg.setCornerRadius(ctx.getResources().getDimension(R.dimen.drawer_card_radius));
            recentsLayout.setBackground(bg);
        }
        recentsLayout.setVisibility(View.VISIBLE);

        // Icon sized to one card width minus 8dp horizontal padding each side, at most 56dp.
        final int columns = 5;
        int recyclerWidth = recycler.getWidth();
        // Before the first layout the width is 0, so the screen width is used instead.
        if (recyclerWidth <= 0) {
            recyclerWidth = ctx.getResources().getDisplayMetrics().widthPixels;
        }
        int availW = recyclerWidth - 2 * ctx.getResources().getDimensionPixelSize(
                R.dimen.drawer_card_margin);
        // The width is clamped to at least 1, so a tiny or negative width never leaves a
        // zero-width card.
        int cardWidth = Math.max(1, availW / columns);
        // For example, a 1080px width with 16px margins at density 3 gives a 209px card; 209 - 48
        // = 161, limited to 168, so the icon is 161px.
        int iconSize = Math.min(dpToPx(56), cardWidth - dpToPx(16));

        if (recentsImageLoader != null) recentsImageLoader.shutdown();
        Picasso imageLoader = recentsImageLoader =
                new Picasso.Builder(ctx).addRequestHandler(new UriUtils(ctx, owner.activity.launcherApps, owner.activity.appsByKey, (byte) 0)).build();
        LinearLayout row = null;
        for (int i = 0; i < recents.size(); i++) {
            // A new horizontal row starts every 5 cards; row is never null below because i starts
            // at 0.
            if (i % columns == 0) {
                row = new LinearLayout(ctx);
                row.setOrientation(LinearLayout.HORIZONTAL);
                recentsLayout.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            AppDetail app = recents.get(i);
            LinearLayout card = new LinearLayout(ctx);
            card.setOrientation(LinearLayout.VERTICAL);
            card.setGravity(Gravity.CENTER_HORIZONTAL);
            card.setPadding(dpToPx(2), dpToPx(8), dpToPx(2), dpToPx(8));
            TypedValue tv = new TypedValue();
            ctx.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, tv, true);
            card.setBackgroundResource(tv.resourceId);
            // The card carries the label for accessibility, while the icon and text are excluded
            // so the label is not read twice.
            card.setContentDescription(app.label);

            ImageView icon = new ImageView(ctx);
            icon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            card.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
            RequestCreator req = imageLoader.load(
                    UriUtils.fromKey(app.label + app.userId + app.pkg));
            req.into(icon, null);

            TextView label = new TextView(ctx);
            label.setText(app.label);
            label.setTextColor(titleColor);
            // Size in sp so it follows the user's font scale.
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
            label.setSingleLine(true);
            label.setEllipsize(TextUtils.TruncateAt.END);
            label.setGravity(Gravity.CENTER_HORIZONTAL);
            label.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = dpToPx(6);
            card.addView(label, lp);
            card.setOnClickListener(new ClickHandler(this, app, (byte) 4));
            row.addView(card, new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // Invisible weight-1 filler views pad the partial last row to column
        // width.
        if (row != null) {
            for (int c = row.getChildCount(); c < columns; c++) {
                // With 7 recents, the second row gets 3 fillers, so its 2 cards keep the same
                // width as those above.
                row.addView(new View(ctx), new LinearLayout.LayoutParams(0, 1, 1));
            }
        }
    }

    /**
     * Computes the mode from the search field's text and focus, then updates the
     * search bar affordances, the header, the recycler's decorations, padding and
     * layout manager, the adapter's query and the recents strip.
     */
    public final void updateSearchMode() {
        final EditText et = searchInput;
        // Text decides the mode before focus does: typed text means TYPING_SEARCH even without
        // focus.
        final boolean textChanged = (et.getText() != null) && (et.getText().length() > 0);
        final int newMode;
        if (textChanged) newMode = MODE_TYPING_SEARCH;
        else if (et.hasFocus()) newMode = MODE_DRAWER;
        else newMode = MODE_NORMAL;

        // The earlier mode is kept so that one-time work runs only on an actual transition.
        final int previousMode = searchMode;
        final boolean modeTransition = (newMode != previousMode);
        searchMode = newMode;

        final Context ctx = activity;
        // Mic, divider and cancel show only in DRAWER; the clear icon replaces
        // the search icon once the user types.
        boolean hasMicIntent = searchMode == MODE_DRAWER
                && new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .resolveActivity(ctx.getPackageManager()) != null;
        micIcon.setVisibility(hasMicIntent ? View.VISIBLE : View.GONE);
        searchDivider.setVisibility(searchMode == MODE_DRAWER ? View.VISIBLE : View.GONE);
        cancelText.setVisibility(searchMode == MODE_DRAWER ? View.VISIBLE : View.GONE);
        clearIcon.setVisibility(searchMode == MODE_TYPING_SEARCH ? View.VISIBLE : View.GONE);
        searchIcon.setVisibility(searchMode == MODE_TYPING_SEARCH ? View.GONE : View.VISIBLE);

        // Header only in NORMAL.
        headerRow.setVisibility(searchMode == MODE_NORMAL ? View.VISIBLE : View.GONE);
        if (searchMode == MODE_TYPING_SEARCH) {
            // On entering search results, stash the grid decorations, attach the
            // search decoration and switch to a linear list.
            if (modeTransition) {
                // Decorations are always removed from index 0, so hiddenDecorations keeps their
                // original order, and adding them back in that order rebuilds the same stack.
                hiddenDecorations.clear();
                while (recycler.getItemDecorationCount() > 0) {
                    hiddenDecorations.add(recycler.getItemDecorationAt(0));
                    int itemDecorationCount = recycler.getItemDecorationCount();
                    if (itemDecorationCount <= 0) {
                        // If the count drops between the checks, the failure is reported and the
                        // method returns, leaving later UI updates undone for this call.
                        Logger2.logError("DrawerController", new IndexOutOfBoundsException("0 is an invalid index for size " + itemDecorationCount));
                        return;
                    }
                    recycler.removeItemDecoration(recycler.getItemDecorationAt(0));
                }
                recycler.addItemDecoration(itemDecoration);
                int cardMargin = activity.getResources().getDimensionPixelSize(
                        R.dimen.drawer_card_margin);
                recycler.setPadding(cardMargin, 0, cardMargin, recycler.getPaddingBottom());
                // The grid manager is replaced by a linear list; leaving search restores the
                // column layout through updateAppGridColumns.
                recycler.setLayoutManager(new LinearLayoutManager(ctx));
            }
            recentsLayout.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
            sectionRow.setVisibility(owner.activity.allApps2.isEmpty() ? View.INVISIBLE : View.VISIBLE);
            sectionTitle.setText(R.string.drawer_my_apps);
            // Hide fold icon in search result mode.
            foldIcon.setVisibility(View.GONE);
            {
                StartMenuGridAdapter adapter = owner.activity.appGridAdapter;
                if (adapter != null) {
                    String q = et.getText().toString();
                    // The adapter is only refreshed when the query actually changes, so repeat
                    // calls with the same text do no work.
                    if (true != adapter.searchActive
                            || !Objects.equals(q, adapter.searchQuery)) {
                        adapter.searchActive = true;
                        adapter.searchQuery = q;
                        adapter.refresh();
                    }
                }
            }
            // Each time the query is updated, the list scrolls back to the first result.
            recycler.scrollToPosition(0);
        } else {
            // Leaving search results: detach the search decoration, put back the
            // stashed decorations and restore the original padding.
            if (previousMode == MODE_TYPING_SEARCH) {
                // Runs only when leaving TYPING_SEARCH, which undoes exactly what entering it set
                // up.
                recycler.removeItemDecoration(itemDecoration);
                for (RecyclerView.ItemDecoration d : hiddenDecorations) {
                    recycler.addItemDecoration(d);
                }
                hiddenDecorations.clear();
                recycler.setPadding(paddingStart, paddingTop, paddingEnd, recycler.getPaddingBottom());
                // Clear the search query on the adapter.
                StartMenuGridAdapter adapter = owner.activity.appGridAdapter;
                if (adapter != null && (true == adapter.searchActive || adapter.searchQuery != null)) {
                    adapter.searchActive = false;
                    adapter.searchQuery = null;
                    adapter.refresh();
                }
                owner.activity.updateAppGridColumns();
            }
            if (searchMode == MODE_NORMAL) {
                recentsLayout.setVisibility(View.GONE);
                sectionRow.setVisibility(View.GONE);
                recycler.setVisibility(View.VISIBLE);
            } else {
                // DRAWER shows the recents strip instead of the app list.
                recycler.setVisibility(View.INVISIBLE);
                refreshRecents();
            }
        }
        // This runs after searchMode is set because the rail's visibility depends on the new mode.
        updateIndexVisibility();
        // Scroll back to the top when returning to NORMAL.
        if (modeTransition && searchMode == MODE_NORMAL) {
            recycler.scrollToPosition(0);
        }
    }
}
