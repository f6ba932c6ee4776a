/*
 * Keeps the app drawer's custom order as a list of string keys, saved as a JSON array in app
 * preferences, and merges, prunes and applies that list against the app entries it is given.
 * Alongside it sit static helpers for text view spacing and metrics, offsets packed as two floats
 * in one long, corner radii, reuse of a dispatched continuation, and a composable drawer layout.
 * Order keys flow from loadDrawerOrderKeys through mergeAppDetails or removeOrderKeyForPackage and
 * back out through saveDrawerOrder, while reorderByKeys applies a loaded list to items and
 * filterInstalledKeys finds saved keys whose package or user is gone. Keys of the form
 * (none)://pkg/name with an optional /serial are reduced by extractPackageKey to a per-package
 * key, so a new activity of the same package can be matched to an old slot. Apart from the saved
 * preference string, the static fields set once in the static block and the objects passed in, the
 * methods keep no state between calls.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.icu.text.DecimalFormatSymbols;
import android.os.Build;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.SpannableStringBuilder;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.widget.TextView;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;
import com.roshan.apps.neon.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import sun.misc.Unsafe;

/**
 * Serves only as a holder of static fields and static methods; none of its methods needs an
 * instance.
 */
public abstract class AppOrderStore {
    /**
     * Nine composable blocks built once in the static block, each pairing a fixed integer with a
     * lambda picked by a byte tag that this code does not interpret.
     */
    public static final ComposableBlock cornerSpecA;
    public static final ComposableBlock cornerSpecB;
    public static final ComposableBlock cornerSpecC;
    public static final ComposableBlock cornerSpecD;
    public static final ComposableBlock cornerSpecE;
    public static final ComposableBlock cornerSpecF;
    public static final ComposableBlock cornerSpecG;
    public static final ComposableBlock cornerSpecH;
    public static final ComposableBlock cornerSpecI;
    /**
     * Holds 0 to 4, the same number of entries as lookLabelIds.
     */
    public static final int[] indexSequence;
    public static final int[] lookLabelIds;
    public static final float largeGap;
    public static final float smallGap;
    public static final float strokeWidth;
    public static final ColorKey surfaceContainerColor;
    public static final ShapeKey cornerExtraLargeTop;
    public static final ColorKey onSurfaceVariantColor;
    public static final SeedHolder shapeSpec;
    public static final TintLambda tintSpec;

    static {
        // Every field is set here exactly once, when the class is first initialized, so all later
        // readers see the same objects.
        cornerSpecA = new ComposableBlock(-1610379965, false, new ContentLambda((byte) 18));
        cornerSpecB = new ComposableBlock(-234256266, false, new ContentLambda((byte) 19));
        cornerSpecC = new ComposableBlock(-1266972947, false, new ContentLambda((byte) 20));
        cornerSpecD = new ComposableBlock(1479968087, false, new SlotLambda((byte) 18));
        cornerSpecE = new ComposableBlock(1478335862, false, new ContentLambda((byte) 21));
        cornerSpecF = new ComposableBlock(1651805481, false, new ContentLambda((byte) 22));
        cornerSpecG = new ComposableBlock(-1899018720, false, new ContentLambda((byte) 23));
        cornerSpecH = new ComposableBlock(-2087382134, false, new SlotLambda((byte) 19));
        cornerSpecI = new ComposableBlock(2129594891, false, new SlotLambda((byte) 20));
        indexSequence = new int[]{0, 1, 2, 3, 4};
        lookLabelIds = new int[]{R.string.look_default, R.string.look_dark, R.string.look_clear, R.string.look_bubble, R.string.look_tinted};
        surfaceContainerColor = ColorKey.SurfaceContainerLow;
        cornerExtraLargeTop = ShapeKey.CornerExtraLargeTop;
        onSurfaceVariantColor = ColorKey.OnSurfaceVariant;
        smallGap = (float) 4;
        largeGap = (float) 32;
        strokeWidth = (float) 1;
        shapeSpec = new SeedHolder((byte) 12);
        tintSpec = new TintLambda((byte) 14);
    }

    /**
     * Makes the distance from the view's top to the first baseline equal value, using the platform
     * setter from API 28 and top padding before that.
     */
    public static void setTopSpacing(TextView textView, int value) {
        // A negative distance is handed to ArgumentChecks.reject and nothing is changed.
        if (value < 0) {
            ArgumentChecks.reject();
            return;
        }
        int top;
        if (Build.VERSION.SDK_INT >= 28) {
            TextViewApi28.setFirstBaselineToTopHeight(textView, value);
        } else {
            Paint.FontMetricsInt metricsInt = textView.getPaint().getFontMetricsInt();
            // With font padding the first line reaches up to metrics.top, without it only to
            // ascent; both are negative, so their absolute value is the height already above the
            // baseline.
            if (textView.getIncludeFontPadding()) {
                top = metricsInt.top;
            } else {
                top = metricsInt.ascent;
            }
            // Padding is added only for the part the font does not cover: with top -20 and value
            // 24 the top padding becomes 4, while value 16 leaves the padding as it was.
            if (value > Math.abs(top)) {
                textView.setPadding(textView.getPaddingLeft(), value + top, textView.getPaddingRight(), textView.getPaddingBottom());
            }
        }
    }

    /**
     * Makes the distance from the last baseline to the view's bottom equal value by setting bottom
     * padding; it takes the same route on every API level.
     */
    public static void setBottomSpacing(TextView textView, int value) {
        if (value < 0) {
            ArgumentChecks.reject();
            return;
        }
        Paint.FontMetricsInt metricsInt = textView.getPaint().getFontMetricsInt();
        int bottom;
        // bottom and descent are positive distances below the baseline, and font padding decides
        // which of the two the view already reserves.
        if (textView.getIncludeFontPadding()) {
            bottom = metricsInt.bottom;
        } else {
            bottom = metricsInt.descent;
        }
        // With bottom 5 and value 12 the bottom padding becomes 12 - 5 = 7; a value of 5 or less
        // leaves the padding untouched.
        if (value > Math.abs(bottom)) {
            int paddingLeft = textView.getPaddingLeft();
            textView.setPadding(paddingLeft, textView.getPaddingTop(), textView.getPaddingRight(), value - bottom);
        }
    }

