package unnamed

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.os.Trace
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils
import android.util.Log
import android.util.Xml
import android.view.ContextThemeWrapper
import com.mh.xiaomilauncher.FileExplorerApp
import com.mh.xiaomilauncher.activity.MainActivity
import com.roshan.apps.neon.R
import java.io.StringReader
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.Provider
import java.security.Security
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.xmlpull.v1.XmlPullParser

/**
 * Subclasses supply only the two abstract hooks; every helper lives in the companion object, so
 * callers use them without an instance.
 */
abstract class LauncherUtils {
    abstract fun handleError(throwable: Throwable?)
    abstract fun dispatchEvent(dao: AppDao?)

    companion object {
        // Parallel to menuItemTitleIds: both hold 14 entries and index i pairs a key with its
        // title, so a new item must go into both arrays at the same position.
        @JvmField
        val menuItemKeys = arrayOf(
            "computer.this.pc",
            "computer.recycle.bin",
            "computer.theme",
            "launcher_widget_setting",
            "launcher_wallpaper",
            "launcher_app_locked",
            "launcher_app_hidden",
            "launcher_flash",
            "launcher_booster",
            "launcher_spin_wheel",
            "launcher_daily_checkin",
            "computer.remove_ads",
            "launcher_widgets",
            "launcher_customise",
        )

        @JvmField
        val menuItemTitleIds = intArrayOf(
            R.string.this_pc,
            R.string.recycle_bin,
            R.string.theme1,
            R.string.launcher_settings,
            R.string.wallpapers,
            R.string.locked_apps,
            R.string.hidden_apps,
            R.string.flashlight,
            R.string.booster,
            R.string.spin_wheel,
            R.string.daily_checkin_title,
            R.string.remove_ads,
            R.string.widgets,
            R.string.customize,
        )

        // Kept apart from the menu titles, so translateMenuTitle checks it only after the menu
        // titles, and getMenuItemTitle never returns it.
        @JvmField
        val homeTitleIds = intArrayOf(
            R.string.home,
        )

        @JvmField
        val taggedObject = TaggedObject(0.toByte())

        // The marker object a suspending call returns when it has suspended instead of producing a
        // value; it is compared by identity.
        @JvmField
        val coroutineSuspended: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

        // One shared zero-length array; since it holds no elements it can be handed out repeatedly
        // without copying.
        @JvmField
        val emptyStackTrace = emptyArray<StackTraceElement>()

        @JvmField
        val taggedValue = TaggedValue(29.toByte())

        @JvmStatic
        fun getLocalizedStringArray(
            context: Context,
            resId: Int,
        ): Array<String> {
            // The strings come from an English configuration, whatever locale the device is using.
            return getEnglishResources(context).getStringArray(resId)
        }

        @JvmStatic
        fun getEnglishResources(context: Context): Resources {
            // The configuration is copied so the caller's context keeps its own locale; each call
            // builds a fresh configuration context.
            val config = Configuration(context.resources.configuration)
            config.setLocale(Locale.ENGLISH)
            return context.createConfigurationContext(config).resources
        }

        @JvmStatic
        fun findChangedIndex(
            key: String?,
            englishArray: Array<String>,
            translatedArray: Array<String>,
        ): Int {
            // A null key is treated the same as no match.
            if (key == null) {
                return -1
            }
            // Bounding the loop by the shorter array keeps both lookups in range when the arrays
            // differ in length.
            val limit = Math.min(
                englishArray.size,
                translatedArray.size,
            )
            // Returns the first index where the key equals the first array's entry but the second
            // array's entry differs. With key "Swipe", first ["Tap","Swipe"] and second
            // ["Tap","Glisser"], the result is 1; if the second also held "Swipe" the result would
            // be -1.
            for (i in 0 until limit) {
                if (key == englishArray[i]) {
                    if (key != translatedArray[i]) {
                        return i
                    }
                }
            }
            return -1
        }

        @JvmStatic
        fun repairGestureSettings(context: Context) {
            // The first array of each pair is read in the device's current locale and the second
            // is forced to English, so a row saved under a current-locale name is renamed to the
            // English name at the same index.
            val englishKeys = context.resources.getStringArray(R.array.gestures_array)
            val translatedKeys = getLocalizedStringArray(context, R.array.gestures_array)
            val englishValues = context.resources.getStringArray(R.array.functions_array)
            val translatedValues = getLocalizedStringArray(context, R.array.functions_array)

            val db = FileExplorerApp.getDatabase()
            val dao = db.gestureDao
            // The rows are read once; rows deleted later in the loop still appear in this list.
            val entries = dao.all
            val processedKeys = HashSet<String?>()

            for (i in entries.indices) {
                val entry = entries[i]
                // A name recorded here was deleted when another row took it over, so the stale
                // copy still in the snapshot must not be written back.
                if (processedKeys.contains(entry.gestureName)) {
                    continue
                }
                val keyIndex = findChangedIndex(
                    entry.gestureName,
                    englishKeys,
                    translatedKeys,
                )
                // Only rows of type "function" store a translatable label; any other type keeps
                // its label.
                var valueIndex = if ("function" == entry.type) {
                    findChangedIndex(entry.label, englishValues, translatedValues)
                } else {
                    -1
                }
                // A row whose name and label both need no change is left alone.
                if (keyIndex < 0) {
                    if (valueIndex < 0) {
                        continue
                    }
                }
                // The old row must be deleted before the key is reassigned, because afterwards
                // entry.gestureName no longer names it. When only the value changed, this delete plus
                // saveAll rewrites the row under the same key.
                dao.deleteByName(entry.gestureName)
                if (keyIndex >= 0) {
                    // Any existing row already holding the English name is removed so the renamed
                    // row replaces it rather than adding a second row under that name.
                    dao.deleteByName(translatedKeys[keyIndex])
                    processedKeys.add(translatedKeys[keyIndex])
                    entry.gestureName = translatedKeys[keyIndex]
                }
                if (valueIndex >= 0) {
                    // The label is mapped the same way, from the current-locale functions entry to
                    // the English one at the same index.
                    entry.label = translatedValues[valueIndex]
                }
                dao.insertAll(arrayOf(entry))
            }
        }

        @Volatile
        @JvmField
        var gesturesRepaired = false

        @JvmStatic
        @Synchronized
        fun repairGesturesOnce(context: Context) {
            // The flag is set before the repair runs, so a repair that throws is not attempted
            // again.
            gesturesRepaired = true
            try {
                repairGestureSettings(context)
            } catch (e: RuntimeException) {
                Log.e(
                    "EnglishKeys",
                    "could not repair gestures: " + e.message,
                )
            }
        }

        @JvmStatic
        fun repairGesturesIfNeeded(context: Context) {
            // The volatile flag is read without taking the lock, so calls after the first attempt
            // return at once.
            if (!gesturesRepaired) {
                repairGesturesOnce(context)
            }
        }

        @JvmStatic
        fun getMenuItemTitle(
            activity: MainActivity,
            key: String?,
            fallback: String,
        ): String {
            if (key != null) {
                // Keys are compared exactly; for "launcher_flash", index 7, the English text of
                // R.string.flashlight is returned, and a null or unknown key yields fallback.
                for (i in menuItemKeys.indices) {
                    if (menuItemKeys[i].equals(key)) {
                        return getEnglishResources(activity).getString(
                            menuItemTitleIds[i],
                        )
                    }
                }
            }
            return fallback
        }

        @JvmField
        var launcherPrefs: LauncherPrefs? = null

        @JvmField
        var widgetState: WidgetStateHolder? = null

        @JvmField
        var themeState: ThemeStateHolder? = null

        @JvmField
        var appTraceTag: Long = 0L

        @JvmField
        var isTagEnabledMethod: Method? = null

        @JvmField
        var traceFallbackMethod: Method? = null

        @JvmField
        var traceDebugMethod: Method? = null

        @JvmStatic
        fun isTraceEnabled(): Boolean {
            // From API 29 the public Trace.isEnabled answers directly, with no reflection.
            if (Build.VERSION.SDK_INT >= 29) {
                return Trace.isEnabled()
            }
            try {
                // The first call on an older release looks up both the TRACE_TAG_APP value and the
                // isTagEnabled method and caches them; later calls reuse them.
                var tag = isTagEnabledMethod
                if (tag == null) {
                    appTraceTag =
                        Trace::class.java.getField(
                            "TRACE_TAG_APP",
                        ).getLong(null)
                    tag =
                        Trace::class.java.getMethod(
                            "isTagEnabled",
                            java.lang.Long.TYPE,
                        )
                    isTagEnabledMethod = tag
                }
                // The method is static, so the receiver is null; the boxed result is unboxed to
                // Boolean.
                return tag!!.invoke(null, appTraceTag) as Boolean
            } catch (e: Exception) {
                logReflectionFailure("isTagEnabled", e)
                return false
            }
        }

        @JvmStatic
        fun logReflectionFailure(
            methodName: String,
            e: Exception,
        ) {
            // A failure thrown inside the invoked method arrives wrapped: a RuntimeException cause
            // is rethrown unchanged and any other cause goes to MultiPurposeHandler.throwRuntime.
            if (e is InvocationTargetException) {
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                MultiPurposeHandler.throwRuntime(
                    cause,
                )
                return
            }
            // Lookup and access failures are only logged at verbose level, and the caller falls
            // back to its own default.
            Log.v(
                "Trace",
                "Unable to call " + methodName + " via reflection",
                e,
            )
        }

        @JvmStatic
        fun getAppearanceSetting(context: Context): String {
            val appContext = context.applicationContext
            val prefs = AppPrefs.getAppPreferences(appContext)
            // A missing preference reads as "dark".
            val setting = prefs.getString("appearance", "dark")
            if ("light" == setting) {
                return "light"
            } else if ("system" == setting) {
                return "system"
            }
            // Any stored value other than "light" or "system" is treated as "dark", so callers see
            // only these three strings.
            return "dark"
        }

        @JvmStatic
        fun isDarkMode(context: Context): Boolean {
            val mode = getAppearanceSetting(context)
            if (mode == "system") {
                // Reads the system-wide configuration, so a uiMode whose night bits equal 32 gives
                // true and any other value of those bits gives false.
                val isNightMode =
                    (
                        Resources.getSystem().configuration.uiMode and 48 // Configuration.UI_MODE_NIGHT_MASK
                    ) == 32 // Configuration.UI_MODE_NIGHT_YES
                return isNightMode
            } else if (mode == "light") {
                return false
            }
            return true
        }

        // Opening circular reveal of root from (x, y); it waits for the layout, since the end
        // radius is the view's diagonal.
        @JvmStatic
        fun startRevealAnimation(root: android.view.View, x: Int, y: Int) {
            // Hidden until the posted block runs, so the view is not drawn unanimated before the
            // reveal starts.
            root.visibility = android.view.View.INVISIBLE
            root.post {
                // The diagonal is at least the distance from any point inside the view to its
                // farthest corner, so the circle covers the whole view wherever (x, y) lies inside
                // it.
                val radius = Math.hypot(root.width.toDouble(), root.height.toDouble()).toFloat()
                val animator = android.view.ViewAnimationUtils.createCircularReveal(root, x, y, 0f, radius)
                root.visibility = android.view.View.VISIBLE
                animator.start()
            }
        }

        // Closing reveal of root to (x, y), then the activity finishes. Without a laid out root
        // there is nothing to animate and it finishes at once.
        @JvmStatic
        fun finishWithReveal(activity: android.app.Activity, root: android.view.View, x: Int, y: Int) {
            // A detached view or one with a zero size cannot host a circular reveal.
            if (!root.isAttachedToWindow || root.width == 0 || root.height == 0) {
                activity.finish()
                return
            }
            val radius = Math.hypot(root.width.toDouble(), root.height.toDouble()).toFloat()
            // The radii run from the diagonal down to 0, the reverse of startRevealAnimation.
            val animator = android.view.ViewAnimationUtils.createCircularReveal(root, x, y, radius, 0f)
            animator.addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    root.visibility = android.view.View.INVISIBLE
                    activity.finish()
                    // Suppresses the window transition, since the reveal already hid the content.
                    activity.overridePendingTransition(0, 0)
                }
            })
            animator.start()
        }

        // Lays root out under the system bars and pads it by their insets on the sides asked
        // for. mode picks the insets: -2 the system bars and the display cutout, -1 the system
        // bars alone, otherwise a WindowInsetsCompat.Type mask.
        @JvmStatic
        fun applyEdgeToEdge(root: android.view.View, mode: Int, top: Boolean, bottom: Boolean) {
            val context = root.context
            if (context is android.app.Activity) {
                // Only an Activity context has a window to switch; any other context leaves decor
                // fitting as it was.
                androidx.core.view.WindowCompat.setDecorFitsSystemWindows(context.window, false)
            }
            val types = when (mode) {
                -2 -> androidx.core.view.WindowInsetsCompat.Type.systemBars() or
                    androidx.core.view.WindowInsetsCompat.Type.displayCutout()
                -1 -> androidx.core.view.WindowInsetsCompat.Type.systemBars()
                else -> mode
            }
            // The original padding is captured once, so each later inset dispatch adds to the base
            // padding instead of piling onto earlier results.
            val start = root.paddingLeft
            val startTop = root.paddingTop
            val end = root.paddingRight
            val startBottom = root.paddingBottom
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
                val bars = insets.getInsets(types)
                view.setPadding(
                    start + bars.left,
                    startTop + if (top) bars.top else 0,
                    end + bars.right,
                    startBottom + if (bottom) bars.bottom else 0
                )
                // The insets are returned unconsumed, so child views still receive them.
                insets
            }
            // Asks for a dispatch now, so the padding is applied without waiting for the next
            // inset change.
            androidx.core.view.ViewCompat.requestApplyInsets(root)
        }

        @JvmStatic
        fun dismissDialog(dialog: android.content.DialogInterface) {
            dialog.dismiss()
        }

        @JvmStatic
        fun showAppearanceDialog(activity: BaseActivity) {
            // The order of this array fixes the order of the dialog options, and the same array
            // goes to the click listener.
            val themeValues = arrayOf("dark", "light", "system")
            val themeOptions = Array(themeValues.size) { "" }
            val currentTheme = getAppearanceSetting(activity)
            // Left at 0 ("dark") when no value matches, which agrees with the fallback of
            // getAppearanceSetting.
            var checkedItem = 0

            for (i in themeValues.indices) {
                themeOptions[i] =
                    activity.getString(
                        when (themeValues[i]) {
                            "system" -> R.string.appearance_system
                            "light" -> R.string.appearance_light
                            else -> R.string.appearance_dark
                        },
                    )

                if (themeValues[i] == currentTheme) {
                    checkedItem = i
                }
            }

            // The themed wrapper styles only the dialog, not the activity.
            val builder =
                AlertDialogBuilder(
                    ContextThemeWrapper(
                        activity,
                        R.style.MaterialDialogTheme_Neon,
                    ),
                )
            builder.setTitle(R.string.appearance)

            builder.setSingleChoiceItems(
                themeOptions,
                checkedItem,
                AppearanceClickListener(activity, themeValues, 0.toByte()),
            )

            // A null listener lets the Cancel button simply close the dialog.
            builder.setNegativeButton(R.string.cancel, null)
            builder.show()
        }

        @JvmStatic
        fun updateSystemBarAppearance(activity: BaseActivity) {
            val window = activity.window
            val decorView = window.decorView
            val sdkInt = Build.VERSION.SDK_INT
            // Picks the bar controller by API level: 35 and above, 30 to 34, and below 30 each get
            // their own implementation.
            val controller: BarController =
                if (sdkInt >= 35) {
                    Api35BarController(window)
                } else if (sdkInt >= 30) {
                    WindowInsetsCompat2(
                        window,
                    )
                } else {
                    EdgeToEdgeWindowBase(window)
                }
            // Light bars, meaning dark icons, are used whenever the app is not in dark mode,
            // including "system" mode while the system is in day mode.
            val useLightColors = !isDarkMode(activity)
            controller.setLightNavigationBar(useLightColors)
            controller.setLightStatusBar(useLightColors)
        }

        @JvmStatic
        fun translateMenuTitle(
            context: Context,
            title: String,
        ): String {
            // A title is matched against the English text and replaced by the current-locale text
            // of the same resource, so an English "Home" becomes the localized home string.
            val english = getEnglishResources(context)
            for (i in menuItemTitleIds.indices) {
                if (title == english.getString(menuItemTitleIds[i])) {
                    return context.getString(menuItemTitleIds[i])
                }
            }
            // Menu titles are checked first, so a home title is only translated when no menu title
            // matched.
            for (i in homeTitleIds.indices) {
                if (title == english.getString(homeTitleIds[i])) {
                    return context.getString(homeTitleIds[i])
                }
            }
            // Titles matching no known English string come back unchanged.
            return title
        }

        @JvmStatic
        fun truncateTo127(input: String): String {
            // A 200-character input yields its first 127 characters; inputs of 127 or fewer are
            // returned as they are.
            if (input.length <= 127) {
                return input
            }
            return input.substring(
                0,
                127,
            )
        }

        @JvmStatic
        suspend fun runSuspending(
            coroutine: kotlin.coroutines.CoroutineContext?,
            value: Any?,
            receiver: Any,
            block: Function2<Any?, Any?, Any?>?,
        ): Any? {
            // The value returned here is passed back to restoreContext, so the context in place
            // before the call is put back.
            val held =
                CoroutineBridge.updateContext(
                    coroutine,
                    receiver,
                )
            try {
                // Either the block's result is returned directly, or the marker held in
                // coroutineSuspended, in which case the result arrives later through the wrapped
                // continuation.
                return suspendCoroutineUninterceptedOrReturn { continuation ->
                    if (block == null) {
                        SuspendCalls.invokeWrapped(
                            null,
                            value,
                            ContinuationWrapper(continuation, coroutine),
                        )
                    } else {
                        // The block is invoked with two arguments, so its arity is checked first.
                        BundleUtils.checkFunctionArity(
                            2,
                            block,
                        )
                        block.invoke(value, ContinuationWrapper(continuation, coroutine))
                    }
                }
            } finally {
                // Runs on every exit path, including when the block throws.
                CoroutineBridge.restoreContext(
                    coroutine,
                    held,
                )
            }
        }

        @JvmStatic
        fun findColumnIndex(
            statement: SqlStatement,
            columnName: String,
        ): Int {
            // The exact name is tried first, so a plain column name wins over a backtick-quoted
            // one.
            val localIndex = indexOfColumn(statement, columnName)
            if (localIndex >= 0) {
                return localIndex
            }
            // For "id", a statement that reports its column as "`id`" is found on this second
            // pass; -1 means neither form exists.
            val escapedName = "`$columnName`"
            val transformedIndex = indexOfColumn(statement, escapedName)
            return if (transformedIndex >= 0) {
                transformedIndex
            } else {
                -1
            }
        }

        private fun indexOfColumn(
            statement: SqlStatement,
            columnName: String,
        ): Int {
            // A linear scan; the first column with an equal name wins when names repeat.
            val count = statement.getColumnCount()
            for (i in 0 until count) {
                if (columnName == statement.getColumnName(i)) {
                    return i
                }
            }
            return -1
        }

        @JvmStatic
        fun createStaticLayout(
            text: CharSequence,
            paint: TextPaint,
            width: Int,
            end: Int,
            textDirection: TextDirectionHeuristic,
            alignment: Layout.Alignment,
            maxLines: Int,
            ellipsize: TextUtils.TruncateAt?,
            ellipsizedWidth: Int,
            justificationMode: Int,
            includePadding: Boolean,
            breakStrategy: Int,
            lineBreakStyle: Int,
            lineBreakWordStyle: Int,
            hyphenationFrequency: Int,
        ): StaticLayout {
            // The layout always starts at 0, so the start check depends on the end only
            if (end < 0) {
                // The start is always 0, so a negative end is the only way the start check can
                // fail.
                LayoutChecks.fail("invalid start value")
            }
            val length = text.length
            // For text of length 10, an end of 10 is accepted and 11 is rejected.
            if (end < 0 || end > length) {
                LayoutChecks.fail("invalid end value")
            }
            if (maxLines < 0) {
                LayoutChecks.fail("invalid maxLines value")
            }
            if (width < 0) {
                LayoutChecks.fail("invalid width value")
            }
            if (ellipsizedWidth < 0) {
                LayoutChecks.fail("invalid ellipsizedWidth value")
            }
            // The layout always covers text from index 0 up to end.
            val builder = StaticLayout.Builder.obtain(text, 0, end, paint, width)
            builder.setTextDirection(textDirection)
            builder.setAlignment(alignment)
            builder.setMaxLines(maxLines)
            builder.setEllipsize(ellipsize)
            builder.setEllipsizedWidth(ellipsizedWidth)
            // No extra spacing and a multiplier of 1, so lines use the font's own height.
            builder.setLineSpacing(0.0f, 1.0f)
            builder.setIncludePad(includePadding)
            builder.setBreakStrategy(breakStrategy)
            builder.setHyphenationFrequency(hyphenationFrequency)
            // Null arrays leave every line without indents.
            builder.setIndents(null, null)
            builder.setJustificationMode(justificationMode)
            val sdkInt = Build.VERSION.SDK_INT
            // Newer builders are configured only on the releases that have them; below API 33
            // lineBreakStyle and lineBreakWordStyle are not applied.
            if (sdkInt >= 28) {
                LayoutApi28.configure(builder)
            }
            if (sdkInt >= 33) {
                LayoutApi33.setLineBreakConfig(builder, lineBreakStyle, lineBreakWordStyle)
            }
            if (sdkInt >= 35) {
                LayoutApi35.configure(builder)
            }
            return builder.build()
        }

        @JvmStatic
        fun saveSignalContent(
            db: SQLiteDatabase,
            timestamp: Long,
            serializedProtoData: ByteArray?,
        ) {
            // Upserts keyed on timestamp: an existing row is updated and a missing one is
            // inserted.
            val values = ContentValues()
            values.put(
                "timestamp",
                timestamp,
            )
            values.put(
                "serialized_proto_data",
                serializedProtoData,
            )
            val updated = db.update(
                "offline_signal_contents",
                values,
                "timestamp = ?",
                arrayOf(timestamp.toString()),
            )
            // Zero updated rows means no row has this timestamp yet.
            if (updated == 0) {
                db.insert(
                    "offline_signal_contents",
                    null,
                    values,
                )
            }
        }

        @JvmStatic
        fun readStatistic(db: SQLiteDatabase, statisticName: Int): Int {
            // Statistic 2 is never queried and always reads as 0.
            if (statisticName == 2) {
                return 0
            }
            val cursor = queryStatistic(db, statisticName)
            var value = 0
            // Only the first row is read; an empty result leaves the value at 0.
            if (cursor.count > 0) {
                cursor.moveToNext()
                value =
                    cursor.getInt(
                        cursor.getColumnIndexOrThrow("value"),
                    )
            }
            // The cursor is closed before returning, on both the empty and the non-empty path.
            cursor.close()
            return value
        }

        @JvmStatic
        fun queryStatistic(
            db: SQLiteDatabase,
            statisticName: Int,
        ): Cursor {
            val columns = arrayOf("value")
            // Any number other than 0, 1 or 2, for example 3 or -1, reads the "completed_requests"
            // row.
            val selectionArgs =
                arrayOf(
                    when (statisticName) {
                        0 -> "failed_requests"
                        1 -> "total_requests"
                        2 -> "last_successful_request_time"
                        else -> "completed_requests"
                    },
                )
            return db.query(
                "offline_signal_statistics",
                columns,
                "statistic_name = ?",
                selectionArgs,
                null,
                null,
                null,
            )
        }

        @JvmStatic
        fun insertStatistic(
            db: SQLiteDatabase,
            statisticName: String,
        ) {
            // Adds a row with the counter at 0; nothing here checks whether a row of that name
            // already exists.
            val values = ContentValues()
            values.put(
                "statistic_name",
                statisticName,
            )
            values.put(
                "value",
                0,
            )
            db.insert(
                "offline_signal_statistics",
                null,
                values,
            )
        }

        @JvmStatic
        fun resetStatistic(
            db: SQLiteDatabase,
            statisticName: String,
        ) {
            val values = ContentValues()
            values.put(
                "value",
                0,
            )
            // Zeroes every row with that name; if none exists, nothing changes.
            db.update(
                "offline_signal_statistics",
                values,
                "statistic_name = ?",
                arrayOf(statisticName),
            )
        }

        @JvmStatic
        fun checkArgumentFormat(
            condition: Boolean,
            template: String?,
            vararg args: Any?,
        ) {
            if (condition) {
                return
            }
            // The message is formatted only on failure; a null template then makes !! throw
            // NullPointerException instead.
            throw IllegalArgumentException(
                String.format(
                    template!!,
                    *args,
                ),
            )
        }

        @JvmStatic
        fun checkJsonEncoder(encoder: kotlinx.serialization.json.JsonEncoder) {
            // When the cast succeeds the encoder is accepted and the method returns without
            // effect.
            val encoderImpl = encoder as? kotlinx.serialization.json.JsonEncoder
            if (encoderImpl != null) {
                return
            }
            ActionHelper.failWithMessage(
                encoder::class,
                "This serializer can be used only with Json format." + "Expected Encoder to be JsonEncoder, got ",
            )
        }

        @JvmStatic
        fun asJsonDecoder(decoder: kotlinx.serialization.encoding.Decoder): kotlinx.serialization.json.JsonDecoder? {
            val decoderImpl = decoder as? kotlinx.serialization.json.JsonDecoder
            if (decoderImpl != null) {
                return decoderImpl
            }
            // The failure message gets the runtime class of the decoder; null is returned only if
            // failWithMessage returns normally.
            ActionHelper.failWithMessage(
                decoder::class,
                "This serializer can be used only with Json format." + "Expected Decoder to be JsonDecoder, got ",
            )
            return null
        }

        @JvmStatic
        fun requireNonNullWithMessage(
            value: Any?,
            errorMessage: String,
        ) {
            if (value != null) {
                return
            }
            // A null value hands the message to throwNullPointer; a non-null value returns at
            // once.
            MultiPurposeHandler.throwNullPointer(
                errorMessage,
            )
            return
        }

        @JvmStatic
        fun checkConditionOrFail(
            errorMessage: String,
            condition: Boolean,
        ) {
            if (condition) {
                return
            }
            // A false condition hands the message to throwIllegalArgument.
            ExceptionThrower.throwIllegalArgument(errorMessage)
        }

        @JvmStatic
        fun parseWatchFace(xml: String): WatchFaceInfo? {
            // Builds an XmlNode tree and requires the root element to be <WatchFace>, in any case. Width and
            // height fall back to 450.0 when the root lacks those attributes.
            val parser =
                Xml.newPullParser()
            // With namespace processing off, prefixed names are kept exactly as written in the
            // XML.
            parser.setFeature(
                "http://xmlpull.org/v1/doc/features.html#process-namespaces",
                false,
            )
            parser.setInput(
                StringReader(
                    xml,
                ),
            )
            var current: XmlNode? = null
            var root: XmlNode? = null
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.TEXT -> {
                        val text = parser.text
                        // Text before the root element has no node to attach to and is dropped, as
                        // is empty text.
                        if ((current != null) && (text != null)) {
                            if (text.length != 0) {
                                current.content.add(text)
                            }
                        }
                    }

                    XmlPullParser.START_TAG -> {
                        // The capacity of twice the attribute count keeps the map from rehashing
                        // under the default load factor.
                        val attrs = HashMap<String, String>(parser.attributeCount * 2)
                        for (i in 0 until parser.attributeCount) {
                            attrs[parser.getAttributeName(i)] = parser.getAttributeValue(i)
                        }
                        val tag = Objects.requireNonNull<String>(parser.name)
                        val node = XmlNode(tag, attrs, current)
                        // The first element becomes the root; later ones join both lists of their
                        // parent, so children holds only nodes while content keeps text and nodes
                        // in document order.
                        if (current == null) {
                            root = node
                        } else {
                            current.children.add(node)
                            current.content.add(node)
                        }
                        current = node
                    }

                    XmlPullParser.END_TAG -> {
                        if (current != null) {
                            // Closing a tag climbs to the parent, which is null again after the
                            // root closes.
                            current = current.parent
                        } else {
                            current = null
                        }
                    }
                }
                event = parser.next()
            }
            if (root == null) {
                // Input with no element leaves root null; null is returned only if
                // throwIllegalArgument returns normally.
                ExceptionThrower.throwIllegalArgument("Watch face XML could not be parsed")
                return null
            } else {
                val attrs = root.attributes
                if (!StringUtils2.matches(
                        root.name,
                        "watchface",
                        true,
                    )
                ) {
                    ExceptionThrower.throwIllegalArgument("XML root is not <WatchFace>")
                    return null
                }
                // A width="300" attribute gives 300.0; without the attribute, 450.0 is used.
                val width =
                    NumberParsing.parseDouble(
                        attrs["width"] as String?,
                        450.0,
                    )
                val height =
                    NumberParsing.parseDouble(
                        attrs["height"] as String?,
                        450.0,
                    )
                return WatchFaceInfo(
                    root,
                    width,
                    height,
                )
            }
        }

        @JvmStatic
        fun handleCoroutineException(
            context: kotlin.coroutines.CoroutineContext,
            throwable: Throwable,
        ) {
            // Every installed handler is called in turn, and one that throws does not stop the
            // rest.
            for (handler in ExceptionHandlers.handlers) {
                try {
                    handler.handleException(context, throwable)
                } catch (handlerException: Throwable) {
                    // A handler that rethrows the same exception passes it on as it is; any other
                    // failure is wrapped with the original added as suppressed.
                    val combinedException: Throwable =
                        if (throwable === handlerException) {
                            throwable
                        } else {
                            val wrapped =
                                RuntimeException(
                                    "Exception while trying to handle coroutine exception",
                                    handlerException,
                                )
                            wrapped.addSuppressed(throwable)
                            wrapped
                        }
                    val thread = Thread.currentThread()
                    val prev = thread.uncaughtExceptionHandler
                    try {
                        // Failures of the uncaught-exception handler are swallowed so the loop can
                        // move on.
                        prev.uncaughtException(thread, combinedException)
                    } catch (ignored: Throwable) {
                    }
                }
            }

            try {
                // The coroutine context is attached as a suppressed entry; if adding it fails, the
                // exception is still reported.
                throwable.addSuppressed(CoroutineTraceFrame(context))
            } catch (traceException: Throwable) {
            }

            val thread = Thread.currentThread()
            val prev = thread.uncaughtExceptionHandler
            try {
                // The original exception always goes to the current thread's uncaught handler
                // after all handlers ran.
                prev.uncaughtException(thread, throwable)
            } catch (prefEx: Throwable) {
            }
        }

        @JvmStatic
        fun toByteChecked(v: Long): Byte {
            // Accepts 0 to 255 only: 200 becomes the byte -56, while 256 and -1 fail, since an
            // arithmetic shift of -1 stays -1.
            ArgumentChecks.checkArgument(v shr 8 == 0L, "out of range: %s", v)
            return v.toByte()
        }

        @JvmStatic
        fun buildPlayStoreIntent(
            packageName: String?,
            referrer: String?,
            extraParams: Map<String?, String?>?,
        ): Intent {
            // Builds the Play Store details page URI with the id and referrer parameters first.
            val builder =
                Uri.Builder()
                    .scheme("https")
                    .authority("play.google.com")
                    .path("store/apps/details")
                    .appendQueryParameter("id", packageName)
                    .appendQueryParameter("referrer", referrer)

            if (extraParams != null) {
                for (entry in extraParams.entries) {
                    val key = entry.key
                    // Extra entries named "id" or "referrer" are skipped, so they cannot repeat or
                    // override the first two parameters.
                    if ("id" != key && "referrer" != key) {
                        builder.appendQueryParameter(key, entry.value)
                    }
                }
            }

            val intent =
                Intent(
                    Intent.ACTION_VIEW,
                    builder.build(),
                )
            // Restricting the intent to the Play Store app keeps a browser from handling it.
            intent.setPackage("com.android.vending")
            return intent
        }

        /**
         * Reads the clock reference from the adaptation field of the packet at [position],
         * or returns -9223372036854775807 when the packet has none.
         */
        @JvmStatic
        fun readEncodedValue(
            reader: ByteReader,
            position: Int,
            expectedToken: Int,
        ): Long {
            // Each read below advances the reader, and the && chain stops at the first failing
            // test, so later bytes are read only when earlier checks pass.
            reader.setPosition(position)
            if (reader.bytesLeft() >= 5) {
                val header = reader.readInt()
                // Requires, in order, the bit masked by 8388608 clear, bits 8 to 20 equal to
                // expectedToken, the bit masked by 32 set, a following length byte of at least 7,
                // at least 7 bytes still left, and a flag byte with the bit masked by 16 set.
                if ((header and 8388608) == 0 &&
                    ((header shr 8) and 8191) == expectedToken &&
                    (header and 32) != 0 &&
                    reader.readUnsignedByte() >= 7 &&
                    reader.bytesLeft() >= 7 &&
                    (reader.readUnsignedByte() and 16) == 16
                ) {
                    val data = ByteArray(6)
                    reader.readBytes(
                        data,
                        0,
                        6,
                    )
                    // Forms a 33-bit value: data[0..3] give 32 bits shifted up by one and the top
                    // bit of data[4] fills bit 0. Bytes 0,0,0,1,0x80 give (1 shl 1) or 1 = 3.
                    return ((data[0].toLong() and 0xffL) shl 25) or
                        ((data[1].toLong() and 0xffL) shl 17) or
                        ((data[2].toLong() and 0xffL) shl 9) or
                        ((data[3].toLong() and 0xffL) shl 1) or
                        ((data[4].toLong() and 0xffL) shr 7)
                }
            }
            // Every check that fails leads here, including a packet shorter than 5 bytes.
            return -9223372036854775807L
        }

        @JvmStatic
        fun applyModifier(
            modifier: ModifierChain,
            arg: ModifierArg,
            config: ModifierConfig,
            scope: ModifierScope,
        ): ModifierChain {
            val action = ModifierFactory(arg, config, scope)
            // The new element is chained after the existing modifier, so it comes after everything
            // already in the chain.
            return modifier.then(action)
        }

        @JvmStatic
        fun findNodeByFlag(
            n: NodeHolder,
            flag: Int,
        ): BaseNode? {
            var node =
                (n as BaseNode).node.child
            // The aggregate set on the first child is checked first, so the walk is skipped when
            // no node below carries flag.
            if (node != null && (node.aggregateChildKindSet and flag) != 0) {
                while (node != null) {
                    val kind = node.kindSet
                    // The bit-2 test comes before the flag test, so a node carrying both ends the
                    // search with null.
                    if ((kind and 2) != 0) {
                        return null
                    }
                    if ((kind and flag) != 0) {
                        return node
                    }
                    node = node.child
                }
            }
            return null
        }

        /**
         * Builds the intent that opens [appId] in Google Play as an overlay.
         */
        @JvmStatic
        fun buildOverlayPlayIntent(
            appId: String?,
            referrer: String?,
            callerId: String?,
            overlayQuery: HashMap<String?, String?>,
        ): Intent {
            val uri =
                buildPlayStoreUri(
                    appId,
                    referrer,
                    overlayQuery,
                )
            val intent =
                Intent(Intent.ACTION_VIEW, uri)
            // Restricting the intent to the Play Store app keeps a browser from handling it.
            intent.setPackage("com.android.vending")
            // Extras read by the Play Store app: the overlay switch, the caller id and a fixed
            // caller source value.
            intent.putExtra("overlay", true)
            intent.putExtra("callerId", callerId)
            intent.putExtra("hsdp_caller_source", "hpoa")
            return intent
        }

        @JvmStatic
        fun buildPlayStoreUri(
            appId: String?,
            referrer: String?,
            overlayQuery: HashMap<String?, String?>,
        ): Uri {
            val builder =
                Uri.Builder()
                    .scheme("https")
                    .authority("play.google.com")
                    .path("d")
                    .appendQueryParameter(
                        "id",
                        appId,
                    )
                    .appendQueryParameter(
                        "referrer",
                        referrer,
                    )
            // As in buildPlayStoreIntent, entries named "id" or "referrer" are skipped.
            for (entry in overlayQuery.entries) {
                val key = entry.key
                if ("id" != key && "referrer" != key) {
                    builder.appendQueryParameter(
                        key,
                        entry.value,
                    )
                }
            }
            return builder.build()
        }

        @JvmStatic
        fun findSecurityProvider(): Provider? {
            // Names are tried in array order and the first registered provider wins; null means
            // none is installed.
            for (i in securityProviderNames.indices) {
                val name = securityProviderNames[i]
                val provider = Security.getProvider(name)
                if (provider != null) {
                    return provider
                }
            }
            return null
        }

        @JvmField
        val securityProviderNames =
            arrayOf(
                "GmsCore_OpenSSL",
                "AndroidOpenSSL",
                "Conscrypt",
            )

        @JvmStatic
        fun createVersionComponent(
            name: String?,
            path: String?,
        ): ComponentDefinition {
            val info = VersionInfo(name, path)
            val builder =
                ComponentDefinition.builder(VersionInfo::class.java)
            // Marked intoSet, so this definition joins a set of VersionInfo contributions rather
            // than standing alone.
            builder.intoSet = true
            val factory =
                ComponentFactory(info, 0.toByte())
            // The factory holds the already built VersionInfo, so the definition needs no
            // dependencies.
            builder.factory = factory
            return builder.build()
        }

        @JvmStatic
        fun createContextComponent(
            name: String?,
            path: MultiPurposeHandler,
        ): ComponentDefinition {
            val builder =
                ComponentDefinition.builder(
                    VersionInfo::class.java,
                )
            builder.intoSet = true
            val dependency =
                DependencyRefFactory.required(
                    Context::class.java,
                )
            // Declares Context as a required dependency, which the factory set below can then
            // receive.
            builder.add(dependency)
            val action = ActionRunnable(name, path, 16.toByte())
            builder.factory = action
            return builder.build()
        }
    }
}
