/*
 * Gathers unrelated static helpers. They cover linear-light color blending, saving the swipe-down
 * gesture that a control-center entry displaces, a lazily created single-thread executor, and
 * placing one layout item. They also cover packed-float arithmetic, descriptor hashing and
 * signature text, cancelling work, and checking database builder names. The swipe-down helpers
 * work together: runSwipeDownAction calls saveSwipeDownAction before storing a control-center
 * replacement and clears the saved value otherwise, while loadSwipeDownAction reads the same
 * preference key back. Static state shared by all callers includes the alpha fallback flag, the
 * open control-center popup and the executor. The class is abstract, with cancelTag as its one
 * abstract method and two concrete instance alpha helpers.
 */
package unnamed;

import androidx.work.Logger;
import androidx.work.WorkInfo;
import androidx.work.impl.Scheduler;
import androidx.work.impl.model.DependencyDao;
import androidx.work.impl.model.WorkSpecDao;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.os.Build;
import android.os.UserHandle;
import android.os.UserManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.work.impl.WorkDatabase;

import com.mh.xiaomilauncher.DB.AppDatabase;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.text.StringsKt;

public abstract class ListUtil implements UtilityContract {
    public static boolean useAltPath;
    /**
     * Starts true and is switched off for good the first time a transition-alpha call throws
     * NoSuchMethodError; it is shared by every instance.
     */
    public static boolean useNativeAlpha = true;
    /**
     * The popup that dismissPopup closes; dismissPopup clears this field before dismissing.
     */
    public static PopupWindow controlCenterPopup;

    /**
     * A ratio1 of 0 or less yields color1, 1 or more yields color2, and equal colors return at
     * once. Otherwise the RGB channels are converted to linear light, blended, and converted back
     * to sRGB, while alpha is blended in its plain 0..1 form.
     */
    public static int blendColors(int color1, float ratio1, int color2) {
        if (color1 == color2 || ratio1 <= 0) {
            return color1;
        }
        if (ratio1 >= 1) {
            return color2;
        }

        // Each channel is taken by shift and mask and scaled to 0..1, so 0x80 becomes about 0.502.
        float a1 = ((color1 >> 24) & 0xFF) / 255f;
        float r1 = srgbToLinear(((color1 >> 16) & 0xFF) / 255f);
        float g1 = srgbToLinear(((color1 >> 8) & 0xFF) / 255f);
        float b1 = srgbToLinear(((color1 >> 0) & 0xFF) / 255f);

        float a2 = ((color2 >> 24) & 0xFF) / 255f;
        float r2 = srgbToLinear(((color2 >> 16) & 0xFF) / 255f);
        float g2 = srgbToLinear(((color2 >> 8) & 0xFF) / 255f);
        float b2 = srgbToLinear(((color2 >> 0) & 0xFF) / 255f);

        // StringUtil.lerp blends each channel by ratio1: alpha in its plain form and the colors in
        // linear form.
        float a = StringUtil.lerp(a2, a1, ratio1, a1);
        float r = StringUtil.lerp(r2, r1, ratio1, r1);
        float g = StringUtil.lerp(g2, g1, ratio1, g1);
        float b = StringUtil.lerp(b2, b1, ratio1, b1);

        float outR = linearToSrgb(r) * 255f;
        float outG = linearToSrgb(g) * 255f;
        float outB = linearToSrgb(b) * 255f;
        // Each channel is rounded to the 0..255 scale and shifted back into its own byte of the
        // ARGB int.
        int outA = Math.round(a * 255f) << 24;
        return outA | Math.round(outR) << 16 | Math.round(outG) << 8 | Math.round(outB);
    }

    /**
     * Values up to 0.04045 are scaled linearly, and larger ones follow the 2.4 power curve. For
     * example, 0.04 maps to about 0.0031 and 0.5 to about 0.214.
     */
    public static float srgbToLinear(float c) {
        return (c <= 0.04045f) ? c / 12.92f : (float) Math.pow((c + 0.055f) / 1.055f, 2.4f);
    }