    /**
     * Makes each line lineHeight pixels tall by adding the difference to the font's own line
     * spacing as extra spacing, with a multiplier of 1.
     */
    public static void setLineHeightCompat(TextView textView, int lineHeight) {
        if (lineHeight < 0) {
            ArgumentChecks.reject();
            return;
        }
        // getFontMetricsInt(null) returns the font's recommended line spacing; with 19 here and
        // lineHeight 24, 5 extra pixels go between lines, and a smaller target gives a negative
        // extra.
        int metric = textView.getPaint().getFontMetricsInt(null);
        if (lineHeight != metric) {
            textView.setLineSpacing((float) (lineHeight - metric), 1.0F);
        }
    }

    /**
     * Returns the private preference file that holds widget state, always opened through the
     * application context.
     */
    public static final SharedPreferences getWidgetPrefs(Context context) {
        Context appContext = context.getApplicationContext();
        return appContext.getSharedPreferences("launcher_widgets_state", 0);
    }

    /**
     * Adds the keys of {@code newItems} that are not yet in {@code orderKeys}, up to 20000 keys.
     * A new key whose package part matches an existing key outside {@code manualSlotKeys} takes
     * that key's slot; other keys are appended.
     */
    public static boolean mergeAppDetails(
            ArrayList<String> orderKeys,
            List<AppDetail> newItems,
            HashSet<String> manualSlotKeys) {
        // Copy of the current keys, so each membership test is a hash lookup instead of a scan of
        // orderKeys.
        java.util.HashSet<String> set = new java.util.HashSet<>(orderKeys);
        // A null manualSlotKeys turns slot reuse off: the empty map is never rebuilt, and the
        // lookup below also checks manualSlotKeys for null, so every new key is appended.
        java.util.Map<String, Integer> packageToIndex = manualSlotKeys == null ? Collections.emptyMap() : null;
        boolean changed = false;
        for (AppDetail item : newItems) {
            // Null items are skipped, and once the list holds 20000 keys no further key is added;
            // a key that replaces a slot does not grow the list.
            if (item == null || orderKeys.size() >= 20000) continue;
            String key = appDetailKey(item);
            if (set.contains(key)) continue;
            // The package-to-slot map is built lazily on the first key that is really new, so a
            // call that adds nothing never scans the list.
            if (packageToIndex == null) {
                packageToIndex = new HashMap<>();
                for (int i = 0; i < orderKeys.size(); i++) {
                    String existing = orderKeys.get(i);
                    // Keys listed in manualSlotKeys are never offered as slots, so a position the
                    // user set by hand keeps its key.
                    String pk = manualSlotKeys.contains(existing)
                            ? null
                            : extractPackageKey(existing);
                    // Only the first slot of each package is recorded, so a package with several
                    // old keys offers its earliest position.
                    if (pk != null && !packageToIndex.containsKey(pk)) {
                        packageToIndex.put(pk, i);
                    }
                }
            }
            String itemPk = extractPackageKey(key);
            // Removing the entry hands each slot to one new key only; with an old key
            // (none)://pkg.a/Old at index 3, a new (none)://pkg.a/New replaces index 3, and a
            // second new key of pkg.a is appended.
            Integer idx = itemPk != null && manualSlotKeys != null ? packageToIndex.remove(itemPk) : null;
            if (idx != null) {
                orderKeys.set(idx, key);
            } else {
                orderKeys.add(key);
            }
            // Recording the key stops a duplicate in newItems from being added twice.
            set.add(key);
            changed = true;
        }
        return changed;
    }

    /**
     * Scales both components of a packed offset by factor, for example (2, 3) times 1.5 gives (3,
     * 4.5).
     */
    public static final long timesOffset(float factor, long offset) {
        return PackedFloats.pack(xOf(offset) * factor, yOf(offset) * factor);
    }

    /**
     * Maps a packed point through the transform's Matrix, writing x and y into the transform's own
     * points array, so whatever that array held before is overwritten.
     */
    public static final long mapOffset(long offset, MatrixPoints transform) {
        float x = xOf(offset);
        float y = yOf(offset);
        float[] points = (float[]) transform.points;
        points[0] = x;
        points[1] = y;
        ((Matrix) transform.matrix).mapPoints(points);
        long mapped = PackedFloats.pack(points[0], points[1]);
        // Unpacks the mapped result and packs the same x and y again, so the returned long carries
        // points[0] and points[1] after mapping.
        return PackedFloats.pack(Float.intBitsToFloat((int) (mapped >> 32)), Float.intBitsToFloat((int) (mapped & 0xffffffffL)));
    }

    /**
     * Returns the callback held inside a WrappedCallback and returns any other callback, null
     * included, as it is.
     */
    public static ActionMode.Callback unwrapCallback(ActionMode.Callback callback) {
        return callback instanceof WrappedCallback ? ((WrappedCallback) callback).wrapped : callback;
    }

    /**
     * Reads the current StyleSet from the composition local and picks the style for token through
     * styleFor.
     */
    public static final ResolvedStyle resolveStyle(StyleToken token, Composer composer) {
        return styleFor((StyleSet) composer.consume(StyleLocals.localStyleSet), token);
    }

    /**
     * Wraps the callback together with the view only on API 27 and lower; on newer versions, for
     * null, or for a callback that is already wrapped it returns the argument unchanged, so
     * wrapping twice never nests.
     */
    public static ActionMode.Callback wrapCallback(ActionMode.Callback callback, TextView textView) {
        if (Build.VERSION.SDK_INT <= 27 && !(callback instanceof WrappedCallback) && callback != null) {
            return new WrappedCallback(callback, textView);
        }
        return callback;
    }

    /**
     * Component-wise difference of two packed offsets, for example (5, 7) minus (2, 3) gives (3,
     * 4).
     */
    public static long minusOffset(long $this, long other) {
        return PackedFloats.pack(xOf($this) - xOf(other), yOf($this) - yOf(other));
    }

    /**
     * Stores keys in list order as one JSON array string under drawerOrderKeys, which
     * loadDrawerOrderKeys reads back.
     */
    public static void saveDrawerOrder(Context context, ArrayList<String> keys) {
        try {
            org.json.JSONArray arr = new org.json.JSONArray();
            for (String key : keys) {
                arr.put(key);
            }
            String json = arr.toString();
            SharedPreferences prefs = AppPrefs.getAppPreferences(context.getApplicationContext());
            // apply writes the preferences asynchronously, so the method returns before the data
            // reaches storage.
            prefs.edit()
                    .putString("drawerOrderKeys", json)
                    .apply();
        } catch (Exception e) {
            // Any failure while building or storing the array is logged and swallowed, so the
            // previously saved order stays in place.
            Logger2.logError("DrawerOrder", e);
        }
    }

