/*
 * Groups several small strategies selected by the byte type field, plus Compose and Android
 * helpers. Instances branch on type: 2 makes computeBounds measure the display, and any other type
 * reads the configuration by reflection. Type 10 changes toString, and type 11 versus any other
 * type chooses which qualified executor create wraps as a dispatcher. The static methods cache
 * outlined text-field colors on the color scheme, build a data store whose coordinator depends on
 * whether a native library loads, paint a 512-pixel landscape icon, and create a file's parent
 * directory. containerBox and drawTextItem are composables: each builds a dirty bitmask of
 * parameter changes, runs or skips its body, and registers a restart block that replays it.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;
import android.view.Display;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.util.concurrent.Executor;

public final class AppHelper implements WindowBoundsCalculator, ClearHandler, EquivalencePolicy, RangeLookup, ComponentFactory {
    /**
     * Volatile, so a bitmap written by one thread is visible to readers on other threads without
     * locking.
     */
    public static volatile Bitmap cachedBitmap;
    /**
     * Selects the behaviour of computeBounds, toString and create; the shared instances below
     * differ only in this value.
     */
    public final byte type;

    public AppHelper(byte type) {
        this.type = type;
    }

    /**
     * The first argument is the horizontal bias and the second the vertical, each running from -1
     * through 0 to 1.
     */
    public static final BiasAlignment TopStart = new BiasAlignment(-1.0f, -1.0f);
    public static final BiasAlignment TopCenter = new BiasAlignment(0.0f, -1.0f);
    public static final BiasAlignment TopEnd = new BiasAlignment(1.0f, -1.0f);
    public static final BiasAlignment CenterStart = new BiasAlignment(-1.0f, 0.0f);
    public static final BiasAlignment Center = new BiasAlignment(0.0f, 0.0f);
    public static final BiasAlignment CenterEnd = new BiasAlignment(1.0f, 0.0f);
    public static final BiasAlignment BottomStart = new BiasAlignment(-1.0f, 1.0f);
    public static final BiasAlignment BottomCenter = new BiasAlignment(0.0f, 1.0f);
    public static final BiasAlignment BottomEnd = new BiasAlignment(1.0f, 1.0f);
    /**
     * Single-axis alignments use the same -1, 0, 1 scale as the bias pairs above.
     */
    public static final VerticalAlignment Top = new VerticalAlignment(-1.0f);
    public static final VerticalAlignment CenterVertically = new VerticalAlignment(0.0f);
    public static final HorizontalAlignment Start = new HorizontalAlignment(-1.0f);
    public static final HorizontalAlignment CenterHorizontally = new HorizontalAlignment(0.0f);
    public static final HorizontalAlignment End = new HorizontalAlignment(1.0f);
    /**
     * Type 2 makes computeBounds use display sizes plus the navigation bar; type 3 takes the
     * reflective configuration branch.
     */
    public static final AppHelper DisplayBounds = new AppHelper((byte) 2);
    public static final AppHelper ConfigurationBounds = new AppHelper((byte) 3);
    public static final CallbackSet DefaultCallbacks = new CallbackSet((byte) 2);
    public static final AppHelper Type5 = new AppHelper((byte) 5);
    public static final ActionSet DefaultActions = new ActionSet((byte) 5);
    public static final HandlerSet Handlers2 = new HandlerSet((byte) 2);
    public static final HandlerSet Handlers3 = new HandlerSet((byte) 3);
    public static final HandlerSet Handlers4 = new HandlerSet((byte) 4);
    public static final HandlerSet Handlers5 = new HandlerSet((byte) 5);
    public static final ProviderSet DefaultProviders = new ProviderSet((byte) 7);
    public static final IndexedSet Indexed0 = new IndexedSet(0);
    public static final IndexedSet Indexed1 = new IndexedSet(1);
    public static final IndexedSet Indexed2 = new IndexedSet(2);
    public static final AppHelper Type7 = new AppHelper((byte) 7);
    public static final AppHelper Type8 = new AppHelper((byte) 8);
    public static final AppHelper Type9 = new AppHelper((byte) 9);
    /**
     * Type 10 makes toString return "{}".
     */
    public static final AppHelper EmptyObject = new AppHelper((byte) 10);
    /**
     * Type 11 makes create wrap the background executor, and type 12 the blocking one.
     */
    public static final AppHelper BackgroundDispatcher = new AppHelper((byte) 11);
    public static final AppHelper BlockingDispatcher = new AppHelper((byte) 12);
    /**
     * All four bounds are NaN, which compares unequal to every number, itself included.
     */
    public static final FloatBounds Unspecified = new FloatBounds(Float.NaN, Float.NaN, Float.NaN, Float.NaN);
    public static final AppHelper Type15 = new AppHelper((byte) 15);
    public static final AppHelper Type16 = new AppHelper((byte) 16);
    public static final AppHelper Type17 = new AppHelper((byte) 17);
    public static final AppHelper Type18 = new AppHelper((byte) 18);
    public static final AppHelper Type19 = new AppHelper((byte) 19);
    public static final AppHelper Type20 = new AppHelper((byte) 20);
    public static final AppHelper Type21 = new AppHelper((byte) 21);
    public static final AppHelper Type22 = new AppHelper((byte) 22);
    public static final AppHelper Type23 = new AppHelper((byte) 23);
    public static final AppHelper Type24 = new AppHelper((byte) 24);
    public static final AppHelper Type25 = new AppHelper((byte) 25);
    public static final AppHelper Type26 = new AppHelper((byte) 26);
    public static final AppHelper Type27 = new AppHelper((byte) 27);
    public static final AppHelper Type28 = new AppHelper((byte) 28);
    public static final AppHelper Type29 = new AppHelper((byte) 29);

    /**
     * Returns the outlined text-field colors cached on the current ColorScheme, building them from
     * the scheme's tokens on first use; the cached and uncached paths each open replace groups
     * with their own keys, so the group sequence differs by branch.
     */
    public static TextFieldColors defaultColors(Composer composer) {
        TextFieldColors copy;
        ColorScheme scheme = (ColorScheme) composer.consume(ColorSchemes.LocalColorScheme);
        TextFieldColors cached = scheme.cachedOutlinedTextFieldColors;
        if (cached == null) {
            composer.startReplaceGroup(390452338);
            copy = null;
        } else {
            composer.startReplaceGroup(390452339);
            SelectionColors selection = (SelectionColors) composer.consume(SelectionColorLocals.LocalTextSelectionColors);
            // A cached set is reused only if its selection colors match the current
            // LocalTextSelectionColors; otherwise a copy with the new selection colors replaces
            // the cache, so later calls see it.
            if (!Checks.areEqual(cached.textSelectionColors, selection)) {
                cached = TextFieldColors.withSelectionColors(cached, selection);
                scheme.cachedOutlinedTextFieldColors = cached;
            }
            copy = cached;
        }
        composer.endReplaceGroup(false);
        if (copy == null) {
            composer.startReplaceGroup(-1788321191);
            // Built once per scheme: disabled text, icon, label, placeholder, supporting, prefix
            // and suffix colors take their token at 0.38 alpha and the disabled outline at 0.12,
            // while all four container colors are transparent.
            scheme.cachedOutlinedTextFieldColors = new TextFieldColors(
                    ColorSchemes.fromToken(scheme, TextFieldTokens.FocusInputColor),
                    ColorSchemes.fromToken(scheme, TextFieldTokens.InputColor),
                    ComposeColor.withAlpha(0.38f, ColorSchemes.fromToken(scheme, TextFieldTokens.DisabledInputColor)),
                    ColorSchemes.fromToken(scheme, TextFieldTokens.ErrorInputColor),
                    ComposeColor.Transparent, ComposeColor.Transparent, ComposeColor.Transparent, ComposeColor.Transparent,
                    ColorSchemes.fromToken(scheme, TextFieldTokens.CaretColor),
                    ColorSchemes.fromToken(scheme, TextFieldTokens.ErrorFocusCaretColor),
                    (SelectionColors) composer.consume(SelectionColorLocals.LocalTextSelectionColors),
                    ColorSchemes.fromToken(scheme, TextFieldTokens.FocusOutlineColor),
                    ColorSchemes.fromToken(scheme, TextFieldTokens.OutlineColor),
                    ComposeColor.withAlpha(0.12f, ColorSchemes.fromToken(scheme, TextFieldTokens.DisabledOutlineColor)),
                    ColorSchemes.fromToken(scheme, TextFieldTokens.ErrorOutlineColor),
                    ColorSchemes.fromToken(scheme, TextFieldTokens.FocusLeadingIconColor),
                    ColorSchemes.fromToken(scheme, TextFieldTokens.LeadingIconColor),
                    ComposeColor.withAlpha(0.38f, ColorSchemes.fromToken(scheme, TextFieldTokens.DisabledLeadingIconColor)),
                    ColorSchemes.fromToken(scheme, TextFieldTokens.ErrorLeadingIconColor),
                    ColorSchemes.fromToken(scheme, TextFieldTokens.FocusTrailingIconColor),
                    ColorSchemes.fromToken(scheme, TextFieldTokens.TrailingIconColor),
                    ComposeColor.withAlpha(0.38f, ColorSchemes.fromToken(scheme, TextFieldTokens.DisabledTrailingIconColor)),
                    ColorSchemes.fromToken(scheme, TextFieldTokens.ErrorTrailingIconColor),
                    ColorSchemes.fromToken(scheme, TextFieldTokens.FocusLabelColor),
                    ColorSchemes.fromToken(scheme, TextFieldTokens.LabelColor),
                    ComposeColor.withAlpha(0.38f, ColorSchemes.fromToken(scheme, TextFieldTokens.DisabledLabelColor)),
                    ColorSchemes.fromToken(scheme, TextFieldTokens.ErrorLabelColor),
                    ColorSchemes.fromToken(scheme, TextFieldTokens.InputPlaceholderColor),
                    ColorSchemes.fromToken(scheme, TextFieldTokens.InputPlaceholderColor),
                    ComposeColor.withAlpha(0.38f, ColorSchemes.fromToken(scheme, TextFieldTokens.DisabledInputColor)),
                    ColorSchemes.fromToken(scheme, TextFieldTokens.InputPlaceholderColor),
                    ColorSchemes.fromToken(scheme, TextFieldTokens.FocusSupportingColor),
                    ColorSchemes.fromToken(scheme, TextFieldTokens.SupportingColor),
                    ComposeColor.withAlpha(0.38f, ColorSchemes.fromToken(scheme, TextFieldTokens.DisabledSupportingColor)),
                    ColorSchemes.fromToken(scheme, TextFieldTokens.ErrorSupportingColor),
                    ColorSchemes.fromToken(scheme, TextFieldTokens.InputPrefixColor),
                    ColorSchemes.fromToken(scheme, TextFieldTokens.InputPrefixColor),
                    ComposeColor.withAlpha(0.38f, ColorSchemes.fromToken(scheme, TextFieldTokens.InputPrefixColor)),
                    ColorSchemes.fromToken(scheme, TextFieldTokens.InputPrefixColor),
                    ColorSchemes.fromToken(scheme, TextFieldTokens.InputSuffixColor),
                    ColorSchemes.fromToken(scheme, TextFieldTokens.InputSuffixColor),
                    ComposeColor.withAlpha(0.38f, ColorSchemes.fromToken(scheme, TextFieldTokens.InputSuffixColor)),
                    ColorSchemes.fromToken(scheme, TextFieldTokens.InputSuffixColor));
            composer.endReplaceGroup(false);
            return scheme.cachedOutlinedTextFieldColors;
        } else {
            // An empty group keeps a group at this position on the path that returns the cached
            // copy.
            composer.startReplaceGroup(-1788515437);
            composer.endReplaceGroup(false);
            return copy;
        }
    }

    /**
     * Builds a file-backed data store with an empty migration list. If loading the native library
     * throws UnsatisfiedLinkError or SecurityException, the store gets the single-process
     * coordinator; otherwise it gets a coordinator created for the given scope.
     */
    public static DataStoreImpl createDataStore(Serializer serializer, CorruptionHandler corruptionHandler, StoreScope scope, FileProducer produceFile) {
        EmptyList migrations = EmptyList.INSTANCE;
        try {
            System.loadLibrary("datastore_shared_counter");
        } catch (UnsatisfiedLinkError | SecurityException e) {
            return new DataStoreImpl(new FileStorage(serializer, CoordinatorFactories.SingleProcess, produceFile), Extensions.listOf(new MigrationInitTask(migrations, null, (byte) 17)), corruptionHandler, scope);
        }
        return new DataStoreImpl(new FileStorage(serializer, new CoordinatorFactory(scope, (byte) 5), produceFile), Extensions.listOf(new MigrationInitTask(migrations, null, (byte) 17)), corruptionHandler, scope);
    }

    /**
     * Paints a 512 by 512 ARGB picture: a sky gradient, a soft glow and a solid disc on one
     * center, then two filled wave bands. Later draws cover earlier ones, so the lower band at
     * baseY 0.76 lies in front.
     */
    public static Bitmap createIconBitmap() {
        Bitmap createBitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        RectF rectF = new RectF(0, 0, 512, 512);
        Paint paint = new Paint();
        // The vertical gradient runs from y 0 to 358.4, which is 0.7 of 512; CLAMP repeats the end
        // color over the rows below it.
        paint.setShader(new LinearGradient(0, 0, 0, 358.4f,
                Color.parseColor("#3D8FD9"),
                Color.parseColor("#BFE1F5"),
                Shader.TileMode.CLAMP));
        canvas.drawRect(rectF, paint);
        Paint sunPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int[] sunColors = new int[]{Color.parseColor("#66FFE7A3"), Color.parseColor("#00FFE7A3")};
        // The glow is centered at (358.4, 143.36), 0.7 and 0.28 of the size, with radius 112.64
        // (0.22 of 512); its two colors differ only in alpha, and the stops hold the inner one out
        // to 45 percent of the radius before fading to the transparent outer one.
        sunPaint.setShader(new RadialGradient(358.4f, 143.36f, 112.64f, sunColors, new float[]{0.45f, 1f}, Shader.TileMode.CLAMP));
        canvas.drawCircle(358.4f, 143.36f, 112.64f, sunPaint);
        Paint coreSunPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        coreSunPaint.setColor(Color.parseColor("#FFD447"));
        // The solid disc has radius 51.2, 0.1 of 512, on the glow's center.
        canvas.drawCircle(358.4f, 143.36f, 51.2f, coreSunPaint);
        // baseY and amplitude are fractions of the 512-pixel height; phase shifts the wave so the
        // two bands do not line up.
        Path path1 = createWavePath(0.62f, 0.10f, 0.0f);
        Paint p1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        p1.setColor(Color.parseColor("#6FA86A"));
        canvas.drawPath(path1, p1);
        Path path2 = createWavePath(0.76f, 0.09f, 2.1f);
        Paint p2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        p2.setColor(Color.parseColor("#3F7C46"));
        canvas.drawPath(path2, p2);
        return createBitmap;
    }

    /**
     * Builds a closed path that fills the area under a wave across a 512-pixel square. It starts
     * at the bottom-left corner, adds 49 points at t = 0, 1/48, and so on up to 1, then drops to
     * the bottom-right corner and closes.
     */
    public static Path createWavePath(float baseY, float amplitude, float phase) {
        Path path = new Path();
        int segs = 48;
        path.moveTo(0, 512);
        for (int i = 0; i <= segs; i++) {
            float t = (float) i / segs;
            // Two sines weighted 0.6 and 0.4 keep wave within -1 to 1, so y stays within amplitude
            // of baseY: with baseY 0.62, amplitude 0.10 and phase 0, the first point has wave 0
            // and y = 512 * 0.62 = 317.44, and every y lies between 266.24 and 368.64.
            double wave = Math.sin(2 * Math.PI * t + phase) * 0.6
                    + Math.sin(0.7 * phase + t * 4.3 * Math.PI) * 0.4;
            float x = 512 * t;
            // Screen y grows downward, so a larger wave value raises the crest.
            float y = 512 * (baseY - amplitude * (float) wave);
            path.lineTo(x, y);
        }
        path.lineTo(512, 512);
        path.close();
        return path;
    }

    /**
     * Makes sure the directory that will hold file exists; a null parent, as for a bare file name,
     * leaves nothing to do, and an existing directory is left alone.
     */
    public static void ensureParentDirectory(File file) {
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                // A plain file at the parent path blocks directory creation; it is deleted only
                // when named firebaseSessions, and if that delete fails the method reports it
                // through Transformation.warn and returns without creating anything.
                if (parent.exists() && !parent.isDirectory() && Checks.areEqual(parent.getName(), "firebaseSessions")) {
                    if (!parent.delete()) {
                        Transformation.warn(parent, "Failed to delete conflicting file: ");
                        return;
                    }
                }
                if (!parent.isDirectory()) {
                    try {
                        // createDirectories also creates missing ancestors and does not fail when
                        // the directory already exists.
                        Files.createDirectories(parent.toPath());
                        return;
                    } catch (Exception e) {
                        // The message names the path, and the original exception stays attached as
                        // the cause.
                        throw new IOException("Failed to create directory: " + parent, e);
                    }
                }
            }
        } catch (Throwable thrown) {
            // Rethrows any failure, including the checked IOException above, without the method
            // declaring it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Draws the text-field container: a border whose color and thickness follow enabled and focus
     * state, over a background in the state's container color, both using shape. changed holds the
     * caller's per-parameter change bits, and defaults has one bit per defaulted parameter: 8 for
     * modifier, 64 for the focused and 128 for the unfocused thickness.
     */
    public void containerBox(boolean enabled, InteractionSource interactionSource, Modifier modifier, TextFieldColors colors,
            Shape shape, float focusedBorderThickness, float unfocusedBorderThickness, Composer composer, int changed,
            int defaults) {
        composer.startRestartGroup(1035477640);
        // dirty gives each parameter a three-bit slot in declaration order, starting at bit 1: 2
        // or 4 for enabled, 16 or 32 for the constant false, 128 or 256 for interactionSource,
        // with the larger value meaning changed.
        int dirty = (composer.changed(enabled) ? 4 : 2) | changed | (composer.changed(false) ? 32 : 16)
                | (composer.changed(interactionSource) ? 256 : 128);
        int modifierDefault = defaults & 8;
        Modifier containerModifier;
        if (modifierDefault != 0) {
            // 3072 writes the static value into the modifier slot, bits 10 to 12, so a defaulted
            // modifier is never compared.
            dirty |= 3072;
            containerModifier = modifier;
        } else if ((changed & 3072) == 0) {
            containerModifier = modifier;
            dirty |= composer.changed(modifier) ? 2048 : 1024;
        } else {
            containerModifier = modifier;
        }
        dirty = dirty | (composer.changed(colors) ? 16384 : 8192) | (composer.changed(shape) ? 131072 : 65536);
        if ((1572864 & changed) == 0) {
            // When the caller left this slot empty, a defaulted thickness is recorded as unchanged
            // (524288) without comparison, because its value is about to be replaced.
            dirty |= (defaults & 64) == 0 && composer.changed(focusedBorderThickness) ? 1048576 : 524288;
        }
        if ((12582912 & changed) == 0) {
            dirty |= (defaults & 128) == 0 && composer.changed(unfocusedBorderThickness) ? 8388608 : 4194304;
        }
        // The mask 0x2492493 picks bit 0 and the lowest bit of every slot, so the second argument
        // is false only when bit 0 is clear and every slot reads as same or static.
        if (composer.shouldExecute(dirty & 1, (0x2492493 & dirty) != 38347922)) {
            composer.startDefaults();
            // Bit 0 of changed with valid defaults means defaults were already resolved, so only
            // their slots are cleared: -3670017 is ~0x380000, the focused-thickness slot, and
            // -29360129 is ~0x1C00000, the unfocused one.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaults & 64) != 0) {
                    dirty &= -3670017;
                }
                if ((defaults & 128) != 0) {
                    dirty &= -29360129;
                }
            } else {
                // Fresh pass: substitute an empty modifier and thicknesses of 2 when focused and 1
                // otherwise, clearing their slots so the substituted values are not reported as
                // caller changes.
                if (modifierDefault != 0) {
                    containerModifier = EmptyModifier.INSTANCE;
                }
                if ((defaults & 64) != 0) {
                    dirty &= -3670017;
                    focusedBorderThickness = 2.0f;
                }
                if ((defaults & 128) != 0) {
                    dirty &= -29360129;
                    unfocusedBorderThickness = 1.0f;
                }
            }
            composer.endDefaults();
            // (dirty >> 6) & 14 moves interactionSource's slot, bits 7 to 9, into the
            // first-parameter position passed to collectIsFocusedAsState.
            boolean focused = (Boolean) InteractionStates.collectIsFocusedAsState(interactionSource, composer, (dirty >> 6) & 14).getValue();
            long indicatorColor = colors.indicatorColor(enabled, focused);
            MotionSchemeKey effects = MotionSchemeKey.FastEffects;
            AnimationSpec colorSpec = MotionSchemes.motionSpec(effects, composer);
            State animatedColor;
            // Enabled fields animate the indicator color; disabled fields take the new color at
            // once through rememberUpdatedState, and each branch has its own group key.
            if (enabled) {
                composer.startReplaceGroup(-1674507999);
                animatedColor = ColorAnimations.animateColorAsState(indicatorColor, colorSpec, composer);
                composer.endReplaceGroup(false);
            } else {
                composer.startReplaceGroup(-1674427244);
                animatedColor = SnapshotStates.rememberUpdatedState(new ComposeColor(indicatorColor), composer);
                composer.endReplaceGroup(false);
            }
            AnimationSpec spatialSpec = MotionSchemes.motionSpec(MotionSchemeKey.FastSpatial, composer);
            State animatedThickness;
            if (enabled) {
                composer.startReplaceGroup(-1674245832);
                // Enabled fields animate toward the focused or unfocused width; the disabled
                // branch uses the unfocused width without animation.
                float targetThickness = focused ? focusedBorderThickness : unfocusedBorderThickness;
                AnimationSpec defaultSpring = ValueAnimations.DefaultSpring;
                animatedThickness = ValueAnimations.animateValueAsState(new Dp(targetThickness), TextFieldTokens.DpConverter, spatialSpec, null, "DpAnimation", composer, 0, 8);
                composer.endReplaceGroup(false);
            } else {
                composer.startReplaceGroup(-1674063769);
                animatedThickness = SnapshotStates.rememberUpdatedState(new Dp(unfocusedBorderThickness), composer);
                composer.endReplaceGroup(false);
            }
            float thickness = ((Dp) animatedThickness.getValue()).value;
            long borderColor = ((ComposeColor) animatedColor.getValue()).value;
            State borderStroke = SnapshotStates.rememberUpdatedState(new BorderStroke(thickness, new SolidColor(borderColor)), composer);
            // Disabled takes precedence over focus, so a disabled field shows
            // disabledContainerColor even while focused.
            long containerTarget = !enabled ? colors.disabledContainerColor : focused ? colors.focusedContainerColor : colors.unfocusedContainerColor;
            State containerColor = ColorAnimations.animateColorAsState(containerTarget, MotionSchemes.motionSpec(effects, composer), composer);
            BorderStroke stroke = (BorderStroke) borderStroke.getValue();
            float strokeWidth = stroke.width;
            SolidColor strokeBrush = stroke.brush;
            Modifier bordered = containerModifier.then(new BorderElement(strokeWidth, strokeBrush, shape));
            // The background receives the container color through a reference to the animated
            // State's getValue, not a color value read here.
            PropertyReference containerColorValue = new PropertyReference(containerColor, State.class, "value", "getValue()Ljava/lang/Object;", 0, (byte) 5);
            ColorProvider containerColorProvider = new ColorProvider(containerColorValue);
            Boxes.box(Extensions.combine(bordered, new BackgroundElement(shape, containerColorProvider, (byte) 24)), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        // The restart block keeps the resolved modifier and thicknesses together with the caller's
        // original changed and defaults bits.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ContainerBoxRestart(this, enabled, interactionSource, containerModifier, colors, shape, focusedBorderThickness, unfocusedBorderThickness, changed, defaults);
        }
    }

    @Override
    public void handle(Clearable target) {
        target.clear();
    }

    @Override
    public Rect computeBounds(Activity activity) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        // Type 2 measures through the default display; every other type reads the configuration's
        // window bounds by reflection.
        switch (type){
            case 2:
                Rect rect = new Rect();
                Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                defaultDisplay.getRectSize(rect);
                if (!activity.isInMultiWindowMode()) {
                    Point point = new Point();
                    defaultDisplay.getRealSize(point);
                    Resources resources = activity.getResources();
                    // The bar height comes from the platform dimen resource; an identifier of 0
                    // means it was not found, and the height is then 0.
                    int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                    int dimensionPixelSize = identifier > 0 ? resources.getDimensionPixelSize(identifier) : 0;
                    // The bar is added only to the edge it completes: with rect.bottom 2280, a
                    // 120-pixel bar and a real height of 2400, bottom becomes 2400; otherwise the
                    // right edge is tried against the real width, and if neither matches the rect
                    // stays as measured.
                    int i = rect.bottom + dimensionPixelSize;
                    if (i == point.y) {
                        rect.bottom = i;
                    } else {
                        int i2 = rect.right + dimensionPixelSize;
                        if (i2 == point.x) {
                            rect.right = i2;
                        }
                    }
                }
                return rect;
            default:
                Configuration configuration = activity.getResources().getConfiguration();
                Rect rect2;
                try {
                    // windowConfiguration is not public, so it is opened with setAccessible, and
                    // the getBounds result is copied into a new Rect before returning.
                    Field declaredField = Configuration.class.getDeclaredField("windowConfiguration");
                    declaredField.setAccessible(true);
                    Object obj = declaredField.get(configuration);
                    rect2 = new Rect((Rect) obj.getClass().getDeclaredMethod("getBounds", new Class[0]).invoke(obj, new Object[0]));
                } catch (Exception e) {
                    // Only reflection failures log a warning and fall back to
                    // BoundsCalculators.Fallback; any other exception, such as a failed cast, is
                    // rethrown.
                    if ((e instanceof NoSuchFieldException)
                            || (e instanceof NoSuchMethodException)
                            || (e instanceof IllegalAccessException)
                            || (e instanceof InvocationTargetException)) {
                        WindowBoundsCalculator.Companion.getClass();
                        Log.w(BoundsCalculatorLog.TAG, e);
                        rect2 = BoundsCalculators.Fallback.computeBounds(activity);
                    } else {
                        throw e;
                    }
                }
                return rect2;
        }
    }

    @Override
    public boolean equivalent(Object a, Object b) {
        // Reports any two values as not equivalent, even a value compared with itself.
        return false;
    }

    /**
     * Composable that lays out an outlined text field's decoration around label, using a padding
     * of 16 on every side on a fresh pass and forwarding the rest to
     * DecorationBoxes.commonDecorationBox.
     */
    public void drawTextItem(String label, Content labelMaker, boolean start, boolean end, Transformation transformation, InteractionSource state, Content supporting, Content trailing, TextFieldColors colors, PaddingValues contentPadding, ComposableBlock shape, Composer composer, int changed) {
        composer.startRestartGroup(-1732281618);
        int dirty;
        // Each parameter gets a three-bit slot (label at 0xE, labelMaker at 0x70, up to the null
        // argument at 0x70000000); a slot the caller already set in changed is kept without
        // comparing again.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changedInstance(labelMaker) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(start) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changed(end) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composer.changed(transformation) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            dirty |= composer.changed(state) ? 131072 : 65536;
        }
        if ((changed & 1572864) == 0) {
            dirty |= composer.changed(false) ? 1048576 : 524288;
        }
        if ((changed & 12582912) == 0) {
            dirty |= composer.changedInstance(supporting) ? 8388608 : 4194304;
        }
        if ((changed & 100663296) == 0) {
            dirty |= composer.changedInstance(trailing) ? 67108864 : 33554432;
        }
        if ((changed & 805306368) == 0) {
            dirty |= composer.changedInstance(null) ? 536870912 : 268435456;
        }
        // The later parameters overflow into a second word, dirty1, with colors in its slot at
        // 0xE000 and the other entries preset.
        int dirty1 = 0xd80000 | (composer.changedInstance(null) ? 4 : 2) | (composer.changedInstance(null) ? 32 : 16)
                | (composer.changedInstance(null) ? 256 : 128) | (composer.changedInstance(null) ? 2048 : 1024)
                | (composer.changed(colors) ? 16384 : 8192) | 0x10000;
        PaddingValues padding;
        // The body runs unless both words read as unchanged; each mask picks bit 0 and the lowest
        // bit of every slot.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (0x492493 & dirty1) != 4793490)) {
            composer.startDefaults();
            int defaultsDirty;
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // ~0x70000 clears dirty1's slot at bits 16 to 18 on both branches.
                defaultsDirty = dirty1 & ~0x70000;
                padding = contentPadding;
            } else {
                // A fresh pass uses the default padding; a skipped defaults pass keeps the
                // caller's contentPadding.
                padding = new FixedPadding(16.0f, 16.0f, 16.0f, 16.0f);
                defaultsDirty = dirty1 & ~0x70000;
            }
            composer.endDefaults();
            // The text is rebuilt when the label slot or the transformation slot holds the changed
            // marker (4 in 0xE, 16384 in 0xE000), or when nothing is remembered yet.
            int invalid = ((dirty & 0xe000) == 16384 ? 1 : 0) | ((dirty & 0xe) == 4 ? 1 : 0);
            Object remembered = composer.rememberedValue();
            if (invalid != 0 || remembered == ComposerSentinels.Empty) {
                AnnotatedString text = new AnnotatedString(label);
                transformation.getClass();
                // The remembered text is the label with an identity offset mapping, so offsets in
                // displayText equal offsets in label.
                remembered = new TransformedText(text, OffsetMapping.Identity);
                composer.updateRememberedValue(remembered);
            }
            String displayText = ((TransformedText) remembered).text.text;
            NoTransformation noTransformation = new NoTransformation();
            ComposableBlock labelContent;
            // Without supporting content no label lambda is passed; otherwise the content is
            // wrapped in a lambda remembered under a fixed key.
            if (supporting == null) {
                composer.startReplaceGroup(1927058812);
                composer.endReplaceGroup(false);
                labelContent = null;
            } else {
                composer.startReplaceGroup(1927058813);
                labelContent = ComposableLambdas.rememberLambda(-1459717586, new ContentWrapper(supporting, (byte) 1), composer);
                composer.endReplaceGroup(false);
            }
            // flags and flags1 move slots into commonDecorationBox's parameter order: dirty << 3 &
            // 0x380 shifts labelMaker's slot from 0x70 to 0x380, its third-argument position, and
            // 6 writes the static value into the first slot for the constant
            // TextFieldType.Outlined.
            int shifted = dirty >> 9;
            int shiftedDefaults = defaultsDirty << 21;
            int flags = dirty << 3 & 0x380 | 6 | shifted & 0x70000 | shifted & 0x380000 | shiftedDefaults & 0x1c00000
                    | shiftedDefaults & 0xe000000 | shiftedDefaults & 0x70000000;
            int flags1 = shifted & 0x1c00 | (dirty & 0x380 | (defaultsDirty >> 9 & 0xe | dirty >> 6 & 0x70)) | dirty >> 3 & 0xe000
                    | defaultsDirty << 6 & 0x380000 | 0xc00000;
            DecorationBoxes.commonDecorationBox(TextFieldType.Outlined, displayText, labelMaker, noTransformation, labelContent, trailing, end, start, state, padding, colors, shape, composer, flags, flags1);
        } else {
            composer.skipToGroupEnd();
            padding = contentPadding;
        }
        // The restart block gets the padding resolved here, so a defaulted padding is passed back
        // as a concrete value with the original changed bits.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new DecorationBoxRestart(this, label, labelMaker, start, end, transformation, state, supporting, trailing, colors, padding, shape, changed);
        }
    }

    @Override
    public long lookup(RangeSource source, int offset) {
        // source.layout must be a TextLayout or the cast throws; the result is the long that
        // rangeAt gives for offset.
        return ((TextLayout) source.layout).rangeAt(offset);
    }

    @Override
    public String toString() {
        switch (type){
            case 10:
                return "{}";
            default:
                return super.toString();
        }
    }

    @Override
    public Object create(ComponentContainer container) {
        switch (type){
            case 11:
                // getClass() throws NullPointerException if the container returns null, before any
                // dispatcher is built.
                Object i = container.get(new Qualified(BackgroundQualifier.class, Executor.class));
                i.getClass();
                return DispatcherFactory.from((Executor) i);
            // Every type other than 11 reaches this branch, so type 12 and any other instance get
            // the blocking executor.
            default:
                Object i2 = container.get(new Qualified(BlockingQualifier.class, Executor.class));
                i2.getClass();
                return DispatcherFactory.from((Executor) i2);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure leaves the cast unchecked, so the original throwable, checked or not, propagates
        // unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