    /**
     * Inverse of srgbToLinear, with its 0.0031308 threshold; for example, 0.214 returns to about
     * 0.5.
     */
    public static float linearToSrgb(float c) {
        return (c <= 0.0031308f) ? c * 12.92f : (float) (1.055f * Math.pow(c, 1 / 2.4f) - 0.055f);
    }


    public abstract void cancelTag(String str);

    /**
     * Stores action as a JSON string under controlCenterReplacedSwipeDown with a synchronous
     * commit. The stored value is removed instead of written when the action or its type is null,
     * when JSON building fails, or when the action is the configured no-op row.
     */
    public static void saveSwipeDownAction(Context context, GestureEntry action) {
        if (action == null || action.type == null) {
            clearSwipeDownAction(context);
            return;
        }

        // A stored swipeDownOffRow of 0 turns the no-op check off, so an action id of 0 never
        // matches it.
        int offRow = AppPrefs.getAppPreferences(context.getApplicationContext()).getInt("swipeDownOffRow", 0);
        if (offRow != 0 && action.id == offRow
                && "function".equals(action.type)
                && "Do nothing".equals(action.label)) {
            clearSwipeDownAction(context);
            return;
        }

        // These keys are the ones loadSwipeDownAction reads back; note that the label is saved
        // under name.
        JSONObject json = new JSONObject();
        try {
            json.put("type", action.type);
            json.put("name", action.label);
            json.put("pkg", action.pkg);
            json.put("info", action.info);
            json.put("user", action.userId);
            json.put("locked", action.locked);
            json.put("currentUser", action.currentUser);
        } catch (JSONException e) {
            clearSwipeDownAction(context);
            return;
        }
        AppPrefs.getAppPreferences(context.getApplicationContext()).edit()
                .putString("controlCenterReplacedSwipeDown", json.toString()).commit();
    }