    /**
     * Removes saved keys of the form {@code (none)://pkg/suffix} for {@code packageName}
     * and saves the order if any keys were removed.
     */
    public static void removeOrderKeyForPackage(Context context, String packageName) {
        // A null or empty package name changes nothing.
        if (packageName == null || packageName.isEmpty()) return;
        ArrayList<String> keys = loadDrawerOrderKeys(context);
        // Prefix such as (none)://pkg.a/ that every key of this package starts with.
        String prefix = StringJoins.concat("(none)://", packageName, "/");
        boolean changed = false;
        // Walking backwards lets keys.remove(i) run without shifting the entries still to be
        // visited.
        for (int i = keys.size() - 1; i >= 0; i--) {
            String key = keys.get(i);
            if (!key.startsWith(prefix)) continue;
            // Only keys with no further slash after the prefix are dropped; a key with a trailing
            // /serial part, such as (none)://pkg.a/Main/7, is kept.
            int rest = key.indexOf('/', prefix.length());
            if (rest < 0) {
                keys.remove(i);
                changed = true;
            }
        }
        if (changed) {
            saveDrawerOrder(context, keys);
        }
    }

    /**
     * Hands each index that has entries to action, with the gap up to the next index's time as its
     * duration.
     */
    public static void forEachGroup(TimedEntrySource $this, GroupConsumer action) {
        for (int i = 0; i < $this.count(); i++) {
            long groupId = $this.timeAt(i);
            ArrayList<Object> entries = $this.entriesAt(groupId);
            if (entries.isEmpty()) continue;
            // A duration needs the following time, so non-empty entries at the last index go to
            // TypeRules.fail and the loop stops instead of reading past the end.
            if (i == $this.count() - 1) {
                TypeRules.fail();
                return;
            }
            // Groups whose next time is equal or earlier are skipped; with times 100 and 250 the
            // group at 100 gets duration 150.
            long duration = $this.timeAt(i + 1) - $this.timeAt(i);
            if (duration <= 0) {
                continue;
            }
            action.accept(new TimedEntryGroup(entries, groupId, duration));
        }
    }

    /**
     * Checks the first size elements of arr, stopping at the first null.
     */
    public static void requireNonNullElements(Object[] arr, int size) {
        for (int i = 0; i < size; i++) {
            requireNonNullAt(i, arr[i]);
        }
    }

    public static void requireNonNullAt(int i, Object obj) {
        if (obj != null) {
            return;
        }
        // "at index " is 9 characters, so the builder is sized for the text plus the digits of i;
        // for i = 12 the message is "at index 12" in an 11-character builder.
        int length = String.valueOf(i).length();
        MultiPurposeHandler.throwNullPointer(StringJoins.withIndex(new StringBuilder(length + 9), "at index ", i));
    }

    /**
     * Sizes a LinkedHashMap so expectedSize entries fit under the default load factor 0.75: 2
     * gives capacity 3, 12 gives 12 / 0.75 + 1 = 17, and sizes from 2^30 up are clamped to
     * Integer.MAX_VALUE.
     */
    public static LinkedHashMap newLinkedHashMapWithCapacity(int expectedSize) {
        return new LinkedHashMap<>(expectedSize < 3 ? expectedSize + 1 : expectedSize < 1073741824 ? (int) (expectedSize / 0.75F + 1.0F) : Integer.MAX_VALUE);
    }

    public static AnimState createSpacing(float f, float f2, int i) {
        // Bit 2 of i replaces f2 with 0, so createSpacing(8, 5, 2) starts with value 8 and vector
        // 0.
        float f3 = (i & 2) != 0 ? 0.0f : f2;
        VectorConverters converter = VectorConverters.FLOAT;
        // Both frame times start at Long.MIN_VALUE and the running flag is false.
        return new AnimState(converter, Float.valueOf(f), new FloatVector(f3), Long.MIN_VALUE, Long.MIN_VALUE, false);
    }

