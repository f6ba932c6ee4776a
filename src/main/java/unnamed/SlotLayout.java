/*
 * A composable lambda laying out an optional leading slot, an optional trailing slot and a content
 * slot. It emits an outer layout node whose measure policy, composition locals, key hash and
 * modifier are set in a fixed order, renders each present side slot with its spacing and theme
 * color, then emits an inner node with a top-start policy that renders the content. When the
 * composer says the body need not run, it skips to the group end and keeps the previous output.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class SlotLayout implements Function2 {
    public final Function2 leading;
    public final Function2 trailing;
    /**
     * The three spacing values go to renderSlot for the leading, trailing and content slots
     * respectively.
     */
    public final long leadingSpacing;
    public final long trailingSpacing;
    public final long bottomSpacing;
    public final ContentLambda content;

    // the third argument is accepted but not used
    public SlotLayout(Function2 leading, Function2 trailing, long reserved, long leadingSpacing, long trailingSpacing, long bottomSpacing, ContentLambda content) {
        this.leading = leading;
        this.trailing = trailing;
        this.leadingSpacing = leadingSpacing;
        this.trailingSpacing = trailingSpacing;
        this.bottomSpacing = bottomSpacing;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer)composerObj;
        int changed = ((Number)changedObj).intValue();
        // The low two bits of changed decide whether the body runs; for example changed 2 passes 0
        // and false.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Modifier modifier = Prefs.resolveModifier(EmptyModifier.INSTANCE, LayoutDefaults.DEFAULT);
            MeasureBlock measure = Layouts.measure(Alignments.ARRANGEMENT, AppHelper.START_ALIGNMENT, composer, 0);
            int currentHash = Composables.currentCompositeKeyHash(composer);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier resolvedModifier = ComposedModifier.materialize(composer, modifier);
            // The node must be started and then created when inserting or reused otherwise before
            // the property updates below, so they apply to this node.
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            SerializerArgs nodeCtor = Density.NODE_FACTORY;
            if (inserting) {
                composer.createNode(nodeCtor);
            } else {
                composer.useNode();
            }

            // Properties are set in a fixed order: measure policy, local map, key hash, modifier;
            // the inner node reuses the same four keys.
            ComposeKey key1 = AppHelper.SET_MEASURE_POLICY;
            DefaultColorPicker.set(key1, composer, measure);
            ComposeKey key2 = AppHelper.SET_LOCAL_MAP;
            DefaultColorPicker.set(key2, composer, localMap);
            ComposeKey key3 = AppHelper.SET_KEY_HASH;
            // The key hash is written only when inserting or when it differs from the remembered
            // value.
            if (composer.inserting || !ObjectUtil.equal(composer.rememberedValue(), currentHash)) {
                StringUtil.updateNode(currentHash, composer, currentHash, key3);
            }

            ComposeKey key4 = AppHelper.SET_MODIFIER;
            DefaultColorPicker.set(key4, composer, resolvedModifier);
            composer.startGroup(346092326);
            composer.endGroup(false);
            Function2 leadingSlot = this.leading;
            // A missing slot still opens a group, under a different key than a present one, so the
            // group sequence stays matched when a slot appears or disappears.
            if (leadingSlot == null) {
                composer.startGroup(346396529);
            } else {
                composer.startGroup(346396530);
                ThemeColor color = ThemeColorResolver.resolve(EdgeToEdgeHelper.LEADING_STYLE, composer);
                // The slot is wrapped as SlotWrapper kind 0 (kind 1 for trailing), remembered
                // under a fixed key and rendered with flag 384.
                ContentLambda slotContent = ImageLoaderFactory.rememberLambda(71284337, new SlotWrapper(leadingSlot, (byte)0), composer);
                Prefs.renderSlot(this.leadingSpacing, color, slotContent, composer, 384);
            }

            composer.endGroup(false);
            Function2 trailingSlot = this.trailing;
            if (trailingSlot == null) {
                composer.startGroup(347174009);
            } else {
                composer.startGroup(347174010);
                ThemeColor color = ThemeColorResolver.resolve(EdgeToEdgeHelper.TRAILING_STYLE, composer);
                ContentLambda slotContent = ImageLoaderFactory.rememberLambda(705583346, new SlotWrapper(trailingSlot, (byte)1), composer);
                Prefs.renderSlot(this.trailingSpacing, color, slotContent, composer, 384);
            }

            composer.endGroup(false);
            ColumnLayout columnLayout = AppHelper.COLUMN_ALIGNMENT;
            AlignModifier colModifier = new AlignModifier(columnLayout);
            // The inner node combines a top-start measure policy with an AlignModifier built from
            // the column alignment.
            MeasurePolicy policy = RowLayouts.measurePolicy(AppHelper.TopStart, false);
            int hash2 = Composables.currentCompositeKeyHash(composer);
            CompositionLocalMap localMap2 = composer.currentCompositionLocalMap();
            Modifier materialized = ComposedModifier.materialize(composer, colModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeCtor);
            } else {
                composer.useNode();
            }

            DefaultColorPicker.set(key1, composer, policy);
            DefaultColorPicker.set(key2, composer, localMap2);
            if (composer.inserting || !ObjectUtil.equal(composer.rememberedValue(), hash2)) {
                StringUtil.updateNode(hash2, composer, hash2, key3);
            }

            DefaultColorPicker.set(key4, composer, materialized);
            ThemeColor color = ThemeColorResolver.resolve(EdgeToEdgeHelper.CONTENT_STYLE, composer);
            // Content is rendered directly with flag 0, unlike the side slots, which are wrapped
            // and use 384.
            Prefs.renderSlot(this.bottomSpacing, color, this.content, composer, 0);
            // These two endGroup(true) calls close the inner and then the outer node.
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
