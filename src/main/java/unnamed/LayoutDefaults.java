/*
 * Holds shared padding and text-style defaults and four composable functions that lay out a
 * surface, a title bar node and a chip group. Each function opens a restart group, packs into ints
 * which arguments changed, skips its body when none did and no forced run was asked for, and then
 * stores a block that can call it again with the same arguments. ShowChipGroup feeds
 * RenderSurface, which hands its content to the Composable read from DefaultTextStyle.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public abstract class LayoutDefaults {
    public static final Padding AllSides24Padding = new Padding(24.0f, 24.0f, 24.0f, 24.0f);
    public static final Padding Padding16;
    public static final Padding Padding24;
    public static final ConfigHolder DefaultTextStyle;

    static {
        Prefs.paddingOf(16.0f);
        Padding16 = Prefs.paddingOf(16.0f);
        Padding24 = Prefs.paddingOf(24.0f);
        DefaultTextStyle = new ConfigHolder(new TextStyleSpec((byte) 3), (byte) 0);
    }

    public static final void PlaceContent(final Content content, final ModifierNode modifier, final Function2 startMeasure, final Function2 placeChildren,
                                          final Shape shape, final long contentColor, final long sideSpace, final long topSpace, final long bottomSpace,
                                          final long padding, final Composer composer, final int changed) {
        composer.startRestartGroup(1378716401);
        // Each argument owns three bits from bit 3k+1: for slot k the changed value is 4 shifted
        // by 3k and the unchanged value is 2 shifted by 3k, so slot 3 (startMeasure) gives 2048 or
        // 1024. The constant 48 fills slot 1 without a comparison.
        int i = changed | 48 | (composer.changedInstance(null) ? 256 : 128) | (composer.changedInstance(startMeasure) ? 2048 : 1024)
                | (composer.changedInstance(placeChildren) ? 16384 : 8192) | (composer.changed(shape) ? 131072 : 65536)
                | (composer.changed(contentColor) ? 1048576 : 524288) | (composer.changed(0.0f) ? 8388608 : 4194304)
                | (composer.changed(sideSpace) ? 67108864 : 33554432) | (composer.changed(topSpace) ? 536870912 : 268435456);
        // The last two arguments spill into a second int using slots 0 and 1, with 4 or 2 and 32
        // or 16.
        int changedInput = (composer.changed(bottomSpace) ? 4 : 2) | (composer.changed(padding) ? 32 : 16);
        ModifierNode currentModifier;
        // 306783379 selects bit 0 plus the low bit of each of ten slots; the body is skipped only
        // when those bits equal 306783378, meaning bit 0 is clear and every slot carries its
        // unchanged bit, and 19 and 18 test the second int the same way.
        if (composer.shouldExecute(i & 1, (i & 306783379) != 306783378 || (changedInput & 19) != 18)) {
            int dirty = i;
            Content measureContent2 = ImageLoaderFactory.remember(-652798794, new SlotLayout(startMeasure, placeChildren, topSpace, bottomSpace, padding, sideSpace, content), composer);
            // Shifting right by 12 moves shape's slot (bits 16 to 18) into slot 1 through mask 112
            // and contentColor's slot into slot 2 through 896; the shift by 9 with 57344 moves
            // slot 7 into slot 4 of the draw call.
            int i2 = dirty >> 12;
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            BoxKt.draw(emptyModifier, shape, contentColor, 0L, 0.0f, measureContent2, composer, (i2 & 896) | ((i2 & 112) | 12582918) | ((dirty >> 9) & 57344), 104);
            // The incoming modifier is not used on this path, and the restart block receives
            // EmptyModifier.
            currentModifier = emptyModifier;
        } else {
            composer.skipToGroupEnd();
            // When skipped, the caller's modifier is kept for the restart block.
            currentModifier = modifier;
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The block captures every argument and the original changed value, so a later
            // recomposition can rerun PlaceContent by itself.
            endRestartGroup.block = new ContinuationWrapper2(content, currentModifier, startMeasure, placeChildren, shape, contentColor, sideSpace, topSpace, bottomSpace, padding, changed);
        }
    }

    public static final void ShowTitleBar(final Content content, Composer composer, int changed) {
        composer.startRestartGroup(-917637668);
        if (composer.shouldExecute(changed & 1, (changed & 147) != 146)) {
            Object remembered = composer.rememberedValue();
            // EmptyValue marks an empty slot, so DefaultMeasurePolicy is created on the first
            // composition only and reused afterwards.
            if (remembered == EmptyValue.INSTANCE) {
                remembered = new DefaultMeasurePolicy((byte) 7);
                composer.updateRememberedValue(remembered);
            }
            final MeasurePolicy rememberSlotLayout = (MeasurePolicy) remembered;
            final int hash = ComposablesKt.currentCompositeKeyHash(composer);
            final LayoutDirection layoutDirection = composer.currentLayoutDirection();
            final ModifierNode remember = ComposeUtils.rememberModifier(composer, EmptyModifier.INSTANCE);

            ComposerKt.DefaultApplier.getClass();
            composer.startNode();
            // A new node is created while inserting; otherwise the node already at this position
            // is reused.
            if (composer.inserting) {
                composer.createNode(Density.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            DefaultColorPicker.set(AppHelper.SET_MEASURE_POLICY, composer, rememberSlotLayout);
            DefaultColorPicker.set(AppHelper.SET_DENSITY, composer, layoutDirection);
            Function2 function2 = AppHelper.SET_COMPOSITE_KEY_HASH;
            // The key hash is written only when inserting or when it differs from the remembered
            // one, so an unchanged hash causes no write.
            if (composer.inserting || !ObjectUtil.equals(composer.rememberedValue(), hash)) {
                StringUtil.setIfChanged(hash, composer, hash, function2);
            }
            DefaultColorPicker.set(AppHelper.SET_MODIFIER, composer, remember);
            // Content runs inside the node, before endNode closes it.
            content.invoke(composer, 6);
            composer.endNode(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ShowTitleBarBlock(content, changed, (byte) 0);
        }
    }

    public static final void ShowChipGroup(Supplier2 chipsGetter, Content content, ModifierNode chipGroupModifier, Function2 startMeasure, Function2 placeChildren, Function2 measureContent,
                                           Shape shape, long contentColor, long borderColor, long childPadding, long topSize, Alignment columnAlignment, Composer composer, int changed, int updatedChanged) {
        int i4;
        int changedInput2;
        int dirty = changed;
        composer.startRestartGroup(-867616355);
        // A slot is compared only when the caller passed 0 in it; otherwise the caller's bits are
        // kept. For example (dirty & 6) == 0 leads to comparing chipsGetter and ORing 4 or 2.
        if ((dirty & 6) == 0) {
            i4 = (composer.changedInstance(chipsGetter) ? 4 : 2) | dirty;
        } else {
            i4 = dirty;
        }
        if ((dirty & 48) == 0) {
            i4 |= composer.changedInstance(content) ? 32 : 16;
        }
        if ((dirty & 384) == 0) {
            i4 |= composer.changed(chipGroupModifier) ? 256 : 128;
        }
        if ((dirty & 3072) == 0) {
            i4 |= composer.changedInstance(startMeasure) ? 2048 : 1024;
        }
        if ((dirty & 24576) == 0) {
            i4 |= composer.changedInstance(null) ? 16384 : 8192;
        }
        if ((dirty & 196608) == 0) {
            i4 |= composer.changedInstance(placeChildren) ? 131072 : 65536;
        }
        if ((dirty & 1572864) == 0) {
            i4 |= composer.changedInstance(measureContent) ? 1048576 : 524288;
        }
        if ((dirty & 12582912) == 0) {
            i4 |= composer.changed(shape) ? 8388608 : 4194304;
        }
        if ((dirty & 100663296) == 0) {
            i4 |= composer.changed(contentColor) ? 67108864 : 33554432;
        }
        if ((dirty & 805306368) == 0) {
            i4 |= composer.changed(borderColor) ? 536870912 : 268435456;
        }
        // The last four parameters use slots 0 to 3 of a second int, built the same way from
        // updatedChanged.
        if ((updatedChanged & 6) == 0) {
            changedInput2 = (composer.changed(childPadding) ? 4 : 2) | updatedChanged;
        } else {
            changedInput2 = updatedChanged;
        }
        if ((updatedChanged & 48) == 0) {
            changedInput2 |= composer.changed(topSize) ? 32 : 16;
        }
        if ((updatedChanged & 384) == 0) {
            changedInput2 |= composer.changed(0.0f) ? 256 : 128;
        }
        if ((updatedChanged & 3072) == 0) {
            changedInput2 |= composer.changed(columnAlignment) ? 2048 : 1024;
        }
        // The skip test matches PlaceContent, with 1171 and 1170 covering bit 0 and four slots of
        // the second int.
        if (composer.shouldExecute(i4 & 1, (i4 & 306783379) != 306783378 || (changedInput2 & 1171) != 1170)) {
            // The packed flags keep chipsGetter in slot 0, move chipGroupModifier from slot 2 to
            // slot 1, move columnAlignment from slot 3 of the second int to slot 2, and fill slot
            // 3 with the constant 3072.
            RenderSurface(chipsGetter, chipGroupModifier, columnAlignment, ImageLoaderFactory.remember(527420759, new ChipGroupContent(placeChildren, measureContent, shape, contentColor, borderColor, childPadding, topSize, startMeasure, content), composer), composer, (i4 & 14) | 3072 | ((i4 >> 3) & 112) | ((changedInput2 >> 3) & 896));
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The original changed ints are stored, not the computed ones, so a rerun recomputes
            // its own flags.
            endRestartGroup.block = new ShowChipGroupBlock(chipsGetter, content, chipGroupModifier, startMeasure, placeChildren, measureContent, shape, contentColor, borderColor, childPadding, topSize, columnAlignment, changed, updatedChanged);
        }
    }

    public static final void RenderSurface(final Supplier2 chipsGetter, final ModifierNode modifier, final Alignment columnAlignment, final Content content, final Composer composer, final int changed) {
        composer.startRestartGroup(24925658);
        int flags;
        if ((changed & 6) == 0) {
            flags = (composer.changedInstance(chipsGetter) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 48) == 0) {
            flags |= composer.changed(modifier) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            flags |= composer.changed(columnAlignment) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            flags |= composer.changedInstance(content) ? 2048 : 1024;
        }
        // 1171 and 1170 test bit 0 and the four argument slots, as in ShowChipGroup.
        if (composer.shouldExecute(flags & 1, (flags & 1171) != 1170)) {
            ((Composable) composer.consume(DefaultTextStyle)).invoke(new ActionModeListener(chipsGetter, modifier, columnAlignment, content, (byte) 2), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new RenderSurfaceBlock(chipsGetter, modifier, columnAlignment, content, changed, (byte) 0);
        }
    }
}