    /**
     * Lays out the drawer's items vertically or horizontally, skipping all work when the composer
     * reports that every argument is unchanged. Each parameter owns a 3-bit slot in $changed,
     * $changed1 and the local $dirty words: a slot the caller left at 0 is decided here by asking
     * the composer, with the upper value meaning changed and the lower one meaning the same.
     */
    public static final void composeDrawerLayout(ModifierChain gridItems, ScrollableListState uiState, ColumnWidth colWidth, boolean isGridV, FlingSpec cshp, boolean showAZfilter, OverscrollHost ch, HorizontalAlign uiEvents, VerticalAlign cmb, VerticalSpacing rcm, HorizontalSpacing lcm, ContentBlock size, Composer composer, int $changed, int $changed1, int $default) {
        composer.startRestartGroup(924924659);
        int $dirty;
        // uiState, for example, sits at bits 4 to 6: a change reported by the composer gives 32,
        // otherwise 16.
        if (($changed & 6) == 0) {
            $dirty = (composer.changed(gridItems) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= composer.changed(uiState) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= composer.changed(colWidth) ? 256 : 128;
        }
        int unchangedFlag = 1024;
        if (($changed & 0xc00) == 0) {
            // The fourth slot compares the constant false, so after the first composition it reads
            // as unchanged.
            $dirty |= composer.changedBoolean(false) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= composer.changedBoolean(isGridV) ? 16384 : 8192;
        }
        if ((0x30000 & $changed) == 0) {
            $dirty |= composer.changed(cshp) ? 131072 : 65536;
        }
        if (($changed & 0x180000) == 0) {
            $dirty |= composer.changedBoolean(showAZfilter) ? 1048576 : 524288;
        }
        if (($changed & 0xc00000) == 0) {
            $dirty |= composer.changed(ch) ? 8388608 : 4194304;
        }
        // The ninth slot is filled with 0x2000000 without asking the composer; it is cleared again
        // in $dirtyDefaults below.
        if (($changed & 0x6000000) == 0) {
            $dirty |= 0x2000000;
        }
        int uiEventsDefault = $default & 0x200;
        HorizontalAlign uiEvents2;
        // Bits 0x200, 0x400, 0x800 and 0x1000 of $default mark uiEvents, cmb, rcm and lcm as
        // omitted; their slots are filled with all ones (0x30000000, 6, 0x30, 0x180), and the
        // values become null further down.
        if (uiEventsDefault != 0) {
            $dirty |= 0x30000000;
            uiEvents2 = uiEvents;
        } else {
            uiEvents2 = uiEvents;
            if (($changed & 0x30000000) == 0) {
                $dirty |= composer.changed(uiEvents) ? 536870912 : 268435456;
            }
        }
        int cmbDefault = $default & 0x400;
        int $dirty1;
        VerticalAlign cmb2;
        if (cmbDefault != 0) {
            $dirty1 = $changed1 | 6;
            cmb2 = cmb;
        } else {
            cmb2 = cmb;
            if (($changed1 & 6) == 0) {
                $dirty1 = $changed1 | (composer.changed(cmb) ? 4 : 2);
            } else {
                $dirty1 = $changed1;
            }
        }
        int rcmDefault = $default & 0x800;
        if (rcmDefault != 0) {
            $dirty1 |= 0x30;
        } else if (($changed1 & 0x30) == 0) {
            $dirty1 |= composer.changed(rcm) ? 32 : 16;
        }
        int lcmDefault = $default & 0x1000;
        if (lcmDefault != 0) {
            $dirty1 |= 0x180;
        } else if (($changed1 & 0x180) == 0) {
            $dirty1 |= composer.changed(lcm) ? 256 : 128;
        }
        if (($changed1 & 0xc00) == 0) {
            $dirty1 |= composer.changedInstance(size) ? 2048 : unchangedFlag;
        }
        HorizontalSpacing lcm2;
        VerticalSpacing rcm2;
        // The second argument is false only when bit 0 of $dirty is clear and every slot of both
        // words has its unchanged bit set, for example 16 for uiState or 1024 for size; all-ones
        // slots of omitted parameters pass this test too.
        if (composer.shouldExecute($dirty & 1, ($dirty & 0x12492493) != 306783378 || ($dirty1 & 0x493) != 1170)) {
            composer.startDefaults();
            OverscrollSpec noOverscroll = null;
            int $dirtyDefaults;
            // When the caller marked the call as a restart with bit 0 and defaults are still
            // valid, the default group is skipped and the arguments are kept as given.
            if (($changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // Both branches drop the ninth slot from the bits passed on.
                $dirtyDefaults = $dirty & 0xf1ffffff;
                rcm2 = rcm;
                lcm2 = lcm;
            } else {
                $dirtyDefaults = $dirty & 0xf1ffffff;
                if (uiEventsDefault != 0) {
                    uiEvents2 = null;
                }
                if (cmbDefault != 0) {
                    cmb2 = null;
                }
                if (rcmDefault != 0) {
                    rcm2 = null;
                } else {
                    rcm2 = rcm;
                }
                if (lcmDefault != 0) {
                    lcm2 = null;
                } else {
                    lcm2 = lcm;
                }
            }
            composer.endDefaults();
            // Shifting right by 3 moves the uiState slot to bits 1 to 3, the position the
            // remembered values below inspect.
            int shifted3 = $dirtyDefaults >> 3;
            int stateBits = shifted3 & 0xe;
            int providerBits = $dirty1 >> 6 & 0x70 | stateBits;
            // Kept in a state that always holds the latest size block, so the derived provider
            // sees new content without being rebuilt.
            ValueState latestContent = StateFactory.rememberUpdated(size, composer);
            // An undecided uiState slot (0) asks the composer again, and a slot of 4 counts as
            // changed without asking; either result, or an empty slot, rebuilds the provider.
            int providerChanged = (providerBits & 0xe ^ 6) > 4 && composer.changed(uiState) || (providerBits & 6) == 4 ? 1 : 0;
            Object providerValue = composer.rememberedValue();
            EmptyMarker empty = ComposerConstants.EMPTY;
            // Remembered values are read back in call order, so the provider, semantics, scope,
            // measurer, indicator and state-read slots must keep this sequence, or each read would
            // get another value's object.
            if (providerChanged != 0 || providerValue == empty) {
                // Both bounds start at Integer.MAX_VALUE and are handed, together with the content
                // and uiState, to the provider lambda.
                IndexBounds bounds = new IndexBounds();
                bounds.lower = new IntCell(Integer.MAX_VALUE);
                bounds.upper = new IntCell(Integer.MAX_VALUE);
                StatePolicy policy = StatePolicy.STANDARD;
                StateReadLambda contentRead = new StateReadLambda(latestContent, (byte) 5);
                DerivedMarker derivedMarker = DerivedDefaults.MARKER;
                DerivedValue contentValue = new DerivedValue(contentRead, policy);
                ProviderLambda providerLambda = new ProviderLambda(contentValue, uiState, bounds, (byte) 8);
                DerivedValue providerDerived = new DerivedValue(providerLambda, policy);
                // The remembered object is a property reference to the derived value's getValue,
                // so readers fetch the current provider each time.
                providerValue = new PropertyRef(providerDerived, StateValue.class, "value", "getValue()Ljava/lang/Object;", 0, (byte) 2);
                composer.updateRememberedValue(providerValue);
            }
            ProviderGetter itemProvider = (ProviderGetter) providerValue;
            int shifted9 = $dirtyDefaults >> 9;
            int semanticsBits = stateBits | shifted9 & 0x70;
            int stateChanged = (semanticsBits & 0xe ^ 6) > 4 && composer.changed(uiState) || (semanticsBits & 6) == 4 ? 1 : 0;
            // Semantics depend on uiState and isGridV and are rebuilt when either slot says
            // changed or the composer reports a change.
            int semanticsChanged = ((semanticsBits & 0x70 ^ 0x30) > 32 && composer.changedBoolean(isGridV) || (semanticsBits & 0x30) == 32 ? 1 : 0) | stateChanged;
            Object semanticsValue = composer.rememberedValue();
            if (semanticsChanged != 0 || semanticsValue == empty) {
                semanticsValue = new ListSemanticsState(uiState, isGridV);
                composer.updateRememberedValue(semanticsValue);
            }
            SemanticsState semantics = (SemanticsState) semanticsValue;
            Object scopeValue = composer.rememberedValue();
            // The coroutine scope is remembered with no keys, so it is created once per position
            // in the composition and then reused.
            if (scopeValue == empty) {
                scopeValue = EffectHelpers.createScope(composer);
                composer.updateRememberedValue(scopeValue);
            }
            ScopeHandle scope = (ScopeHandle) scopeValue;
            LayoutContext layoutContext = (LayoutContext) composer.consume(CompositionLocals.layoutContext);
            // While the inspection mode local is true, overscroll is left null; otherwise
            // OverscrollDefaults.DEFAULT is used.
            OverscrollSpec overscroll = !((Boolean) composer.consume(CompositionLocals.inspectionMode)).booleanValue() ? OverscrollDefaults.DEFAULT : noOverscroll;
            int stateArgBits = $dirtyDefaults & 0x70;
            int shifted18 = $dirty1 << 18;
            // Gathers the slots of every measurer input into one word so each 3-bit slot can be
            // tested by the same rule as above.
            int measureBits = $dirtyDefaults & 0xfff0 | shifted9 & 0x380000 | shifted18 & 0x1c00000 | shifted18 & 0xe000000 | $dirty1 << 27 & 0x70000000;
            boolean stateArgChanged = (measureBits & 0x70 ^ 0x30) > 32 && composer.changed(uiState) || (measureBits & 0x30) == 32;
            boolean measureChanged = ((measureBits & 0x380 ^ 0x180) > 256 && composer.changed(colWidth) || (measureBits & 0x180) == 256) | stateArgChanged
                    | ((measureBits & 0x1c00 ^ 0xc00) > 2048 && composer.changedBoolean(false) || (measureBits & 0xc00) == 2048)
                    | ((0xe000 & measureBits ^ 0x6000) > 16384 && composer.changedBoolean(isGridV) || (measureBits & 0x6000) == 16384) | composer.changedInt(0)
                    | ((measureBits & 0x380000 ^ 0x180000) > 1048576 && composer.changed(uiEvents2) || (measureBits & 0x180000) == 1048576)
                    | ((measureBits & 0x1c00000 ^ 0xc00000) > 8388608 && composer.changed(rcm2) || (measureBits & 0xc00000) == 8388608)
                    | ((measureBits & 0xe000000 ^ 0x6000000) > 67108864 && composer.changed(lcm2) || (measureBits & 0x6000000) == 67108864)
                    | ((measureBits & 0x70000000 ^ 0x30000000) > 536870912 && composer.changed(cmb2) || (measureBits & 0x30000000) == 536870912)
                    | composer.changed(layoutContext) | composer.changed(overscroll);
            Object measureValue = composer.rememberedValue();
            Object measurer;
            ProviderGetter itemProvider2;
            // The measurer is reused only when no input changed and a value is remembered;
            // otherwise a new DrawerLayoutMeasurer captures all current inputs.
            if (!measureChanged && measureValue != empty) {
                measurer = measureValue;
                itemProvider2 = itemProvider;
            } else {
                measurer = new DrawerLayoutMeasurer(uiState, isGridV, colWidth, itemProvider2 = itemProvider, cmb2, lcm2, scope, layoutContext, overscroll, uiEvents2, rcm2);
                composer.updateRememberedValue(measurer);
            }
            LayoutMeasurer measurePolicy = (LayoutMeasurer) measurer;
            LayoutOrientation orientation;
            // isGridV selects vertical orientation, otherwise horizontal, for semantics, the
            // indicator and scrolling alike.
            if (isGridV) {
                orientation = LayoutOrientation.Vertical;
            } else {
                orientation = LayoutOrientation.Horizontal;
            }
            ModifierChain indicatorModifier;
            // Each branch opens its own group key, so the remembered IndicatorState belongs to the
            // showing branch only and the slot order stays stable when showAZfilter flips.
            if (showAZfilter) {
                composer.startReplaceGroup(-2077147368);
                boolean indicatorChanged = ((shifted3 & 0xe ^ 6) > 4 && composer.changed(uiState) || (shifted3 & 6) == 4) | composer.changedInt(0);
                Object indicatorValue = composer.rememberedValue();
                if (indicatorChanged || indicatorValue == empty) {
                    indicatorValue = new IndicatorState(uiState);
                    composer.updateRememberedValue(indicatorValue);
                }
                indicatorModifier = IndicatorModifiers.indicator((IndicatorState) indicatorValue, uiState.scrollIndicatorState, orientation);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-2076718545);
                composer.endGroup(false);
                indicatorModifier = EmptyModifier.INSTANCE;
            }
            // The state-read lambda is rebuilt when the uiState slot reads exactly 32, meaning
            // changed, or when nothing is remembered yet.
            int stateArgSame = stateArgBits == 32 ? 1 : 0;
            Object stateReadValue = composer.rememberedValue();
            if (stateArgSame != 0 || stateReadValue == empty) {
                stateReadValue = new StateLambda(uiState, (byte) 1);
                composer.updateRememberedValue(stateReadValue);
            }
            ScrollBehavior scrollBehavior = ScrollBehaviors.rememberFor(isGridV, (kotlin.jvm.functions.Function0) stateReadValue, composer, shifted9 & 0x7e);
            // Chains the caller's modifier, uiState's measure and await modifiers, semantics, the
            // indicator, bounds info and scrolling in this order, then renders with the remembered
            // provider and measurer.
            ItemLayouts.render(itemProvider2,
                    GestureModifiers.scrollableWith(BoundsModifiers.withBoundsInfo(SemanticsModifiers.withSemantics(gridItems.then(uiState.measureModifier).then(uiState.awaitModifier), itemProvider2, semantics, orientation, showAZfilter).then(indicatorModifier), uiState.boundsInfo), uiState, orientation, ch, showAZfilter, cshp, uiState.interactionSource, scrollBehavior),
                    uiState.prefetchState, measurePolicy, composer, 0);
        } else {
            // Skipping keeps rcm and lcm as passed, so the restart block below receives the same
            // arguments.
            composer.skipToGroupEnd();
            rcm2 = rcm;
            lcm2 = lcm;
        }
        // When a restart scope exists, it stores the arguments, with omitted ones already
        // resolved, and the original bit words as its update block.
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new DrawerLayoutRestart(gridItems, uiState, colWidth, isGridV, cshp, showAZfilter, ch, uiEvents2, cmb2, rcm2, lcm2, size, $changed, $changed1, $default);
        }
    }