    /**
     * Returns null when nothing is stored, when type is absent, or when the JSON is malformed.
     * Missing fields fall back to an empty user, null name, pkg and info, unlocked, and
     * currentUser true, and the gesture name is always Swipe down.
     */
    public static GestureEntry loadSwipeDownAction(Context context) {
        String json = AppPrefs.getAppPreferences(context.getApplicationContext())
                .getString("controlCenterReplacedSwipeDown", null);
        if (json == null) {
            return null;
        }

        try {
            JSONObject obj = new JSONObject(json);
            String type = obj.optString("type", null);
            if (type == null) {
                return null;
            }

            GestureEntry action = new GestureEntry();
            action.set(obj.optString("user", ""), "Swipe down", type,
                    obj.optString("name", null),
                    obj.optString("pkg", null),
                    obj.optString("info", null),
                    obj.optBoolean("locked", false),
                    obj.optBoolean("currentUser", true));
            return action;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Removes the key with a synchronous commit, so a later loadSwipeDownAction returns null.
     */
    public static void clearSwipeDownAction(Context context) {
        AppPrefs.getAppPreferences(context.getApplicationContext()).edit()
                .remove("controlCenterReplacedSwipeDown").commit();
    }

    /**
     * Matches only a function entry labelled exactly Open control center; a null action gives
     * false.
     */
    public static boolean isControlCenterAction(GestureEntry action) {
        return action != null
                && "function".equals(action.type)
                && "Open control center".equals(action.label);
    }

    /**
     * Writes replacementAction as the swipe-down gesture inside a database transaction and returns
     * the Integer that transaction produces. The prior action is saved first only when a
     * control-center entry replaces a non-control-center one, so moving between two control-center
     * entries keeps the earlier saved value. Any other replacement clears the saved value after
     * the write.
     */
    public static int runSwipeDownAction(Context context, GestureEntry currentAction, GestureEntry replacementAction) {
        boolean isControlCenterReplacement = isControlCenterAction(replacementAction);
        if (isControlCenterReplacement && !isControlCenterAction(currentAction)) {
            saveSwipeDownAction(context, currentAction);
        }

        // Sets the gesture name on the caller's own object, so the caller sees the change.
        replacementAction.gestureName = "Swipe down";
        GestureDao gestureDAO = FileExplorerApp.getDatabase().getGestureDao();
        AppDatabase db = FileExplorerApp.getDatabase();
        DaoCallLambda lambda = new DaoCallLambda(gestureDAO, replacementAction, (byte) 1);
        int result = (Integer) db.runInTransaction(new ListenerConnectedTask(lambda, (byte) 15));

        if (!isControlCenterReplacement) {
            clearSwipeDownAction(context);
        }

        return result;
    }

    /**
     * Inflates the item without attaching it, then adds it to menu explicitly; clicks run action
     * through RunnableClickListener.
     */
    public static void addMenuItem(MainActivity activity, LinearLayout menu, int labelRes, Runnable action) {
        TextView item = (TextView) LayoutInflater.from(activity)
                .inflate(R.layout.drawer_menu_item, menu, false);
        item.setText(labelRes);
        item.setOnClickListener(new RunnableClickListener(action, (byte) 0));
        menu.addView(item);
    }

    public static ExecutorService backgroundExecutor;

    /**
     * The executor is created on the first call, and the method is synchronized so concurrent
     * first calls cannot build two. Its single thread runs tasks one at a time in submission
     * order, including the routing tasks posted by RoutingChangeListener.
     */
    public static synchronized Executor getBackgroundExecutor() {
        if (backgroundExecutor == null) {
            String label = Constants3.TAG;
            backgroundExecutor =
                    Executors.newSingleThreadExecutor(
                            new NamedThreadFactory("ExoPlayer:BackgroundExecutor", (byte) 2));
        }
        return backgroundExecutor;
    }

    /**
     * On API 31 and above, the fingerprint is checked for generic or emulator and the hardware for
     * ranchu; below 31, only a device name starting with generic counts.
     */
    public static boolean isEmulator() {
        if (Build.VERSION.SDK_INT >= 31) {
            String fp = Build.FINGERPRINT;
            return fp.contains("generic")
                    || fp.contains("emulator")
                    || Build.HARDWARE.contains("ranchu");
        }
        return Build.DEVICE.startsWith("generic");
    }

    /**
     * Chooses variant 0 when java.vm.name equals Dalvik ignoring case, and 1 for any other VM,
     * naming the result after the simple name of cls.
     */
    public static ListUtil create(Class cls) {
        if (System.getProperty("java.vm.name").equalsIgnoreCase("Dalvik"))
            return new NamedListUtil(cls.getSimpleName(), (byte) 0);
        else return new NamedListUtil(cls.getSimpleName(), (byte) 1);
    }

    /**
     * Returns a list with at most one placed item: the item whose index is the last entry of
     * visibleIndices not after first. For example, values 2, 5, 9 with first 6 give 5. There is no
     * such item when the first value exceeds first or when last is below first. The method returns
     * an empty list when layoutState is null or itemArrayList or visibleIndices is empty.
     */
    public static final List layoutItems(LayoutState layoutState, int first, int last, ArrayList itemArrayList, IntValueList visibleIndices, int left, int right, int width, boolean vertical, Function1 getItem) {
        int firstSkip;
        if (layoutState != null && !itemArrayList.isEmpty() && visibleIndices.count != 0) {
            if (last - first < 0 || visibleIndices.count == 0) {
                firstSkip = -1;
            } else {
                IntSpan indices = DefaultColorPicker.rangeUntil(0, visibleIndices.count);
                int position = indices.first;
                int lastPosition = indices.last;
                firstSkip = -1;
                if (position <= lastPosition) {
                    // last visible index that is not beyond the first requested one
                    while (visibleIndices.get(position) <= first) {
                        firstSkip = visibleIndices.get(position);
                        if (position == lastPosition) {
                            break;
                        }
                        position++;
                    }
                }
            }
            IntValueList skippedIndices;
            if (firstSkip == -1) {
                skippedIndices = EmptyIntLists.EMPTY;
            } else {
                IntValueList empty = EmptyIntLists.EMPTY;
                IntValueList newSet = new IntValueList(1);
                newSet.add(firstSkip);
                skippedIndices = newSet;
            }
            List result = new ArrayList();

            // items keeps, in input order, the entries of itemArrayList whose index appears in
            // visibleIndices.
            ArrayList items = new ArrayList(itemArrayList.size());
            int size = itemArrayList.size();
            for (int itemPos = 0; itemPos < size; itemPos++) {
                Object obj = itemArrayList.get(itemPos);
                int index = ((PositionedItem) obj).getIndex();
                int[] visibleValues = visibleIndices.values;
                int visibleCount = visibleIndices.count;
                for (int k = 0; k < visibleCount; k++) {
                    if (visibleValues[k] == index) {
                        items.add(obj);
                        break;
                    }
                }
            }
            int[] skippedValues = skippedIndices.values;
            int skippedCount = skippedIndices.count;
            for (int s = 0; s < skippedCount; s++) {
                int skippedIndex = skippedValues[s];
                int itemCount = itemArrayList.size();
                int counter = 0;
                int j = 0;
                // Linear search for the chosen index in itemArrayList: counter and j advance
                // together, and both become -1 when the index is absent.
                while (true) {
                    if (j >= itemCount) {
                        counter = -1;
                        j = -1;
                        break;
                    }
                    if (((PositionedItem) itemArrayList.get(j)).getIndex() == skippedIndex) {
                        j = counter;
                        break;
                    }
                    counter++;
                    j++;
                }
                PositionedItem found;
                // An absent item is created through getItem and has no earlier offset. A present
                // item is removed from the caller's itemArrayList, so that list is one shorter
                // afterwards.
                if (j == -1) {
                    found = (PositionedItem) getItem.invoke(skippedIndex);
                } else {
                    PositionedItem removed = (PositionedItem) itemArrayList.remove(j);
                    found = removed;
                }
                PositionedItem placed = found;
                int mainAxisSize = AppState.mainAxisSize(found, vertical);
                // The offset comes from getOffset(0): the low 32 bits when vertical, the high 32
                // bits otherwise.
                int offsetOfBefore = j == -1 ? Integer.MIN_VALUE : (int) (found.getOffset(0) >> (vertical ? 0 : 32));

                // after is the first entry of items, in input order, whose index differs from the
                // chosen one.
                PositionedItem after = null;
                int afterCount = items.size();
                int k2 = 0;
                while (true) {
                    if (k2 >= afterCount) {
                        break;
                    }
                    Object candidate = items.get(k2);
                    PositionedItem candidateItem = (PositionedItem) candidate;
                    if (candidateItem.getIndex() != skippedIndex) {
                        after = candidateItem;
                        break;
                    }
                    k2++;
                }
                int offsetOfAfter = after != null ? (int) (after.getOffset(0) >> (vertical ? 0 : 32)) : Integer.MIN_VALUE;
                // The item keeps its old offset but never starts before -left, and is then pulled
                // back so it ends where after begins. For example, with left 0, old offset -30,
                // size 40 and after at 20, max(0, -30) is 0 and min(0, 20 - 40) gives -20.
                int beforeOrZero = offsetOfBefore == Integer.MIN_VALUE ? -left : Math.max(-left, offsetOfBefore);
                int offset = offsetOfAfter == Integer.MIN_VALUE ? beforeOrZero : Math.min(beforeOrZero, offsetOfAfter - mainAxisSize);
                // prepare is called on the item before place receives the offset, right and width.
                placed.prepare();
                placed.place(offset, right, width);
                result.add(placed);
            }
            return result;
        }
        return CollectionsKt.emptyList();
    }

    /**
     * Reports whether the package is enabled for the action's target user. It answers true
     * whenever it cannot check: a function entry, no package, no LauncherApps, an unparseable
     * user, a quiet or locked profile, or any exception.
     */
    public static boolean isFunctionUsable(Context context, GestureEntry action) {
        String pkg = action.pkg;
        if ("function".equals(action.type) || pkg == null || pkg.isEmpty()) {
            return true;
        }
        try {
            LauncherApps las = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            if (las == null) return true;

            UserHandle target = android.os.Process.myUserHandle();
            if (!action.currentUser) {
                UserManager um = (UserManager) context.getSystemService(Context.USER_SERVICE);
                long serial = -1;
                String user = action.userId;
                // The serial number is read after the last slash of userId, so a/10 gives 10; no
                // slash or a non-number leaves -1.
                int slash = (user != null) ? user.lastIndexOf('/') : -1;
                if (slash >= 0) {
                    try {
                        serial = Long.parseLong(user.substring(slash + 1));
                    } catch (NumberFormatException ignored) {
                    }
                }
                if (um == null || serial < 0) return true;

                target = um.getUserForSerialNumber(serial);
                // A serial that maps to no user is the one case, besides a disabled package, that
                // returns false.
                if (target == null) return false;
                if (um.isQuietModeEnabled(target) || !um.isUserUnlocked(target)) return true;
            }
            return las.isPackageEnabled(pkg, target);
        } catch (Exception ignored) {
            return true;
        }
    }

    /**
     * Prefers transition alpha. After a NoSuchMethodError, the shared flag sends this call and all
     * later ones to the plain alpha property.
     */
    public float getViewAlpha(View v) {
        if (useNativeAlpha) {
            try {
                return v.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                useNativeAlpha = false;
            }
        }
        return v.getAlpha();
    }

    /**
     * Uses the same fallback as getViewAlpha, and both methods flip the one static flag.
     */
    public void setViewAlpha(View v, float alpha) {
        if (useNativeAlpha) {
            try {
                v.setTransitionAlpha(alpha);
                return;
            } catch (NoSuchMethodError e) {
                useNativeAlpha = false;
            }
        }
        v.setAlpha(alpha);
    }

    /**
     * True only when every bit of inputDeviceFlag is set in the event source, so a flag with
     * several bits needs all of them.
     */
    public static boolean hasSourceFlag(MotionEvent event, int inputDeviceFlag) {
        return (event.getSource() & inputDeviceFlag) == inputDeviceFlag;
    }

    public static final int DEFAULT_INDEX = 0;

    /**
     * Clears the shared field before dismissing, so a call made during dismissal sees null;
     * IllegalArgumentException from dismiss is ignored.
     */
    public static void dismissPopup() {
        PopupWindow popup = controlCenterPopup;
        controlCenterPopup = null;
        if (popup != null && popup.isShowing()) {
            try {
                popup.dismiss();
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    public static Field viewAlphaField;

    /**
     * The same reference returns true at once. Otherwise thiz must be a Map whose entry set equals
     * the entry set of other, and when thiz is not a Map, other is never touched.
     */
    public static boolean mapEquals(Object thiz, Map other) {
        if (other == thiz) {
            return true;
        }
        return (thiz instanceof Map) && other.entrySet().equals(((Map) thiz).entrySet());
    }

    public static final SeedHolder EMPTY_SPEC = new SeedHolder((byte) 11);
    public static final CancelToken EMPTY_LAYOUT = new CancelToken((byte) 7);
    /**
     * The property keys are created once in the static blocks below, each from a name, a boolean
     * and a MergeRule variant.
     */
    public static final PropertyKey FLAG_TEST_TAGS;

    static {
        FLAG_TEST_TAGS = new PropertyKey("TestTagsAsResourceId", false, new MergeRule((byte) 16));
    }

    /**
     * Each block pairs a fixed integer key with its own ContentLambda variant and the flag false.
     */
    public static final ComposableBlock KEY_PRIMARY;

    static {
        ContentLambda content = new ContentLambda((byte) 15);
        KEY_PRIMARY = new ComposableBlock(1895759055, false, content);
    }

    public static final ComposableBlock KEY_SECONDARY;

    static {
        ContentLambda content = new ContentLambda((byte) 16);
        KEY_SECONDARY = new ComposableBlock(993459731, false, content);
    }

    public static final ComposableBlock KEY_TERTIARY;

    static {
        ContentLambda content = new ContentLambda((byte) 17);
        KEY_TERTIARY = new ComposableBlock(116566902, false, content);
    }

    public static final PropertyKey FLAG_CLASS_NAME;

    static {
        MergeRule mergeRule = new MergeRule((byte) 8);
        FLAG_CLASS_NAME = new PropertyKey("AccessibilityClassName", true, mergeRule);
    }

    public static final PropertyKey FLAG_CREDENTIAL;

    static {
        MergeRule mergeRule = new MergeRule((byte) 17);
        FLAG_CREDENTIAL = new PropertyKey("CredentialRequest", false, mergeRule);
    }

    /**
     * Appends a new EmptyElement to modifier with then and returns the combined chain.
     */
    public static final ModifierChain applyEmptyModifier(ModifierChain modifier) {
        EmptyElement element = new EmptyElement();
        return modifier.then(element);
    }

    /**
     * Bits in flags select defaults: bit 1 sets alpha to 1.0, bit 2 sets scale to 1500, and bit 4
     * sets power to null. For example, flags 5 keeps initialScale but resets the other two.
     */
    public static final SpringParams createTween(float initialAlpha, float initialScale, Object power, int flags) {
        if ((flags & 1) != 0) {
            initialAlpha = 1.0f;
        }
        if ((flags & 2) != 0) {
            initialScale = 1500.0f;
        }
        if ((flags & 4) != 0) {
            power = null;
        }
        return new SpringParams(initialAlpha, initialScale, power);
    }

    // float bits go into the low 32 bits, the unit type stays in the high bits
    public static final long packFloatWithLong(float value, long unitType) {
        // The mask stops a negative float's sign from filling the high half. For example, 1.0f is
        // 0x3F800000, and with unitType 1L << 32 it becomes 0x13F800000.
        long bits = Float.floatToRawIntBits(value) & 0xFFFFFFFFL;
        UnitKind[] kinds = UnitKinds.VALUES;
        return bits | unitType;
    }

    /**
     * Adds the high and low ints of delta as whole numbers to the two float halves of point, then
     * repacks the float bits; for example, x 1.5 plus 2 gives 3.5.
     */
    public static final long addPackedVectors(long point, long delta) {
        float xp = Float.intBitsToFloat((int) (point >> 32)) + ((int) (delta >> 32));
        float yp = Float.intBitsToFloat((int) (point & 0xffffffffL)) + ((int) (delta & 0xffffffffL));
        return (((long) Float.floatToRawIntBits(xp)) << 32) | (Float.floatToRawIntBits(yp) & 0xffffffffL);
    }

    /**
     * Both wrappers pass 1L << 32 as the unit type. An int is converted to float first, so values
     * above 2^24 can lose precision.
     */
    public static final long packIntToLong(int value) {
        return packFloatWithLong(value, 4294967296L);
    }

    public static final long toPackedLong(double d) {
        return packFloatWithLong((float) d, 4294967296L);
    }

    /**
     * Math.round rounds halves up, so 2.5 becomes 3 and -2.5 becomes -2. The y int is masked so
     * that a negative y cannot overwrite x.
     */
    public static final long roundPackedFloats(long packed) {
        int x = Math.round(Float.intBitsToFloat((int) (packed >> 32)));
        int y = Math.round(Float.intBitsToFloat((int) (packed & 0xffffffffL)));
        return (((long) x) << 32) | (((long) y) & 0xffffffffL);
    }

    /**
     * Combines four hashes with the usual 31 multiplier: the serial name, the array hash of
     * typeParams, the ordered element serial names, and the ordered element kinds. Null names or
     * kinds count as 0, and a descriptor with no elements contributes 1 for each of the two lists.
     * getClass makes a null typeParams throw NullPointerException at once.
     */
    public static final int computeHash(TypeDescriptor descriptor, TypeDescriptor[] typeParams) {
        typeParams.getClass();
        int current = descriptor.getSerialName().hashCode();
        int current2 = current * 31;
        int current1 = current2 + Arrays.hashCode(typeParams);

        int acc = 1;
        DescriptorIterator iterator = new DescriptorIterator(descriptor);
        while (iterator.hasNext()) {
            acc = acc * 31;
            String name = ((TypeDescriptor) iterator.next()).getSerialName();
            acc += name != null ? name.hashCode() : 0;
        }
        int acc2 = acc;
        int hashCode2 = 1;
        DescriptorIterator iterator2 = new DescriptorIterator(descriptor);
        while (iterator2.hasNext()) {
            hashCode2 = hashCode2 * 31;
            DescriptorKind kind = ((TypeDescriptor) iterator2.next()).getKind();
            hashCode2 += kind != null ? kind.hashCode() : 0;
        }
        int acc3 = hashCode2;
        int current5 = current1 * 31;
        int current6 = current5 + acc2;

        return (current6 * 31) + acc3;
    }

    /**
     * Binary search over an array sorted in ascending order; it returns the index of a match or
     * -(insertion point + 1). For example, searching 25 in 10, 20, 30 ends with lo 2 and returns
     * -3, and an empty array returns -1.
     */
    public static final int binarySearchPacked(long[] packedArray, long packedLong) {
        int lo = 0;
        int hi = packedArray.length - 1;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even when lo + hi overflows int.
            int middle = (lo + hi) >>> 1;
            long packedX = packedArray[middle];
            long compareValue = packedLong;
            if (compareValue > packedX) {
                lo = middle + 1;
                continue;
            } else if (compareValue >= packedX) {
                return middle;
            } else {
                hi = middle - 1;
            }
        }
        return -(lo + 1);
    }

    /**
     * Produces the serial name followed by the element labels in parentheses, joined by comma and
     * space, as in Name(a, b); ElementLabeler gives the label for each index.
     */
    public static final String describeSignature(TypeDescriptor descriptor) {
        IntSpan indices = DefaultColorPicker.rangeUntil(0, descriptor.getElementsCount());

        String separator = ", ";

        ElementLabeler labeler = new ElementLabeler(descriptor, (byte) 17);
        return JoinHelper.joinToString(indices, separator, descriptor.getSerialName() + "(", ")", labeler, 24);
    }

    /**
     * Cancels id and, breadth first, every work that depends on it, unless that work already
     * succeeded or failed. It then cancels the running worker and the scheduled copies. Database
     * states are updated before the processor is touched, and the interrupt happens outside the
     * processor lock.
     */
    public static final void cancelWork(ListSink request, String id) {
        WorkDatabase wdb = request.database;
        wdb.getClass();
        WorkSpecDao workSpecQueryDao = wdb.workSpecDao();
        DependencyDao dependencyDao = wdb.dependencyDao();

        ArrayList deque = CollectionsKt.arrayListOf(new String[]{id});
        while (true) {
            if (!(!deque.isEmpty())) {
                break;
            }
            String current = (String) CollectionsKt.removeFirst(deque);
            WorkInfo.State state = workSpecQueryDao.getState(current);
            if (!(state == WorkInfo.State.SUCCEEDED) && !(state == WorkInfo.State.FAILED)) {
                workSpecQueryDao.setState(WorkInfo.State.CANCELLED, current);
            }
            deque.addAll(dependencyDao.getDependentWorkIds(current));
        }
        ListenerHub processor = request.processor;
        processor.getClass();
        CacheSlot future;
        // The id is recorded as cancelled and its worker taken inside the same locked section.
        synchronized (processor.lock) {
            Logger.get().debug(ListenerHub.TAG, "Processor cancelling " + id);
            processor.cancelledIds.add(id);
            future = processor.takeWorker(id);
        }
        ListenerHub.interruptWorker(id, future, 1);
        List<Scheduler> trackers = (List<Scheduler>) request.schedulers;
        // Each scheduler is sent the cancel for the root id only; dependents are handled through
        // the database states above.
        for (Scheduler tracker : trackers) {
            tracker.cancel(id);
        }
    }

    /**
     * A blank name or the special :memory: name is rejected through
     * ExceptionThrower.throwIllegalArgument; only other names produce a DbBuilder.
     */
    public static final DbBuilder buildDatabase(Context context, Class klass, String str) {
        context.getClass();
        if (StringsKt.isBlank(str)) {
            ExceptionThrower.throwIllegalArgument("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        } else {
            if (!str.equals(":memory:")) {
                return new DbBuilder(context, klass, str);
            }
            ExceptionThrower.throwIllegalArgument("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
        return null;
    }

    /** One step of a generated hashCode: (acc + the list's hash) * factor. */
    public static int hashCombineList(int acc, int factor, java.util.List value) {
        return (acc + value.hashCode()) * factor;
    }
}
