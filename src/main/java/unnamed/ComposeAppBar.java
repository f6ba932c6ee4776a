/*
 * Builds a top app bar on an explicit Composer. AppBarNavigation fills in defaults (navigation
 * icon, actions, typography, a 64 height and an inset-based shape) and calls AppBarScaffold.
 * AppBarScaffold hands a ScaffoldLambda holding all its arguments to the ContentWrapper read from
 * contentColorProvider. AppBarContent lays out three boxes tagged navigationIcon, title and
 * actionIcons inside one layout node measured by a remembered ContentState. Each function records
 * change bits per argument, skips its body when the masks report nothing changed, and gives its
 * restart scope a block built from the same arguments.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.functions.Function2;
import java.util.WeakHashMap;

public abstract class ComposeAppBar {
    /**
     * Composition-local key; AppBarScaffold consumes its current value as a ContentWrapper and
     * invokes it.
     */
    public static final ConfigHolder contentColorProvider;
    /**
     * In AppBarContent this is the start padding of the navigation box, the horizontal padding of
     * the title box and the end padding of the actions box.
     */
    public static final float iconPadding;
    public static final float titlePadding;

    static {
        ConfigSource configSource = new ConfigSource((byte) 16);
        contentColorProvider = new ConfigHolder(configSource, (byte) 0);
        ConfigSource configSource2 = new ConfigSource((byte) 17);
        new StaticConfigHolder(configSource2);
        new CubicBezierEasing(0.8f, 0.0f, 0.8f, 0.15f);
        iconPadding = 4.0f;
        titlePadding = 12.0f;
    }

    /**
     * In i and i2, each argument has a two-bit slot at three-bit spacing, starting at bit 1. i
     * covers the first ten tracked values and i2 covers typography plus one more slot.
     * composer.changed is asked only for slots the caller left at zero; a non-zero incoming slot
     * is taken as given.
     */
    public static final void AppBarScaffold(final ModifierNode modifierNode, final Arrangement arrangement, final ThemeColor themeColor, final ThemeColor themeColor2, final Function2 binaryLambda, final Function3 composeLambda, final float f, final Shape shape, final Typography typography, Composer composer, final int i, final int i2) {
        // A fixed default that is only change-tracked here and is not passed on.
        VerticalAlignment verticalAlignment = AppHelper.defaultVerticalAlignment;
        composer.startRestartGroup(-2033800111);
        // Each parameter gets a bit pair recording whether it changed since the last composition.
        int i3;
        if ((i & 6) == 0) {
            i3 = (composer.changed(modifierNode) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            i3 |= composer.changedInstance(arrangement) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i3 |= composer.changed(themeColor) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i3 |= composer.changedInstance(null) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i3 |= composer.changed(themeColor2) ? 16384 : 8192;
        }
        if ((196608 & i) == 0) {
            i3 |= composer.changed(verticalAlignment) ? 131072 : 65536;
        }
        if ((1572864 & i) == 0) {
            i3 |= composer.changedInstance(binaryLambda) ? 1048576 : 524288;
        }
        if ((12582912 & i) == 0) {
            i3 |= composer.changedInstance(composeLambda) ? 8388608 : 4194304;
        }
        if ((100663296 & i) == 0) {
            i3 |= composer.changed(f) ? 67108864 : 33554432;
        }
        if ((805306368 & i) == 0) {
            i3 |= composer.changed(shape) ? 536870912 : 268435456;
        }
        int i4;
        if ((i2 & 6) == 0) {
            // The test is inverted, but the result matches the other slots: 4 when typography
            // changed, 2 when it did not.
            i4 = i2 | (!composer.changed(typography) ? 2 : 4);
        } else {
            i4 = i2;
        }
        int i5 = (i2 & 48) == 0 ? i4 | (composer.changed(null) ? 32 : 16) : i4;
        // The second argument is false only when every slot of i3 holds the unchanged value 2 in
        // its low bit, with bit 0 clear, and i5 does the same. For example, if only shape changed,
        // its slot reads 536870912, the masked i3 differs from 306783378, and the body runs.
        if (composer.shouldExecute(i3 & 1, (306783379 & i3) != 306783378 || (i5 & 19) != 18)) {
            // ScaffoldLambda captures the arguments; the consumed ContentWrapper invokes it with
            // this composer and a change mask of 0.
            ScaffoldLambda scaffoldLambda = new ScaffoldLambda(modifierNode, arrangement, themeColor, themeColor2, binaryLambda, composeLambda, f, shape, typography);
            ((ContentWrapper) composer.consume(ComposeAppBar.contentColorProvider)).invoke(scaffoldLambda, composer, 0);
        } else {
            // When the masks report nothing changed, the body is not run and the composer moves
            // past this group.
            composer.skipToGroupEnd();
        }
        // Both paths reach endRestartGroup, matching the startRestartGroup at the top. A non-null
        // ScopeUpdate receives a DrawWrapper holding the same arguments and the original masks i
        // and i2.
        ScopeUpdate M = composer.endRestartGroup();
        if (M != null) {
            M.block = new DrawWrapper(modifierNode, arrangement, themeColor, themeColor2, binaryLambda, composeLambda, f, shape, typography, i, i2);
        }
    }

    /**
     * Unlike AppBarScaffold, every slot is queried regardless of what i already holds, and the
     * results are OR-ed onto i. i3 starts from the constant 0x186c36 for the slots it does not
     * query. j colors the navigation icon content, j2 styles the title and j4 colors the action
     * content.
     */
    public static final void AppBarContent(final ModifierNode modifierNode, final Density density, final long j, final long j2, final long j3, final long j4, final Arrangement arrangement, final ThemeColor themeColor, final ThemeColor themeColor2, final Supplier2 supplier2, final Function2 binaryLambda, final Arrangement arrangement2, final float f, Composer composer, final int i) {
        VerticalAlignment verticalAlignment = AppHelper.defaultVerticalAlignment;
        composer.startRestartGroup(126395868);
        final int i2 = i | (composer.changed(modifierNode) ? 4 : 2) | (composer.changed(density) ? 32 : 16) | (composer.changed(j) ? 256 : 128) | (composer.changed(j2) ? 2048 : 1024) | (composer.changed(j3) ? 16384 : 8192) | (composer.changed(j4) ? 131072 : 65536) | (composer.changedInstance(arrangement) ? 1048576 : 524288) | (composer.changed(themeColor) ? 8388608 : 4194304) | (composer.changedInstance(null) ? 67108864 : 33554432) | (composer.changed(themeColor2) ? 536870912 : 268435456);
        final int i3 = 0x186c36 | (composer.changed(verticalAlignment) ? 256 : 128) | (composer.changedInstance(binaryLambda) ? 131072 : 65536) | (composer.changed(f) ? 8388608 : 4194304);
        if (composer.shouldExecute(i2 & 1, (i2 & 306783379) != 306783378 || (4793491 & i3) != 4793490)) {
            // i4 is non-zero when density's slot reads 32, verticalAlignment's reads 256 or f's
            // reads 8388608, meaning one of them changed. For example, if only f changed, (i3 &
            // 29360128) == 8388608, so i4 = 1 and a fresh ContentState replaces the remembered
            // one.
            int i4 = ((i2 & 112) != 32 ? 0 : 1) | ((i3 & 896) == 256 ? 1 : 0) | ((29360128 & i3) == 8388608 ? 1 : 0);
            Object K = composer.rememberedValue();
            EmptyMarker emptyMarker = ComposerDefaults.empty;
            // A ContentState is also built on first composition, when the remembered slot still
            // holds the empty marker.
            if (i4 != 0 || K == emptyMarker) {
                K = new ContentState(density, f);
                composer.updateRememberedValue(K);
            }
            final ContentState contentState = (ContentState) K;
            // The same sequence repeats for all four nodes. Read the key hash, locals and
            // materialized modifier; start a reusable node; create it when inserting or reuse the
            // existing one; then set the measure policy, locals, key hash and modifier.
            int hash = CompositeKeys.currentHash(composer);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            ModifierNode materialized = ModifierMaterializer.materialize(composer, modifierNode);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory nodeFactory = NodeConstructors.layoutNode;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = AppHelper.setMeasurePolicy;
            // The remembered ContentState serves as the outer node's measure policy.
            NodeUpdater.set(setMeasurePolicy, composer, contentState);
            NodeSetter setCompositionLocalMap = AppHelper.setCompositionLocalMap;
            NodeUpdater.set(setCompositionLocalMap, composer, localMap);
            NodeSetter setCompositeKeyHash = AppHelper.setCompositeKeyHash;
            // The key hash is written only on insertion or when the remembered value differs from
            // the current hash.
            if (composer.inserting || !ValueChecks.isEqual(composer.rememberedValue(), hash)) {
                CompositeKeyUpdater.apply(hash, composer, hash, setCompositeKeyHash);
            }
            NodeSetter setModifier = AppHelper.setModifier;
            NodeUpdater.set(setModifier, composer, materialized);
            ModifierUtil modifier = ModifierUtil.INSTANCE;
            // Each child box gets a layout id: navigationIcon, title or actionIcons.
            ModifierNode navigationIcon = LayoutIds.layoutId(modifier, "navigationIcon");
            float padding = ComposeAppBar.iconPadding;
            // Pads only the start side, by iconPadding (4).
            ModifierNode navigationIconPadded = ComposeHelpers.padding(navigationIcon, padding, 0.0f, 0.0f, 0.0f, 14);
            BoxAlignment boxAlignment = AppHelper.boxAlignment;
            MeasurePolicy measurePolicy = BoxPolicies.boxPolicy(boxAlignment, false);
            int hash2 = CompositeKeys.currentHash(composer);
            CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
            ModifierNode materialized2 = ModifierMaterializer.materialize(composer, navigationIconPadded);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, measurePolicy);
            NodeUpdater.set(setCompositionLocalMap, composer, localMap2);
            if (composer.inserting || !ValueChecks.isEqual(composer.rememberedValue(), hash2)) {
                CompositeKeyUpdater.apply(hash2, composer, hash2, setCompositeKeyHash);
            }
            NodeUpdater.set(setModifier, composer, materialized2);
            ConfigHolder contentColor = ContentLocals.contentColor;
            // The navigation content runs with the content color set to j. The mask moves
            // binaryLambda's slot from bits 16-17 of i3 to bits 4-5: a changed lambda gives 131072
            // >> 12 = 32, which & 112 keeps, then | 8.
            LocalProvider.provide(contentColor.provides(new ColorValue(j)), binaryLambda, composer, i3 >> 12 & 112 | 8);
            // end(true) closes the navigation box node. Every startReusableNode in this body is
            // closed by an end(true), and each replace group by an end(false).
            composer.end(true);
            composer.startReplaceGroup(-1359701523);
            ModifierNode title = ComposeHelpers.symmetricPadding(LayoutIds.layoutId(modifier, "title"), padding, 0.0f, 2);
            // This replace group is opened and closed at once, so it holds nothing.
            composer.startReplaceGroup(510340109);
            composer.end(false);
            ModifierNode titleModifier = title.then(modifier);
            // Remembered without a key, so the callback is created on first composition and keeps
            // the supplier2 passed then.
            Object K2 = composer.rememberedValue();
            if (K2 == emptyMarker) {
                K2 = new TitleModifierCallback(supplier2, (byte) 0);
                composer.updateRememberedValue(K2);
            }
            ModifierNode titleWithCallback = ModifierExtensions.applyCallback(titleModifier, (UnaryLambda) K2);
            MeasurePolicy measurePolicy2 = BoxPolicies.boxPolicy(boxAlignment, false);
            int hash3 = CompositeKeys.currentHash(composer);
            CompositionLocalMap localMap3 = composer.getCurrentCompositionLocalMap();
            ModifierNode materialized3 = ModifierMaterializer.materialize(composer, titleWithCallback);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, measurePolicy2);
            NodeUpdater.set(setCompositionLocalMap, composer, localMap3);
            if (composer.inserting || !ValueChecks.isEqual(composer.rememberedValue(), hash3)) {
                CompositeKeyUpdater.apply(hash3, composer, hash3, setCompositeKeyHash);
            }
            NodeUpdater.set(setModifier, composer, materialized3);
            // The mask reorders caller slots for the callee. j2 moves from bits 10-11 (>> 9 gives
            // 2 or 4), themeColor from bits 22-23 (>> 18 gives 16 or 32) and arrangement from bits
            // 19-20 (>> 12 gives 128 or 256).
            ComposeHelpers.provideContentStyle(j2, themeColor, arrangement, composer, i2 >> 9 & 14 | i2 >> 18 & 112 | i2 >> 12 & 896);
            composer.end(true);
            composer.end(false);
            // Pads only the end side, by iconPadding.
            ModifierNode actionIcons = ComposeHelpers.padding(LayoutIds.layoutId(modifier, "actionIcons"), 0.0f, 0.0f, padding, 0.0f, 11);
            MeasurePolicy measurePolicy3 = BoxPolicies.boxPolicy(boxAlignment, false);
            int hash4 = CompositeKeys.currentHash(composer);
            CompositionLocalMap localMap4 = composer.getCurrentCompositionLocalMap();
            ModifierNode materialized4 = ModifierMaterializer.materialize(composer, actionIcons);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, measurePolicy3);
            NodeUpdater.set(setCompositionLocalMap, composer, localMap4);
            if (composer.inserting || !ValueChecks.isEqual(composer.rememberedValue(), hash4)) {
                CompositeKeyUpdater.apply(hash4, composer, hash4, setCompositeKeyHash);
            }
            NodeUpdater.set(setModifier, composer, materialized4);
            // The action content runs with the content color set to j4.
            LocalProvider.provide(contentColor.provides(new ColorValue(j4)), arrangement2, composer, 56);
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate M = composer.endRestartGroup();
        if (M != null) {
            // TitleLambda receives the same arguments and the combined incoming mask i.
            M.block = new TitleLambda(modifierNode, density, j, j2, j3, j4, arrangement, themeColor, themeColor2, supplier2, binaryLambda, arrangement2, f, i);
        }
    }

    /**
     * i carries change bits and i2 marks defaulted arguments: bit 4 is the navigation icon, bit 8
     * the actions and bit 64 the typography. Whatever the caller passed, the defaults branch sets
     * the modifier to ModifierUtil.INSTANCE, f to 64 and the shape to an inset-based holder.
     */
    public static final void AppBarNavigation(final Arrangement arrangement, final ModifierNode modifierNode, final Function2 binaryLambda, final Function3 composeLambda, float f, final Shape shape, final Typography typography, Composer composer, final int i, final int i2) {
        float defaultHeight = FontProviderLoader.defaultHeight;
        composer.startRestartGroup(1784421840);
        int i3 = i | 48;
        int i4 = i2 & 4;
        Function2 binaryLambda2;
        // A defaulted navigation icon gets its slot forced by 432 (bits 4-5 and 7-8), so
        // composer.changed is not asked for it.
        if (i4 != 0) {
            i3 = i | 432;
            binaryLambda2 = binaryLambda;
        } else if ((i & 384) == 0) {
            binaryLambda2 = binaryLambda;
            i3 |= composer.changedInstance(binaryLambda) ? 256 : 128;
        } else {
            binaryLambda2 = binaryLambda;
        }
        int i5 = i2 & 8;
        Function3 composeLambda2;
        if (i5 != 0) {
            i3 |= 3072;
            composeLambda2 = composeLambda;
        } else if ((i & 3072) == 0) {
            composeLambda2 = composeLambda;
            i3 |= composer.changedInstance(composeLambda) ? 2048 : 1024;
        } else {
            composeLambda2 = composeLambda;
        }
        int i6 = i3 | 90112;
        int i7;
        Typography typography2;
        if ((i2 & 64) == 0) {
            typography2 = typography;
            if (composer.changed(typography)) {
                i7 = 1048576;
            } else {
                i7 = 524288;
            }
        } else {
            typography2 = typography;
            i7 = 524288;
        }
        int i8 = i6 | i7 | 12582912;
        ModifierNode modifierNode2;
        Shape shape2;
        if (composer.shouldExecute(i8 & 1, (4793491 & i8) != 4793490)) {
            composer.startDefaults();
            int i9;
            // When bit 0 of i is set and the composer reports defaults still valid, the defaults
            // group is skipped and the passed modifier and shape are kept.
            if ((i & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // Clears the change bits 16-18. When typography is defaulted it also clears bits
                // 19-21, typography's slot, since -4128769 is ~0x3F0000.
                i9 = i8 & -458753;
                if ((i2 & 64) != 0) {
                    i9 = i8 & -4128769;
                }
                modifierNode2 = modifierNode;
                shape2 = shape;
            } else {
                binaryLambda2 = i4 != 0 ? HomeActions.defaultNavigationIcon : binaryLambda2;
                composeLambda2 = i5 != 0 ? HomeActions.defaultActions : composeLambda2;
                WeakHashMap viewMap = ViewCache.viewMap;
                // The default shape wraps the union of the system-bar and display-cutout insets in
                // a TaggedHolder, with 15 | 16 = 31.
                InsetsValue systemBars = BackupUtils.current(composer).systemBars;
                InsetsValue displayCutout = BackupUtils.current(composer).displayCutout;
                UnionInsets unionInsets = new UnionInsets(systemBars, displayCutout);
                int insetSides = AppBarTokens.insetSides;
                TaggedHolder shape3 = new TaggedHolder(unionInsets, 15 | 16);
                i9 = i8 & -458753;
                if ((i2 & 64) != 0) {
                    // A defaulted typography is derived from the palette read from
                    // ColorSchemeLocal.localPalette.
                    typography2 = FontProviderLoader.defaultTypography((ColorPalette) composer.consume(ColorSchemeLocal.localPalette));
                    i9 = i8 & -4128769;
                }
                ModifierUtil modifierNode3 = ModifierUtil.INSTANCE;
                f = 64.0f;
                shape2 = shape3;
                modifierNode2 = modifierNode3;
            }
            composer.endDefaults();
            // The title color comes from AppBarTokens.titleToken; the second color is always
            // ThemeColor.DEFAULT.
            ThemeColor themeColor = DefaultsJVM.resolve(AppBarTokens.titleToken, composer);
            ThemeColor themeColor2 = ThemeColor.DEFAULT;
            // An unspecified or infinite height falls back to 64.
            float f1 = !Dp.areEqual(f, Float.NaN) && !Dp.areEqual(f, Float.POSITIVE_INFINITY) ? f : 64.0f;
            // Shifting by 12 moves binaryLambda's slot from bits 7-8 to 19-20, kept by 3670016,
            // and composeLambda's from 10-11 to 22-23, kept by 29360128; 224310 fills the other
            // slots. In the second mask, typography's bits 19-20 >> 18 land in bits 1-2, so a
            // changed typography (1048576) becomes 4.
            int i10 = i9 << 12;
            AppBarScaffold(modifierNode2, arrangement, themeColor, themeColor2, binaryLambda2, composeLambda2, f1, shape2, typography2, composer, i10 & 29360128 | (3670016 & i10 | 224310), i9 >> 18 & 126);
        } else {
            composer.skipToGroupEnd();
            shape2 = shape;
            modifierNode2 = modifierNode;
        }
        ScopeUpdate M = composer.endRestartGroup();
        if (M != null) {
            // The restart block receives the resolved values, with defaults applied and f possibly
            // set to 64, but the original i and i2.
            M.block = new NavigationLambda(arrangement, modifierNode2, binaryLambda2, composeLambda2, f, shape2, typography2, i, i2);
        }
    }
}