    /**
     * Uses the packed radius for all four corners; the halves are split and packed again into the
     * same bit pattern.
     */
    public static final RoundedRect createCornerRadii(float topStart, float topEnd, float bottomEnd, float bottomStart, long radiusX) {
        long intBits = (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (radiusX >> 32))) << 32 | 4294967295L & (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (radiusX & 4294967295L)));
        return new RoundedRect(topStart, topEnd, bottomEnd, bottomStart, intBits, intBits, intBits, intBits);
    }

    public static final Composer requireComposer(Composer $this$requireComposer) {
        if ($this$requireComposer == null) {
            $this$requireComposer = null;
        }
        if ($this$requireComposer != null) {
            return $this$requireComposer;
        }
        ExceptionThrower.throwIllegalState("Inconsistent composition");
        Failures.fail();
        return null;
    }

    /**
     * Bit 1 of mask keeps the current value instead of start, and bit 2 keeps the current velocity
     * instead of end; times, converter and running flag are copied over.
     */
    public static AnimState copyWithPadding(AnimState $this, float start, float end, int mask) {
        float start2 = (mask & 1) != 0 ? ((Number) $this.valueState.getValue()).floatValue() : start;
        float end2 = (mask & 2) != 0 ? ((FloatVector) $this.velocity).value : end;
        return new AnimState($this.converter, Float.valueOf(start2), new FloatVector(end2), $this.lastFrameTimeNanos, $this.finishedTimeNanos, $this.running);
    }

    /**
     * Divides both components by scaleFactor; a factor of 0 yields infinite or NaN components
     * under float rules.
     */
    public static final long divideOffset(float scaleFactor, long vector) {
        return PackedFloats.pack(xOf(vector) / scaleFactor, yOf(vector) / scaleFactor);
    }

    /**
     * For (1, 2) and (3, 4) the result is 1·3 + 2·4 = 11.
     */
    public static final float dotProduct(long j, long j2) {
        return xOf(j) * xOf(j2) + yOf(j) * yOf(j2);
    }

    /**
     * Picks one of the set's six styles by the token's ordinal, 0 to 5; any other ordinal goes to
     * WhenChecks.noMatch.
     */
    public static final ResolvedStyle styleFor(StyleSet styles, StyleToken token) {
        switch (token.ordinal()) {
            case 0:
                return styles.first;
            case 1:
                return styles.second;
            case 2:
                return styles.third;
            case 3:
                return styles.fourth;
            case 4:
                return styles.fifth;
            case 5:
                return styles.sixth;
            default:
                WhenChecks.noMatch();
                return null;
        }
    }

    /**
     * Scales the vector to length 1: (3, 4) has length 5 and gives (0.6, 0.8); length 0, and NaN,
     * which also fails the check, are passed to throwIllegalArgument.
     */
    public static final long direction(long vector) {
        float x = xOf(vector);
        float xSquared = xOf(vector) * x;
        float y = yOf(vector);
        float length = (float) Math.sqrt(yOf(vector) * y + xSquared);
        if (length > 0.0F) {
            return divideOffset(length, vector);
        }
        ExceptionThrower.throwIllegalArgument("Can't get the direction of a 0-length vector");
        return 0L;
    }

    /**
     * Claims the reusable continuation held by a dispatched continuation, resetting its state,
     * or creates a new one when none can be reused.
     */
    public static final CancellableRef claimReusableContinuation(Continuation continuation) {
        // A continuation of any other type cannot be reused, so a fresh CancellableRef with mode 1
        // wraps it.
        if (!(continuation instanceof DispatchedRef)) {
            return new CancellableRef(1, continuation);
        }
        DispatchedRef dispatched = (DispatchedRef) continuation;
        long offset = DispatchedRef.REUSABLE_OFFSET;
        Unsafe unsafe;
        CancellableRef reused;
        CancellableRef claimed;
        // The reusable field is read and swapped through Unsafe at a fixed offset, so concurrent
        // claimers see each other's writes.
        claim:
        while (true) {
            unsafe = UnsafeAccess.UNSAFE;
            Object current = unsafe.getObjectVolatile(dispatched, offset);
            reused = null;
            MarkerSymbol marker = DispatchedMarkers.CLAIMED;
            // An empty field is marked CLAIMED and a fresh continuation is made further down.
            if (current == null) {
                unsafe.putObjectVolatile(dispatched, offset, marker);
                claimed = null;
                break;
            }
            if (current instanceof CancellableRef) {
                do {
                    unsafe = UnsafeAccess.UNSAFE;
                    // A compare-and-swap replaces the stored continuation with the marker;
                    // retrying while the field still holds the same object means only one caller
                    // can take it.
                    if (unsafe.compareAndSwapObject(dispatched, DispatchedRef.REUSABLE_OFFSET, current, marker)) {
                        claimed = (CancellableRef) current;
                        break claim;
                    }
                } while (unsafe.getObjectVolatile(dispatched, offset) == current);
                // When another thread changed the field, the whole read starts over.
                continue;
            }
            // The marker or a Throwable in the field makes the loop read again until it changes;
            // any other content is an illegal state.
            if (current != marker && !(current instanceof Throwable)) {
                Failures.illegalState(current, "Inconsistent state ");
                return null;
            }
        }
        if (claimed != null) {
            long stateOffset = CancellableRef.STATE_OFFSET;
            Object state = unsafe.getObjectVolatile(claimed, stateOffset);
            // A claimed continuation already completed with a token is detached from its parent
            // and not reused.
            if (state instanceof CompletedState && ((CompletedState) state).token != null) {
                claimed.detachFromParent();
            } else {
                // Otherwise its decision field and state are reset to active before it is
                // returned, so the previous use leaves nothing behind.
                unsafe.putIntVolatile(claimed, CancellableRef.DECISION_OFFSET, 536870911);
                unsafe.putObjectVolatile(claimed, stateOffset, ActiveState.INSTANCE);
                reused = claimed;
            }
            if (reused != null) {
                return reused;
            }
        }
        // Reached when nothing was claimed or the claimed one could not be reused; mode 2 is used
        // here instead of 1.
        return new CancellableRef(2, continuation);
    }

    /**
     * From API 28 the view supplies the parameters directly; below that they are rebuilt from a
     * copy of its paint, its break strategy, its hyphenation frequency and a direction heuristic.
     */
    public static TextMetricsParams getTextMetricsParams(TextView textView) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 28) {
            return new TextMetricsParams(TextViewApi28.textMetricsParams(textView));
        }
        // Copying the paint means later changes to the view's paint do not alter the returned
        // parameters.
        TextPaint paint = new TextPaint(textView.getPaint());
        TextDirectionHeuristic heuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        int breakStrategy = textView.getBreakStrategy();
        int hyphenationFrequency = textView.getHyphenationFrequency();
        // Password fields always use left-to-right.
        if (textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
            heuristic = TextDirectionHeuristics.LTR;
        } else {
            int rtlLayout = 1;
            if (sdk >= 28 && (textView.getInputType() & 0xf) == 3) {
                byte directionality = Character.getDirectionality(TextViewApi28.digitStrings(DecimalFormatSymbols.getInstance(textView.getTextLocale()))[0]
                        .codePointAt(0));
                heuristic = directionality != 1 && directionality != 2 ? TextDirectionHeuristics.LTR
                        : TextDirectionHeuristics.RTL;
            } else {
                // Layout direction 1 is right-to-left, which only matters for the default case
                // below.
                if (textView.getLayoutDirection() != 1) {
                    rtlLayout = 0;
                }
                // Values 2 to 7 are the view's any-RTL, LTR, RTL, locale, first-strong-LTR and
                // first-strong-RTL settings; 6 keeps the first-strong-LTR starting value.
                switch (textView.getTextDirection()) {
                    case 2:
                        heuristic = TextDirectionHeuristics.ANYRTL_LTR;
                        break;
                    case 3:
                        heuristic = TextDirectionHeuristics.LTR;
                        break;
                    case 4:
                        heuristic = TextDirectionHeuristics.RTL;
                        break;
                    case 5:
                        heuristic = TextDirectionHeuristics.LOCALE;
                        break;
                    case 6:
                        break;
                    case 7:
                        heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                        break;
                    default:
                        // Any other value follows the layout: first-strong RTL for right-to-left
                        // layouts, first-strong LTR otherwise.
                        if (rtlLayout != 0) {
                            heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                        }
                        break;
                }
            }
        }
        return new TextMetricsParams(paint, heuristic, breakStrategy, hyphenationFrequency);
    }

    /**
     * The high 32 bits of a packed offset hold the float bits of x.
     */
    public static final float xOf(long j) {
        return Float.intBitsToFloat((int) (j >> 32));
    }

    /**
     * The low 32 bits hold the float bits of y.
     */
    public static final float yOf(long j) {
        return Float.intBitsToFloat((int) (j & 0xffffffffL));
    }

    /**
     * Returns the saved order keys that match none of {@code apps} and whose package is not
     * installed (or whose user no longer exists).
     */
    public static Set filterInstalledKeys(MainActivity activity, ArrayList<AppDetail> apps) {
        // Without a custom drawer order, or with no saved keys, there is nothing stale to report.
        if (!SettingsUtils.isDrawerCustomOrder(activity)) {
            return Collections.emptySet();
        }

        ArrayList<String> keys = loadDrawerOrderKeys(activity);
        if (keys.isEmpty()) {
            return Collections.emptySet();
        }

        // Keys that match a current app are never reported.
        HashSet<String> orderKeySet = collectAppKeys(apps);
        HashSet<String> staleKeys = new HashSet<>();
        // Caches the result per package key, so keys that share a package and user query the
        // package manager only once.
        HashMap<String, Boolean> packageStatus = new HashMap<>();

        for (String key : keys) {
            if (orderKeySet.contains(key)) {
                continue;
            }

            // Keys without the (none):// form, or without a slash after the package, are never
            // reported.
            String pkgKey = extractPackageKey(key);
            if (pkgKey == null) {
                continue;
            }

            Boolean missing = packageStatus.get(pkgKey);
            if (missing == null) {
                missing = false;
                // Index 9 is just past (none)://, so (none)://pkg.a/Main yields the package name
                // pkg.a.
                int slashAfterPrefix = key.indexOf('/', 9);
                if (slashAfterPrefix >= 0) {
                    String pkgName = key.substring(9, slashAfterPrefix);
                    int afterPkg = slashAfterPrefix + 1;
                    int nextSlash = key.indexOf('/', afterPkg);
                    // A key without a third part belongs to the current user and is checked
                    // through PackageManager.
                    if (nextSlash < 0) {
                        try {
                            ApplicationInfo info =
                                    activity.getPackageManager()
                                            .getApplicationInfo(pkgName, PackageManager.GET_UNINSTALLED_PACKAGES);
                            // A package counts as missing unless it is found with the installed
                            // flag set.
                            missing = !(info != null && (info.flags & ApplicationInfo.FLAG_INSTALLED) != 0);
                        } catch (PackageManager.NameNotFoundException ignored) {
                            // Not found means missing; any other error keeps the key by counting
                            // the package as present.
                            missing = true;
                        } catch (Exception ignored) {
                            missing = false;
                        }
                    } else {
                        try {
                            // The third part is parsed as a user serial number; a user that no
                            // longer exists makes the package missing.
                            long serial = Long.parseLong(key.substring(nextSlash + 1));
                            UserManager userManager = (UserManager) activity.getSystemService(Context.USER_SERVICE);
                            LauncherApps launcherApps =
                                    (LauncherApps) activity.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                            if (userManager != null && launcherApps != null) {
                                UserHandle userHandle = userManager.getUserForSerialNumber(serial);
                                // For users in quiet mode or not unlocked nothing is queried and
                                // the package counts as present.
                                if (userHandle == null) {
                                    missing = true;
                                } else if (!userManager.isQuietModeEnabled(userHandle)
                                        && userManager.isUserUnlocked(userHandle)) {
                                    ApplicationInfo info =
                                            launcherApps.getApplicationInfo(
                                                    pkgName, PackageManager.GET_UNINSTALLED_PACKAGES, userHandle);
                                    missing = !(info != null && (info.flags & ApplicationInfo.FLAG_INSTALLED) != 0);
                                }
                            }
                        } catch (PackageManager.NameNotFoundException ignored) {
                            missing = true;
                        } catch (Exception ignored) {
                            // A serial that fails to parse falls into this branch, so the key is
                            // kept.
                            missing = false;
                        }
                    }
                }
                // Caching false as well as true avoids repeating failed lookups.
                packageStatus.put(pkgKey, missing);
            }
            if (missing) {
                staleKeys.add(key);
            }
        }
        return staleKeys;
    }

    /**
     * Returns {@code items} ordered by the saved keys. Items whose key is not saved (or shares a
     * key with an earlier item) follow in their original order; null items are dropped.
     */
    public static ArrayList<Object> reorderByKeys(
            ArrayList<String> orderKeys,
            ArrayList<Object> items,
            Function<Object, String> keyMapper) {
        // Null items are skipped, as are items whose mapper returns null, and only the first item
        // for each key is kept.
        HashMap<String, Object> keyToObj = new HashMap<>();
        for (Object o : items) {
            String k = o != null ? keyMapper.apply(o) : null;
            if (k == null || keyToObj.containsKey(k)) {
                continue;
            }
            keyToObj.put(k, o);
        }

        ArrayList<Object> ordered = new ArrayList<>(items.size());
        // Identity lookup distinguishes equal but separate objects, so only the exact item placed
        // by a key is skipped later.
        IdentityHashMap<Object, Boolean> placed = new IdentityHashMap<>();
        int keyCount = orderKeys.size();
        for (int i = 0; i < keyCount; i++) {
            String key = orderKeys.get(i);
            // Removing the entry means a key repeated in orderKeys places its item only once.
            Object o = keyToObj.remove(key);
            if (o != null) {
                ordered.add(o);
                placed.put(o, Boolean.TRUE);
            }
        }

        // With keys [b, a] and items a, b, c the result is b, a, c; a second item sharing key a is
        // not placed by keys and ends up after c.
        int rest = items.size();
        for (int j = 0; j < rest; j++) {
            Object o = items.get(j);
            if (o == null || placed.containsKey(o)) {
                continue;
            }
            ordered.add(o);
        }

        return ordered;
    }

    /**
     * True only when the top-left radius has identical bit patterns in its two halves and all four
     * corners hold that same long.
     */
    public static final boolean hasUniformCornerRadii(RoundedRect rect) {
        long radius = rect.topLeftRadius;
        return radius >>> 32 == (0xffffffffL & radius) && radius == rect.topRightRadius && radius == rect.bottomRightRadius && radius == rect.bottomLeftRadius;
    }

    /**
     * A non-empty userId is itself the whole key; otherwise the key is pkg/activityInfoName.
     */
    public static String appDetailKey(AppDetail detail) {
        String userId = detail.userId;
        if (userId != null && !userId.isEmpty()) {
            return detail.userId;
        }
        return detail.pkg + "/" + detail.activityInfoName;
    }

    /**
     * Builds the set of keys for the non-null apps, matching the keys reorderByKeys and
     * filterInstalledKeys compare against.
     */
    public static HashSet<String> collectAppKeys(ArrayList<AppDetail> apps) {
        HashSet<String> keys = new HashSet<>();
        for (AppDetail detail : apps) {
            if (detail != null) {
                keys.add(appDetailKey(detail));
            }
        }
        return keys;
    }

    /** Turns {@code (none)://pkg/name[/rest]} into {@code (none)://pkg[/rest]}; other keys give null. */
    public static String extractPackageKey(String key) {
        // Index 9 is the first character after (none)://, where the package name begins.
        if (!key.startsWith("(none)://")) {
            return null;
        }
        int slash = key.indexOf('/', 9);
        if (slash < 0) {
            return null;
        }
        int nextSlash = key.indexOf('/', slash + 1);
        // (none)://pkg.a/Main gives (none)://pkg.a and (none)://pkg.a/Main/7 gives
        // (none)://pkg.a/7, so the user part stays in the package key.
        return key.substring(0, slash).concat(nextSlash < 0 ? "" : key.substring(nextSlash));
    }

    /**
     * Component-wise sum, for example (1, 2) plus (3, 4) gives (4, 6).
     */
    public static final long plusOffset(long $this, long other) {
        float x = xOf($this);
        float sumX = xOf(other) + x;
        float y = yOf($this);
        return PackedFloats.pack(sumX, yOf(other) + y);
    }

    /**
     * Keeps a state created once from initialValue and starts producer through an effect keyed on
     * Unit.INSTANCE, so the effect key itself never changes.
     */
    public static final ValueState produceState(SuspendBlock producer, Composer composer, Object initialValue) {
        Object stateValue = composer.rememberedValue();
        EmptyMarker empty = ComposerConstants.EMPTY;
        if (stateValue == empty) {
            stateValue = StateFactory.create(initialValue);
            composer.updateRememberedValue(stateValue);
        }
        ValueState state = (ValueState) stateValue;
        // A new producer instance rebuilds the effect lambda; the state object stays the same, so
        // readers keep their reference.
        boolean producerChanged = composer.changedInstance(producer);
        Object effectValue = composer.rememberedValue();
        if (producerChanged || effectValue == empty) {
            effectValue = new ProduceStateLambda(producer, state, null, (byte) 0);
            composer.updateRememberedValue(effectValue);
        }
        EffectHelpers.launchedEffect((kotlin.jvm.functions.Function2) effectValue, composer, Unit.INSTANCE);
        return state;
    }

    /**
     * Same flow as produceState, but the effect is keyed on key, so a new key starts the producer
     * again with the same state.
     */
    public static final ValueState produceStateWithKey(Object initialValue, Object key, SuspendBlock producer, Composer composer, int $changed) {
        Object stateValue = composer.rememberedValue();
        EmptyMarker empty = ComposerConstants.EMPTY;
        if (stateValue == empty) {
            stateValue = StateFactory.create(initialValue);
            composer.updateRememberedValue(stateValue);
        }
        ValueState state = (ValueState) stateValue;
        boolean producerChanged = composer.changedInstance(producer);
        Object effectValue = composer.rememberedValue();
        if (producerChanged || effectValue == empty) {
            effectValue = new ProduceStateLambda(producer, state, null, (byte) 1);
            composer.updateRememberedValue(effectValue);
        }
        EffectHelpers.launchedEffect((kotlin.jvm.functions.Function2) effectValue, composer, key);
        return state;
    }

    /** Loads the saved drawer order keys without duplicates, at most 20000; unreadable data gives an empty list. */
    public static ArrayList<String> loadDrawerOrderKeys(Context context) {
        ArrayList<String> keys = new ArrayList<>();
        SharedPreferences prefs =
                AppPrefs.getAppPreferences(context.getApplicationContext());
        // A missing or empty entry gives an empty list without parsing.
        String json = prefs.getString("drawerOrderKeys", "");
        if (json == null || json.isEmpty()) return keys;

        try {
            org.json.JSONArray arr = new org.json.JSONArray(json);
            // A LinkedHashSet drops repeated keys while keeping the first occurrence's position.
            java.util.LinkedHashSet<String> uniq = new java.util.LinkedHashSet<>();
            // Reading stops after 20000 unique keys; null and empty elements are skipped.
            for (int i = 0; i < arr.length() && uniq.size() < 20000; i++) {
                String s = arr.optString(i, null);
                if (s != null && !s.isEmpty()) uniq.add(s);
            }
            keys.addAll(uniq);
        } catch (Exception e) {
            // Any parse error discards partial results, so callers get all keys or none.
            keys.clear();
        }
        return keys;
    }

    /**
     * Rounds each edge with Math.round, so 2.5 becomes 3 and -2.5 becomes -2.
     */
    public static final IntBounds roundToIntBounds(FloatBounds bounds) {
        return new IntBounds(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right), Math.round(bounds.bottom));
    }
}
