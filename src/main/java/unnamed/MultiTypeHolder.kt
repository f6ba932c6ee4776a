/*
 * One class stands in for many small callback objects. Each constructor fixes kind and stores a
 * differently typed object in target, and each interface method casts target to the type it needs,
 * so calling a method that does not match the stored target fails at the cast. Only get and
 * onItemAction branch on kind. The other overrides assume the caller built the right kind: the
 * animation-spec methods use the SpecAdapter from the spring constructor, animate uses the
 * FlingConfig from the density constructor, and clientAvailability uses a SparseIntArray target.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Environment
import android.preference.PreferenceManager
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity
import com.mh.xiaomilauncher.activity.MainActivity
import com.mh.xiaomilauncher.home.HomeScreenView
import com.mh.xiaomilauncher.model.firebase.MarketObj
import desktop.Entity.ViewItem
import java.io.File
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holder whose [kind] selects how [target] is interpreted by the implemented callbacks. Among
 * them: 12 the file explorer's move-to-bin steps (target the fragment), 17 and 18 receive desktop
 * items built for apps (target the task that asked), 20 the file explorer's storage (target the
 * activity), 27 a message port (target the port).
 */
open class MultiTypeHolder : VectorSpec, BoundsCallback, PageListener, InsetsListener, TaskCompletionListener,
    AppDetailCallback, ActionListener, BufferRewinder, FailureListener, TaskSuccessContinuation, javax.inject.Provider<Any?>,
    ViewCommand, DecayAnimator, ObjectFactory, DismissCallback, ToggleCheck {

    /**
     * Fixed at construction; get and onItemAction switch on it, and every other method depends on
     * it only through the type of target.
     */
    @JvmField
    val kind: Byte

    /**
     * Read through a cast by every override, so replacing it with an object of another type breaks
     * the methods meant for this kind.
     */
    @JvmField
    var target: Any? = null

    @JvmField
    var value: Any? = null

    constructor(target: Any?, kind: Byte) {
        this.kind = kind
        this.target = target
    }

    constructor(dampingRatio: Float, stiffness: Float, threshold: ValueVector?) {
        kind = 26
        // Damping 1.0 and stiffness 1500 with no threshold reuse the shared ConstantSpecProvider,
        // and a given threshold goes into a MultiRoleHolder. Any other pair is built as a
        // FloatSpring.
        val spring: Any? = if (threshold == null && dampingRatio == 1.0f && stiffness == 1500.0f) {
            ConstantSpecProvider.INSTANCE
        } else if (threshold != null) {
            MultiRoleHolder(dampingRatio, stiffness, threshold)
        } else {
            // Without a threshold the spring settles within 0.01, the default displacement threshold.
            FloatSpring(dampingRatio, stiffness, 0.01f)
        }
        target = SpecAdapter(spring, 17)
    }

    constructor(densitySource: DensityScale) {
        kind = 24
        // Uses the platform scroll friction, so flings match the system's default friction.
        val friction = android.view.ViewConfiguration.getScrollFriction()
        val config = FlingConfig(0)
        config.friction = friction
        // At density 2.0 this is 2 × 386.0878 × 160 × 0.84 ≈ 103,780.4, so deceleration grows in
        // proportion to density.
        config.deceleration = densitySource.density * 386.0878f * 160.0f * 0.84f
        target = config
    }

    /**
     * Sets only kind; target stays null until it is assigned.
     */
    constructor(kind: Byte, marker: Boolean) {
        this.kind = kind
    }

    constructor(size: Int) {
        kind = 19
        target = IntValueList(size)
    }

    constructor(kind: Byte) {
        this.kind = kind
        // Kind 1 gets a HashMap, 28 a SparseIntArray and 29 a CopyOnWriteArrayList, and any other
        // kind gets a HashSet.
        when (kind.toInt()) {
            1 -> target = HashMap<Any, Any>()
            28 -> target = SparseIntArray()
            29 -> target = CopyOnWriteArrayList<Any>()
            else -> target = HashSet<Any>()
        }
    }

    companion object {
        @JvmField
        @Volatile
        var instance: MultiTypeHolder? = null

        @JvmField
        val sharedHandler = VariantHandler(1)

        @JvmStatic
        fun of(instance: Any?): MultiTypeHolder? {
            if (instance != null) {
                return MultiTypeHolder(instance, 14)
            }
            MultiPurposeHandler.throwNullPointer("instance cannot be null")
            return null
        }
    }

    override fun onScrolled(position: Int, offset: Float) {}

    /**
     * Copies the left, top and right insets into the InsetPadding target and reapplies the
     * padding; bottom is not copied. The insets are passed on unchanged.
     */
    override fun onApplyInsets(view: View, insets: InsetsInfo): InsetsInfo {
        val padding = target as InsetPadding
        padding.left = insets.left()
        padding.top = insets.top()
        padding.right = insets.right()
        padding.applyPadding()
        return insets
    }

    /**
     * Only a successful task does anything. It fetches the active and default caches and chains a
     * CacheActivation to run once both finish. It then reads the config JSON at once, without
     * waiting for that chain, and parses it with Gson into the fragment's market. A parse error is
     * logged and leaves market and controlCenterInstalled as they were.
     */
    override fun onTopicResult(task: TaskResult) {
        val fragment = target as MarketConfigFragment
        if (task.isSuccessful()) {
            val config = fragment.remoteConfig
            val active = config.activeCache.fetch()
            val defaults = config.defaultsCache.fetch()
            TaskImpl.whenAll(listOf(active, defaults))
                .continueWith(config.executor, CacheActivation(config, active, defaults, 4))
            val json = fragment.remoteConfig.configJson()
            val parser = com.google.gson.Gson()
            try {
                val market = parser.fromJson<MarketObj>(json, TypeWrapper<MarketObj>(MarketObj::class.java).type) as MarketObj
                fragment.market = market
                fragment.controlCenterInstalled = FileUtils.isControlCenterInstalled(fragment.requireContext(), market)
                return
            } catch (e: Exception) {
                Log.e("FunctionFragment", e.message, e)
                return
            }
        }
    }

    /**
     * Declared Nothing because collecting a SharedFlow never completes normally; it ends only by
     * cancellation or an exception.
     */
    suspend fun collectEvents(collector: kotlinx.coroutines.flow.FlowCollector<Any?>): Nothing {
        val stream = target as kotlinx.coroutines.flow.SharedFlow<Any?>
        stream.collect(collector)
    }

    fun requireTarget() {
        // Only checks through the cast that target is a TargetResource; the result is discarded.
        target as TargetResource
    }

    /** Kind 20: the root of the primary shared storage. */
    fun getPrimaryRoot(): File {
        return Environment.getExternalStorageDirectory()
    }

    /** Kind 20: the folder the explorer opens as home, the primary storage root. */
    fun getHomeDirectory(): File {
        return getPrimaryRoot()
    }

    /** Kind 12: moves on to the next selected entry (TaggedRunnable's default kind) on the UI thread. */
    fun scheduleRefresh() {
        (target as FileExplorerFragment).thisPcLayout.post(TaggedRunnable(this, 29))
    }

    fun getDefaultHomeDirectory(): File {
        // Needs an Activity target. A stored path that no longer exists, or that names a file
        // rather than a folder, falls back to the filesystem root.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(target as Activity)
        val homeDir = sharedPreferences.getString("homeDir", "/sdcard")
        val file = File(homeDir!!)
        return if (file.exists() && file.isDirectory) file else File("/")
    }

    /**
     * Returns the cached availability for the client's minimum version; a version is treated as
     * available when a higher cached version already reported 0.
     */
    fun clientAvailability(context: Context, client: PlayServiceClient): Int {
        java.util.Objects.requireNonNull(context)
        java.util.Objects.requireNonNull(client)
        val minVersion = client.minVersion()
        val array = target as SparseIntArray
        // The first lookup is a fast path; -1 marks a version not yet cached.
        val cached = synchronized(array) {
            array.get(minVersion, -1)
        }
        if (cached != -1) {
            return cached
        }
        val cache = target as SparseIntArray
        // On a miss, the cache is scanned for a higher version already cached as 0, which keeps
        // result 0. For example, with cache {12: 0} and minVersion 10 the result is 0 with no
        // check, while cache {8: 0} falls through to AvailabilityChecker.
        synchronized(cache) {
            var result = 0
            var index = 0
            while (true) {
                if (index >= cache.size()) {
                    result = -1
                    break
                }
                val keyAt = cache.keyAt(index)
                if (keyAt > minVersion && cache.get(keyAt) == 0) {
                    break
                }
                index++
            }
            if (result == -1) {
                result = AvailabilityChecker.shared.checkAvailability(context, minVersion)
            }
            // Stores the outcome under minVersion, so the next call for this version returns at
            // the fast path.
            cache.put(minVersion, result)
            return result
        }
    }

    override fun onAction() {
        // Shows the ViewItem's label on the HomeScreenView it is paired with in the ItemViewPair
        // target.
        val pair = target as ItemViewPair
        val host = pair.view as HomeScreenView
        val label = (pair.item as ViewItem).label
        (host as HomeScreenView).updateItemLabel(label)
    }

    override fun shouldHandle(): Boolean {
        return false
    }

    override fun cleanup() {}

    /**
     * Like valueAt, velocityAt and endVelocity, forwards to the SpecAdapter that the spring
     * constructor (kind 26) stores in target.
     */
    override fun durationNanos(initial: ValueVector, targetValue: ValueVector, velocity: ValueVector): Long {
        return (target as SpecAdapter).durationNanos(initial, targetValue, velocity)
    }

    override fun onFailure(e: Exception) {}

    override fun perform(view: View): Boolean {
        val drawer = target as androidx.drawerlayout.widget.DrawerLayout
        // A drawer with lock mode 2 is left open and the action reports it as not handled.
        // A drawer view is a child whose absolute gravity is left or right.
        val gravity = androidx.core.view.GravityCompat.getAbsoluteGravity(
            (view.layoutParams as androidx.drawerlayout.widget.DrawerLayout.LayoutParams).gravity,
            androidx.core.view.ViewCompat.getLayoutDirection(view),
        )
        if ((gravity and (android.view.Gravity.LEFT or android.view.Gravity.RIGHT)) != 0 && drawer.getDrawerLockMode(view) != 2) {
            drawer.closeDrawer(view)
            return true
        }
        return false
    }

    override fun get(): Any? {
        // Kind 14 returns target itself. Any other kind treats target as a Provider of
        // ServiceConfig and builds a new ServiceWrapper around a fresh get() result on each call.
        when (kind.toInt()) {
            14 -> return target
            else -> {
                val config = (target as javax.inject.Provider<*>).get() as ServiceConfig
                return ServiceWrapper(config)
            }
        }
    }

    override fun rewind(): Any {
        // Resets only the position to 0; limit and contents stay, so the same bytes can be read
        // again from the start.
        val buffer = target as ByteBuffer
        (buffer as Buffer).position(0)
        return buffer
    }

    override fun onSelected(position: Int) {}

    override fun onItemAction(item: ViewItem) {
        // Kind 17 saves the item in the background under the String key held by the listener and
        // reports to a kind-16 MenuActionListener. Kind 18 hides the item. Any other kind posts an
        // ItemTask to the activity's item handler.
        when (kind.toInt()) {
            17 -> {
                val args = (target as BackgroundTask3).payload as ActionModeListener
                DesktopUtils.saveItemInBackground(
                    (args.activity as MainActivity).itemStore,
                    args.item as String,
                    item,
                    MenuActionListener(this, 16),
                )
            }
            18 -> {
                // An installed app that is hidden but has no row yet goes into the Hidden Apps folder.
                val activity = ((target as TaskDispatcher).payload as DispatchRunnable3).context as MainActivity
                item.parentFolder = "Hidden Apps"
                item.isHidden = true
                // Places the item on the page the pager is showing at this moment.
                activity.addDesktopItem(item, activity.pager.currentItem, null)
            }
            else -> {
                val activity = ((target as OuterCallback).parent as InnerCallback).activity as MainActivity
                activity.itemHandler.post(ItemTask(this, item))
            }
        }
    }

    override fun parentStart(): Int {
        // Left edge of the usable area: the layout manager's left padding.
        return (target as androidx.recyclerview.widget.RecyclerView.LayoutManager).paddingLeft
    }

    override fun valueAt(playTimeNanos: Long, initial: ValueVector, targetValue: ValueVector, velocity: ValueVector): ValueVector {
        return (target as SpecAdapter).valueAt(playTimeNanos, initial, targetValue, velocity)
    }

    override fun create(): Any {
        // Passes the four providers, two factories and config in the order the ComponentBundle
        // constructor takes them; a mistyped dependency throws at its cast.
        val deps = target as DependencySet
        return ComponentBundle(
            deps.firstProvider as ComponentProvider,
            deps.secondProvider as ComponentProvider,
            deps.thirdProvider as ComponentProvider,
            deps.fourthProvider as ComponentProvider,
            deps.firstFactory as ComponentFactory,
            deps.secondFactory as ComponentFactory,
            deps.config as ComponentConfig,
        )
    }

    override suspend fun animate(
        scope: AnimationScope,
        value: Float,
        velocity: Float,
        onFrame: FrameCallback,
    ): AnimationResult {
        // Starts the decay from value with the given velocity and no elapsed time, using the
        // FlingConfig built by the density constructor.
        return runDecay(scope, value, animationState(0.0f, velocity), target as FlingConfig, onFrame) as AnimationResult
    }

    override fun onStateChanged(state: Int) {}

    override fun onIndexChanged(index: Int) {}

    override fun onCountChanged(count: Int) {}

    override fun onDismissed() {
        // busy is cleared at once, before the kind-29 DelayedTask runs 500 ms later.
        val host = target as DelayedHost
        host.handler.postDelayed(DelayedTask(this, 29), 500L)
        host.state.busy = false
    }

    override fun onSettingsLoaded() {
        val activity = target as LauncherSettingsActivity
        // Skips the dismissal when there is no dialog or the activity is already finishing.
        if (activity.loadingDialog != null && !activity.isFinishing) {
            LauncherUtils.dismissDialog(activity.loadingDialog)
        }
    }

    override fun getRemainingSpace(): Int {
        val layout = target as androidx.recyclerview.widget.RecyclerView.LayoutManager
        // Right edge of the usable area: with a width of 1080 and right padding of 24, children
        // may extend to 1056.
        return layout.width - layout.paddingRight
    }

    override fun getOffsetLeft(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as androidx.recyclerview.widget.RecyclerView.LayoutParams
        // Outer left edge, including decoration and margin: a view at left 100 with decoration 8
        // and margin 12 gives 80.
        return view.left - (target as androidx.recyclerview.widget.RecyclerView.LayoutManager).getLeftDecorationWidth(view) - layoutParams.leftMargin
    }

    override fun childAt(index: Int): View {
        // Throws if no child exists at index, so index must be below the layout manager's child
        // count.
        return (target as androidx.recyclerview.widget.RecyclerView.LayoutManager).getChildAt(index)!!
    }

    override fun continueWith(value: Any?): TaskImpl {
        val settings = value as AppSettings?
        val owner = target as StartupHandler
        // Null settings log a warning and skip sending. In both branches the returned task is
        // already complete with a null result.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            return TaskImpl.forResult(null)
        }
        val controller = owner.controller as CrashController
        // prepare runs before the cached reports are sent; reportsHandled is completed only after
        // sendReports returns.
        controller.prepare()
        controller.coordinator.sendReports(null, controller.worker)
        controller.reportsHandled.setResult(null)
        return TaskImpl.forResult(null)
    }

    override fun onSaveRequested() {
        val activity = (target as ActionModeListener).activity as Activity
        // The current page and page count are read on the calling thread, and only the save runs
        // on the new thread.
        val currentItem = (activity as MainActivity).pager.currentItem
        val screens = SettingsUtils.getPageCount(activity)
        Thread(PageSaveTask(activity, currentItem, screens, 0)).start()
    }

    override fun velocityAt(playTimeNanos: Long, initial: ValueVector, targetValue: ValueVector, velocity: ValueVector): ValueVector {
        return (target as SpecAdapter).velocityAt(playTimeNanos, initial, targetValue, velocity)
    }

    override fun endVelocity(initial: ValueVector, targetValue: ValueVector, velocity: ValueVector): ValueVector {
        return (target as SpecAdapter).endVelocity(initial, targetValue, velocity)
    }

    override fun getOffsetRight(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as androidx.recyclerview.widget.RecyclerView.LayoutParams
        // Outer right edge: a view at right 500 with decoration 8 and margin 12 gives 520.
        return view.right + (target as androidx.recyclerview.widget.RecyclerView.LayoutManager).getRightDecorationWidth(view) + layoutParams.rightMargin
    }
}
