/*
 * One class that plays many unrelated roles, chosen by the kind byte set at construction and by
 * the object stored in target. Most methods cast target to the type their role needs, so calling a
 * method that does not match the constructed role fails with ClassCastException. Some constructors
 * build the target themselves (a clock view, the shared preference store, lists, an access-ordered
 * map, a region, springs, a long list), and others take it as given. The roles cover window
 * insets, menu callbacks, nested scrolling, accessibility dismissal, activity results, Volley
 * errors, parcel writing, name/value header lists and the quick-panel refresh.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Region;
import android.net.Uri;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.activity.result.ActivityResultCallback;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.android.volley.VolleyError;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.panel.PanelTileView;
import com.roshan.apps.neon.R;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.WeakHashMap;

public final class MultiRoleHolder implements MenuPresenter.Callback, ScrollFlingTarget, OnApplyWindowInsetsListener, Response.ErrorListener, Closeable2, ActionCallback, ActivityResultCallback, AccessibilityViewCommand, ModelLoaderFactory, TargetHolder, SpecProvider {
    /**
     * Process-wide holder that getInstance creates lazily under the class lock.
     */
    public static MultiRoleHolder instance;
    /**
     * Selects which branch the constructors, onApplyWindowInsets and execute take. It cannot
     * change after construction.
     */
    public final byte kind;
    public Object target;
    /** The ads client service whose scheduler runs its calls (FolderCreateTask kind 11). */
    public AdClientService service;

    /**
     * Kind 4 inflates the clock widget layout with no parent view. Any other kind reuses the
     * shared PreferenceStore, creating it with byte 20 on first use, and stores it as the target.
     */
    public MultiRoleHolder(Context context, byte b) {
        this.kind = b;
        switch (b) {
            case 4: this.target = LayoutInflater.from(context).inflate(R.layout.clock_widget, null, false); return;
            default: {
                PreferenceStore store = PreferenceStore.sharedInstance;
                // This check-then-set takes no lock of its own. getInstance reaches it while
                // holding the class lock, so two store instances are only possible through direct
                // calls from other threads.
                if (store == null) {
                    store = new PreferenceStore(context, (byte) 20);
                    PreferenceStore.sharedInstance = store;
                }
                this.target = store;
                return;
            }
        }
    }

    /**
     * Kinds 11, 14, 15 and 25 each create their own empty target. Every other kind leaves target
     * null, and any method that casts it will then throw NullPointerException.
     */
    public MultiRoleHolder(byte b) {
        this.kind = b;
        switch (b) {
            case 11: this.target = new ArrayList(20); return;
            case 14: this.target = new KeyboardEventQueue(new android.view.KeyEvent[16]); return;
            // Passing true as the third argument makes the map iterate in access order: each get
            // or put moves that entry to the end, so the entry at the front is the one used least
            // recently.
            case 15: this.target = new LinkedHashMap(0, 0.75f, true); return;
            case 25: this.target = new Region(); return;
            default: return;
        }
    }

    public MultiRoleHolder(final SourceRegistry target) {
        this.kind = 21;
        Collections.synchronizedMap(new HashMap<Object, Object>());
        this.target = target;
    }

    public MultiRoleHolder(final Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 29 makes one spring per threshold, all with the same damping and stiffness. get(i)
     * returns them in threshold order.
     */
    public MultiRoleHolder(float damping, float stiffness, ValueVector thresholds) {
        this.kind = (byte) 29;
        int size = thresholds.size();
        FloatSpring[] array = new FloatSpring[size];
        for (int j = 0; j < size; j++) {
            array[j] = new FloatSpring(damping, stiffness, thresholds.get(j));
        }
        this.target = array;
    }

    /**
     * Kind 26 copies the given values into a new growable long list. A null array gives an empty
     * list instead.
     */
    public MultiRoleHolder(long[] values) {
        this.kind = (byte) 26;
        GrowableLongList target;
        if (values != null) {
            // The copy keeps later writes to the caller's array out of the list.
            final long[] copy = Arrays.copyOf(values, values.length);
            target = new GrowableLongList(copy.length);
            int size = target.size;
            if (size < 0) {
                ErrorHelper.raise("");
                throw null;
            }
            if (copy.length != 0) {
                // Capacity grows to whichever is larger, the required size or 1.5 times the
                // current length. For example, length 4 with 10 required grows to max(10, 6) = 10,
                // and length 10 with 12 required grows to max(12, 15) = 15.
                final int required = copy.length + size;
                long[] content = target.content;
                if (content.length < required) {
                    content = Arrays.copyOf(content, Math.max(required, content.length * 3 / 2));
                    target.content = content;
                }
                final int currentSize = target.size;
                if (size != currentSize) {
                    kotlin.collections.ArraysKt.copyInto(content, content, copy.length + size, size, currentSize);
                }
                // The new values are written into slots size through size + length - 1, and only
                // after that does size advance by the count.
                kotlin.collections.ArraysKt.copyInto(copy, content, size, 0, copy.length);
                target.size += copy.length;
            }
        } else {
            target = new GrowableLongList();
        }
        this.target = target;
    }

    /**
     * Returns the single kind-0 holder, which wraps the shared preference store. The context is
     * used only on the first call, and later contexts are ignored.
     */
    public static final MultiRoleHolder getInstance(final Context context) {
        synchronized (MultiRoleHolder.class) {
            MultiRoleHolder instance;
            if ((instance = MultiRoleHolder.instance) == null) {
                instance = new MultiRoleHolder(context, (byte) 0);
                MultiRoleHolder.instance = instance;
            }
            return instance;
        }
    }

    /**
     * Fetches query info off the calling thread only when both the backgroundLoading flag and the
     * asyncQueryInfo key are true. In that case a kind-10 FolderCreateTask runs on the background
     * executor. Otherwise the fetch starts from the current thread through an ImageRequestHandler.
     */
    public static void loadAds(final Context context, final AdRequestBuilder adRequestBuilder, final QueryInfoCallback callback) {
        AdConfigKeys.initialize(context);
        if ((boolean)AdFlags.backgroundLoading.get()) {
            final ConfigKey key = AdConfigKeys.asyncQueryInfo;
            if ((Boolean)key.getValue()) {
                BackgroundExecutors.background.execute(new FolderCreateTask((byte)10, context, adRequestBuilder, callback, false));
                return;
            }
        }
        new ImageRequestHandler(context, adRequestBuilder.request, (byte)0).fetchQueryInfo(callback);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat insets) {
        switch (this.kind) {
            // For an InsetsCoordinatorLayout the method only acts when the insets differ from the
            // last ones it saw. It draws a status bar background only when the top inset is above
            // 0, for example 24 px. Drawing is disabled only when there is neither that background
            // nor a view background.
            default: {
                final InsetsCoordinatorLayout coordinatorLayout = (InsetsCoordinatorLayout)this.target;
                final WindowInsetsCompat state = insets;
                if (!Objects.equals(coordinatorLayout.lastInsets, insets)) {
                    coordinatorLayout.lastInsets = insets;
                    coordinatorLayout.drawStatusBarBackground = (insets.getSystemWindowInsetTop() > 0);
                    final boolean drawing = coordinatorLayout.drawStatusBarBackground || coordinatorLayout.getBackground() != null;
                    boolean willNotDraw = true;
                    if (drawing) {
                        willNotDraw = false;
                    }
                    coordinatorLayout.setWillNotDraw(willNotDraw);
                    if (!state.isConsumed()) {
                        for (int childCount = coordinatorLayout.getChildCount(), i = 0; i < childCount; ++i) {
                            final View child = coordinatorLayout.getChildAt(i);
                            if (child.getFitsSystemWindows() && ((CoordinatorLayout.LayoutParams)child.getLayoutParams()).getBehavior() != null && state.isConsumed()) {
                                break;
                            }
                        }
                    }
                    // Requests a new layout pass so that children are measured against the insets
                    // just stored.
                    coordinatorLayout.requestLayout();
                    break;
                }
                break;
            }
            // For the sheet dialog, the old edge-to-edge callback is removed before a new one is
            // built from the latest insets, so only one callback stays registered with the
            // behaviour.
            case 3: {
                final SheetDialog dialog = (SheetDialog)this.target;
                final EdgeToEdgeHandler previous = dialog.edgeToEdgeCallback;
                if (previous != null) {
                    dialog.behavior.removeBottomSheetCallback(previous);
                }
                (dialog.edgeToEdgeCallback = new EdgeToEdgeHandler(dialog.sheetContainer, insets)).setWindow(dialog.getWindow());
                final BottomSheetBehavior behavior = dialog.behavior;
                final EdgeToEdgeHandler callback = dialog.edgeToEdgeCallback;
                // addBottomSheetCallback skips a callback that is already added.
                behavior.addBottomSheetCallback(callback);
                break;
            }
        }
        // Both branches hand the insets back unchanged instead of consuming them.
        return insets;
    }

    @Override
    public void execute() {
        switch (this.kind) {
            default: {
                // Here the target is a DeleteListener whose owner is a FolderCreateTask. Its arg3
                // must be the MainActivity and its arg2 the folder name.
                final FolderCreateTask task = (FolderCreateTask)((DeleteListener)this.target).owner;
                final HomeScreenView currentScreen = ((MainActivity)task.arg3).currentScreen;
                // The instanceof test also skips a null screen. After opening, the same name is
                // passed to launchApp only if a folder is now open.
                if (currentScreen instanceof HomeScreenView) {
                    ((HomeScreenView)currentScreen).openFolderNamed((String)task.arg2);
                }
                final HomeScreenView screen = ((MainActivity)task.arg3).currentScreen;
                if (screen != null && ((HomeScreenView)screen).hasFolderOpen()) {
                    final HomeScreenView openScreen = ((MainActivity)task.arg3).currentScreen;
                    final String name = (String)task.arg2;
                    ((HomeScreenView)openScreen).launchApp(name);
                    break;
                }
                break;
            }
            case 9: {
                // Shows the current directory's absolute path in both the address field and the
                // title.
                final FileExplorerFragment fileExplorerFragment = (FileExplorerFragment)this.target;
                fileExplorerFragment.addressField.setText((CharSequence)fileExplorerFragment.currentDir.getAbsolutePath());
                fileExplorerFragment.titleView.setText((CharSequence)fileExplorerFragment.currentDir.getAbsolutePath());
                break;
            }
            case 16: {
                final MainActivity activity = ((QuickPanelController)this.target).activity;
                // Creates the social media folder from SqliteErrors.socialApps and passes a
                // kind-17 TypedHolder that wraps this holder.
                activity.createAppFolder(activity.getString(R.string.social_media), SqliteErrors.socialApps, new TypedHolder(this, (byte)17));
                break;
            }
        }
    }

    @Override
    public float getScrollFraction() {
        // Returns the negated scaled vertical scroll factor taken from the scroll view's
        // configuration.
        return -android.view.ViewConfiguration.get(((NestedScrollView)this.target).getContext()).getScaledVerticalScrollFactor();
    }

    @Override
    public FloatSpec get(int i) {
        // Valid only for kind 29. The index must be below the number of thresholds given to the
        // constructor.
        return ((FloatSpring[])this.target)[i];
    }

    @Override
    public Object getTarget() {
        return this.target;
    }

    /**
     * When StringUtils.indexOf finds a colon, the text before it becomes the name and the text
     * after it the value. Otherwise a leading colon is dropped and the name is left empty, so
     * ":path" gives name "" and value "path". Any other string is added whole with an empty name.
     * With no colon found, an empty string throws at charAt(0).
     */
    public void handleDeepLink(final String s) {
        final int colon = StringUtils.indexOf(s, ':', 1, 4);
        if (colon != -1) {
            HeaderUtils.addLenient(this, s.substring(0, colon), s.substring(colon + 1));
        }
        else if (s.charAt(0) == ':') {
            HeaderUtils.addLenient(this, "", s.substring(1));
        }
        else {
            HeaderUtils.addLenient(this, "", s);
        }
    }

    @Override
    public void onActivityResult(final Object o) {
        final ActivityResult result = (ActivityResult)o;
        // Takes the most recent launch record from the end of the queue, so results are matched to
        // launches in last-in, first-out order.
        final LaunchedFragment launched = (LaunchedFragment)((FragmentHost)this.target).launchedFragments.pollLast();
        if (launched == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        final String who = launched.who;
        final int requestCode = launched.requestCode;
        final BaseFragment fragment = ((FragmentHost)this.target).store.findActiveFragment(who);
        // The fragment is looked up by the launch's who string. If the fragment is gone, the
        // result is logged and dropped.
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
            return;
        }
        fragment.onActivityResult(requestCode, result.getResultCode(), result.getData());
    }

    @Override
    public void onCloseMenu(final MenuBuilder menuBuilder, final boolean closeAll) {
        // Closing a submenu first closes its root menu without closing all menus, and then
        // forwards the close to the presenter's own callback if it has one.
        if (menuBuilder instanceof SubMenuBuilder) {
            ((SubMenuBuilder)menuBuilder).getRootMenu().close(false);
        }
        final MenuPresenter.Callback callback = ((ActionBarPresenter)this.target).callback;
        if (callback != null) {
            callback.onCloseMenu(menuBuilder, closeAll);
        }
    }

    @Override
    public void onErrorResponse(final VolleyError ex) {
        // Clears the loading flag in every case. An error on page 2 or later only sets pageFailed.
        // An error on page 1 dismisses a showing progress dialog and logs any exception from that
        // instead of rethrowing it. A page of 0 or less does neither.
        final ThemeFragment2 fragment = (ThemeFragment2)this.target;
        fragment.loading = false;
        final int currentPage = fragment.page;
        if (currentPage > 1) {
            fragment.pageFailed = true;
        }
        if (currentPage == 1) {
            try {
                final MaterialProgressDialog dialog = fragment.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    FileUtils.dismissDialog(fragment.progressDialog);
                }
            }
            catch (Exception ex2) {
                Logger2.logError("ThemeFragment", ex2);
            }
        }
        Log.e("LauncherGridActivity", "Error: " + ex.getMessage());
    }

    @Override
    public void teardown() {
    }

    @Override
    public boolean onOpenSubMenu(final MenuBuilder menuBuilder) {
        final ActionBarPresenter presenter = (ActionBarPresenter)this.target;
        // The presenter's root menu is not forwarded and returns false. A submenu goes to the
        // callback, and the result is false when no callback is set.
        if (menuBuilder != presenter.menu) {
            final android.view.MenuItem item = ((SubMenuBuilder)menuBuilder).getItem();
            final MenuPresenter.Callback callback = presenter.callback;
            if (callback != null) {
                return callback.onOpenSubMenu(menuBuilder);
            }
        }
        return false;
    }

    @Override
    public boolean scrollBy(final float n) {
        // A zero amount returns false and leaves any running fling alone. Otherwise the fling is
        // stopped first and the float is truncated toward zero, so 2.7 scrolls by 2 and -2.7 by
        // -2.
        if (n == 0.0f) {
            return false;
        }
        this.stopScroll();
        ((NestedScrollView)this.target).scrollBy(0, (int)n);
        return true;
    }

    @Override
    public void stopScroll() {
        ((NestedScrollView)this.target).fling(0);
    }

    @Override
    public boolean perform(final View view, final AccessibilityViewCommand.CommandArguments arguments) {
        if (((DismissBehavior)this.target).canSwipeDismissView(view)) {
            final int layoutDirection = view.getLayoutDirection();
            final int e = ((DismissBehavior)this.target).direction;
            // The view slides left by its width when direction 0 meets right-to-left layout
            // (layout direction 1), or direction 1 meets left-to-right layout. Every other
            // combination slides it right by its width.
            final int offset = ((e == 0 && layoutDirection == 1) || (e == 1 && layoutDirection != 1)) ? (-view.getWidth()) : view.getWidth();
            view.offsetLeftAndRight(offset);
            // The view is made fully transparent and the dismiss listener is told, and the method
            // returns true. A view that cannot be swipe-dismissed returns false and is left
            // untouched.
            view.setAlpha(0.0f);
            final SwipeDismissBehavior.OnDismissListener listener = ((DismissBehavior)this.target).getListener();
            if (listener != null) {
                listener.onDismiss(view);
            }
            return true;
        }
        return false;
    }

    /**
     * Valid only when the target is a Parcel.
     */
    public void writeByte2(final byte b) {
        ((Parcel)this.target).writeByte(b);
    }

    public void writeFloat2(final float n) {
        ((Parcel)this.target).writeFloat(n);
    }

    /**
     * Writes one type byte, then the raw float only when the type bits are nonzero. The two
     * constants are 1L << 32 and 2L << 32, written as bytes 1 and 2. Zero type bits produce the
     * single byte 0.
     */
    public void writeTimestamp(final long packed) {
        final int none = 0;
        byte typeCode;
        if (UnitType.same(PackedUnit.typeBits(packed), 0L)) {
            typeCode = (byte)none;
        }
        else if (UnitType.same(PackedUnit.typeBits(packed), 4294967296L)) {
            typeCode = 1;
        }
        else if (UnitType.same(PackedUnit.typeBits(packed), 8589934592L)) {
            typeCode = 2;
        }
        else {
            typeCode = (byte)none;
        }
        this.writeByte2((byte)typeCode);
        if (!UnitType.same(PackedUnit.typeBits(packed), 0L)) {
            this.writeFloat2(PackedUnit.rawValue(packed));
        }
    }

    @Override
    public ModelLoader build(final MultiModelLoaderFactory factory) {
        // Builds a Glide ResourceLoader over the held Resources, delegating to the factory's
        // Uri-to-InputStream loader.
        return new ResourceLoader((Resources)this.target, factory.build(Uri.class, InputStream.class));
    }

    /**
     * The target is a flat list of alternating names and values. Names are compared without regard
     * to case, walking back pair by pair from the last one, so the latest match wins. For [a, 1,
     * b, 2, A, 3] and key "a", the search starts at index 4, matches "A" and returns "3". An empty
     * list gives a start of -2, fails the last <= i test and returns null.
     */
    public String getValueAfterKey(final String s) {
        int i = ((ArrayList<String>)this.target).size() - 2;
        final int last = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(i, 0, -2);
        if (last <= i) {
            while (!s.equalsIgnoreCase(((ArrayList<String>)this.target).get(i))) {
                if (i == last) {
                    return null;
                }
                i -= 2;
            }
            return ((ArrayList<String>)this.target).get(i + 1);
        }
        return null;
    }

    public void refresh() {
        final MainActivity mainActivity = (MainActivity)this.target;
        final boolean adsRemoved = MainActivity.adsRemoved;
        final ViewGroup panelGrid = mainActivity.panelGrid;
        // The entrance animation is skipped while the panel grid is missing or dragging is
        // enabled.
        if (panelGrid != null && !mainActivity.dragEnabled) {
            final AnimationSpec2 springSoft = ViewAnimations.springSoft;
            int animated = 0;
            for (int i = 0; i < panelGrid.getChildCount(); i++) {
                final View child = panelGrid.getChildAt(i);
                if (child.getVisibility() == 0) {
                    child.animate().cancel();
                    child.setAlpha(0.0f);
                    child.setScaleX(0.82f);
                    child.setScaleY(0.82f);
                    // Each visible tile fades and scales in from 0.82 with a start delay of
                    // min(count, 16) * 18 + 60 ms. The third visible tile (count 2) waits 96 ms,
                    // and the delay stops growing at 348 ms.
                    child.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setStartDelay((long)Math.min(animated, 16) * 18L + 60L).setDuration(420L).setInterpolator(ViewAnimations.springStiff).withEndAction(new EndActionRunnable(child, (byte)5)).start();
                    ++animated;
                }
            }
        }
        mainActivity.refreshConnectivityTiles();
        // Brightness mode 0 shows the manual label with the auto tile off. Any other mode shows
        // auto with the tile on.
        if (mainActivity.getBrightnessMode() == 0) {
            final TextView brightnessLabel = mainActivity.brightnessLabel;
            brightnessLabel.setText(brightnessLabel.getContext().getString(R.string.manual));
            mainActivity.autoBrightnessTile.setOn(false);
        }
        else {
            final TextView brightnessLabel2 = mainActivity.brightnessLabel;
            brightnessLabel2.setText(brightnessLabel2.getContext().getString(R.string.auto));
            mainActivity.autoBrightnessTile.setOn(true);
        }
        mainActivity.refreshTileStates();
        mainActivity.refreshLocationToggle();
        final PanelTileView appPanel = mainActivity.appPanel;
        // The rotation tile is on only when the system setting accelerometer_rotation is exactly
        // 1. A missing setting counts as 0.
        appPanel.setOn(Settings.System.getInt(mainActivity.getContentResolver(), "accelerometer_rotation", 0) == 1);
        mainActivity.runInBackground(new MainActivityTask(mainActivity, (byte)5));
        mainActivity.refreshIconToggle();
        FileUtils.toggleRingerMode(mainActivity.mainActivity, mainActivity.soundLabel, (android.widget.ImageView) mainActivity.iconBackgroundView, false);
        mainActivity.bottomPanel.setVisibility(View.VISIBLE);
        mainActivity.updateWallpaperCover();
        mainActivity.lastFrameTime = SystemClock.uptimeMillis();
        final boolean panelMode = FileUtils.isPanelMode(mainActivity.mainActivity);
        // Panel mode shows the drag view and hides the drag layout (8 is GONE, 0 is VISIBLE).
        // Otherwise the two are swapped.
        mainActivity.dragLayout.setVisibility(panelMode ? 8 : 0);
        mainActivity.notiClearLayout.setVisibility(View.VISIBLE);
        mainActivity.dragView.setVisibility(panelMode ? 0 : 8);
        mainActivity.refreshNotificationPanel();
        mainActivity.recyclerView.setVisibility(View.VISIBLE);
        ((View)mainActivity.recyclerView.getParent()).setVisibility(View.VISIBLE);
        // The empty-state view appears only in panel mode and only when there are no active
        // sources.
        if (mainActivity.activeSources.isEmpty()) {
            mainActivity.emptyStateView.setVisibility(panelMode ? 0 : 8);
        }
        else {
            mainActivity.emptyStateView.setVisibility(View.GONE);
        }
        mainActivity.applyHeaderProgress(0.0f);
        mainActivity.isFullscreenWallpaper = true;
        mainActivity.updateSystemBarAppearance();
    }

    /**
     * Removes every name/value pair whose name matches without regard to case. After removing a
     * pair, i steps back 2 so the following +2 lands on the same index, which now holds the next
     * pair. [a, 1, A, 2, b, 3] with "a" leaves [b, 3]. The list must have an even length, or a
     * match on a trailing name throws on the second remove.
     */
    public void removeKey(final String s) {
        int i = 0;
        while (i < ((ArrayList<String>)this.target).size()) {
            if (s.equalsIgnoreCase(((ArrayList<String>)this.target).get(i))) {
                ((ArrayList<String>)this.target).remove(i);
                ((ArrayList<String>)this.target).remove(i);
                i -= 2;
            }
            i += 2;
        }
    }

    public void removeChildAt(final int n) {
        final RecyclerView recyclerView = (RecyclerView)this.target;
        final View child = recyclerView.getChildAt(n);
        if (child != null) {
            // Tells the RecyclerView the view is detached before it is removed.
            recyclerView.onChildDetachedFromWindow(child);
            child.clearAnimation();
        }
        // The view at n is removed even when getChildAt returned null. An index out of range is
        // left to removeViewAt to handle.
        recyclerView.removeViewAt(n);
    }

    public void setRect(final android.graphics.Rect rect) {
        ((Region)this.target).set(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * Takes the same class lock as getInstance. Turning the option off also deletes the stored ids
     * and their creation times, while turning it on only stores the flag.
     */
    public void setPublisherOption(final boolean enabled) {
        synchronized (MultiRoleHolder.class) {
            final PreferenceStore store = (PreferenceStore)this.target;
            store.putBoolean(enabled, "paidv2_publisher_option");
            if (!enabled) {
                store.remove("paidv2_creation_time");
                store.remove("paidv2_id");
                store.remove("vendor_scoped_gpid_v2_id");
                store.remove("vendor_scoped_gpid_v2_creation_time");
            }
        }
    }
}
