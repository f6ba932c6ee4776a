/*
 * Composable body that lays out a grid of slot cells for a slot group. A null group produces one
 * centered box holding a missing-group message and returns early. Otherwise it emits a column with
 * a hint text, then rows of cells, each cell with remembered click and handler callbacks, then a
 * weighted item rendering $title. Every layout node follows the same steps: compute a key hash,
 * remember the composition context, materialize the modifier, create or reuse the node, then set
 * the measure value, context, hash and modifier in that fixed order.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.functions.Function2;
import com.roshan.apps.neon.R;

import java.util.Set;

public final class GroupSlotsGrid implements Function3 {
    public final SlotGroup $state;
    public final Supplier2 $title;
    public final int $badge;
    public final boolean $onNavigateBack;
    public final int $feedbackShape;
    public final boolean $onConfigureSlot;
    public final ItemSpec $in;
    public final Function2 $modifier;
    public final Computation $slotHandler;

    public GroupSlotsGrid(SlotGroup state, Supplier2 title, int badge, boolean onNavigateBack, int feedbackShape, boolean onConfigureSlot, ItemSpec in, Function2 modifier, Computation slotHandler) {
        this.$state = state;
        this.$title = title;
        this.$badge = badge;
        this.$onNavigateBack = onNavigateBack;
        this.$feedbackShape = feedbackShape;
        this.$onConfigureSlot = onConfigureSlot;
        this.$in = in;
        this.$modifier = modifier;
        this.$slotHandler = slotHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        SetterKey modifierSetter = AppHelper.MODIFIER_SETTER;
        SetterKey hashSetter = AppHelper.HASH_SETTER;
        SetterKey densitySetter = AppHelper.DENSITY_SETTER;
        SetterKey measureSetter = AppHelper.MEASURE_SETTER;
        ItemBorder it = (ItemBorder) obj;
        Composer composer = (Composer) obj2;
        int iIntValue = (Integer) obj3;
        // Lowest row count used when the group has no active indicator.
        int minimumRows = 2;
        // When the 6 bits hold no change information for the argument, it is worked out here: 4 if
        // composer.changed(it) reports a change, 2 if not.
        if ((iIntValue & 6) == 0) {
            iIntValue |= composer.changed(it) ? 4 : 2;
        }
        // The second argument is false only when the 0x13 bits equal 18 exactly; a reported change
        // (4) makes it true, so content is emitted again.
        boolean shouldUpdate = composer.shouldExecute(iIntValue & 1, (iIntValue & 0x13) != 18);
        Unit unit = Unit.INSTANCE;
        if (shouldUpdate) {
            SlotGroup slotGroup = this.$state;
            NodeFactory nodeFactory = Density.NODE_FACTORY;
            // Without a group there is nothing to lay out, so only the message box is shown.
            if (slotGroup == null) {
                composer.startReplaceableGroup(-1384831561);
                ModifierChain boxModifier = Prefs.resolveModifier(ModifierFactory.Default, it);
                TextStyle boxPolicy = BoxLayout.rememberBox(AppHelper.Center, false);
                int keyHash = Long.hashCode(composer.compoundKeyHash);
                CompositionContext compositionContext = composer.rememberCompositionContext();
                ModifierChain materialized = NodeUtils.materialize(composer, boxModifier);
                ComposerHelper.Companion.getClass();
                // On first insertion a new node is created from the factory; on recomposition the
                // existing node is reused instead.
                composer.startCreateNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                // These setter calls keep the same order for every node in this method: measure
                // value, context, key hash, reconcileEnd, then modifier.
                DefaultColorPicker.setValue(measureSetter, composer, boxPolicy);
                DefaultColorPicker.setValue(densitySetter, composer, compositionContext);
                DefaultColorPicker.setValue(hashSetter, composer, keyHash);
                DefaultColorPicker.reconcileEnd(composer);
                DefaultColorPicker.setValue(modifierSetter, composer, materialized);
                TextComposables.Text(BackupUtils.stringResource(R.string.group_slots_missing, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                // The first endGroup closes the box node and the second closes the replaceable
                // group, so no grid content follows.
                composer.endGroup(true);
                composer.endGroup(false);
                return unit;
            }
            // This branch opens and closes its replaceable group at once, so only its key differs
            // from the null branch.
            composer.startReplaceableGroup(-1384595155);
            composer.endGroup(false);
            Set slotEntries = SlotRegistry.ENTRIES;
            // Columns per row are clamped to 1..4; perRow 6 gives 4 and perRow 0 gives 1.
            int perRow = DefaultColorPicker.coerceIn(slotGroup.perRow, 1, 4);
            int total = slotGroup.total;
            SlotIndicator slotIndicator = slotGroup.indicator;
            // Rows are clamped to at most 4, and to at least 1 when an indicator exists and is
            // active, otherwise at least 2; total 0 with no indicator gives 2 rows, total 3 gives
            // 3.
            int rows = DefaultColorPicker.coerceIn(total, slotIndicator != null && slotIndicator.isActive() ? 1 : minimumRows, 4);
            ModifierChain columnModifier = Prefs.fillSize(Analytics.padding(Prefs.resolveModifier(ModifierFactory.Default, it), Analytics.currentDensity(composer)), 16.0f);
            // The column's arrangement is remembered with a 12f SlotShape and the placeholder
            // style, and is set as the column node's measure value below.
            SlotHandle columnHandle = ColorCoupler.rememberSlot(new SlotShape(12.0f, true, new ExceptionThrower()), AppHelper.PLACEHOLDER_STYLE, composer, 6);
            int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionContext columnContext = composer.rememberCompositionContext();
            ModifierChain columnMaterialized = NodeUtils.materialize(composer, columnModifier);
            ComposerHelper.Companion.getClass();
            composer.startCreateNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            DefaultColorPicker.setValue(measureSetter, composer, columnHandle);
            DefaultColorPicker.setValue(densitySetter, composer, columnContext);
            DefaultColorPicker.setValue(hashSetter, composer, columnKeyHash);
            DefaultColorPicker.reconcileEnd(composer);
            DefaultColorPicker.setValue(modifierSetter, composer, columnMaterialized);
            String strStringResource = BackupUtils.stringResource(R.string.group_slots_hint, composer);
            Alignment hintStyle = ((ThemeValues) composer.consume(ThemeColorResolver.RESOLVER_KEY)).colors;
            // The hint takes its size from the current typography and passes the theme resolver's
            // colors as the style argument.
            TextComposables.Text(strStringResource, null, ((TypographyHolder) composer.consume(TypographyKey.KEY)).size, 0L, null, 0L, null, 0L, 0, false, 0, 0, hintStyle, composer, 0, 0, 131066);
            composer.startReplaceableGroup(-695921679);
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            // Each row is its own node using a 12f row shape and the empty modifier, with its
            // cells inside a separate replaceable group.
            for (int row = 0; row < rows; row++) {
                SlotRowHandle rowHandle = ColumnLayout.rememberSlot(new SlotShape(12.0f, true, new ExceptionThrower()), AppHelper.ITEM_STYLE, composer, 6);
                int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                CompositionContext rowContext = composer.rememberCompositionContext();
                ModifierChain rowMaterialized = NodeUtils.materialize(composer, emptyModifier);
                ComposerHelper.Companion.getClass();
                composer.startCreateNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                DefaultColorPicker.setValue(measureSetter, composer, rowHandle);
                DefaultColorPicker.setValue(densitySetter, composer, rowContext);
                DefaultColorPicker.setValue(hashSetter, composer, rowKeyHash);
                DefaultColorPicker.reconcileEnd(composer);
                DefaultColorPicker.setValue(modifierSetter, composer, rowMaterialized);
                composer.startReplaceableGroup(1129137820);
                for (int column = 0; column < perRow; column++) {
                    // Indices run row by row: with perRow 3, row 1 column 2 is slot 5. The grid
                    // always has rows*perRow cells, so 3 rows of 4 give slots 0..11.
                    int slotIndex = row * perRow + column;
                    boolean onConfigureSlot = this.$onConfigureSlot;
                    boolean changedConfigure = composer.changed(onConfigureSlot);
                    ItemSpec itemSpec = this.$in;
                    // The click action is built again when any value it captures changes
                    // (configure flag, spec, slot index, modifier or group instance), or when
                    // nothing is remembered yet. Otherwise the stored object is reused, so each
                    // cell keeps the same callback across recompositions.
                    boolean changedSpec = changedConfigure | composer.changed(itemSpec) | composer.changed(slotIndex);
                    Function2 modifier = this.$modifier;
                    boolean changedAll = changedSpec | composer.changed(modifier) | composer.changedInstance(slotGroup);
                    // rememberedValue is read by position: each cell reads the action and then the
                    // callback, and that order has to stay the same on every pass so each read
                    // gets back its own slot.
                    Object rememberedAction = composer.rememberedValue();
                    EmptyMarker empty = ComposerEmpty.EMPTY;
                    Object action;
                    if (!changedAll && rememberedAction != empty) {
                        action = rememberedAction;
                    } else {
                        action = new ConditionalInvokeTask(onConfigureSlot, slotIndex, modifier, slotGroup, itemSpec);
                        composer.updateRememberedValue(action);
                    }
                    Supplier2 onClick = (Supplier2) action;
                    Computation slotHandler = this.$slotHandler;
                    // The handler callback depends only on the handler and the slot index.
                    boolean changedHandler = composer.changed(slotHandler) | composer.changed(slotIndex);
                    Object rememberedCallback = composer.rememberedValue();
                    if (changedHandler || rememberedCallback == empty) {
                        rememberedCallback = new SlotCallback(slotHandler, slotIndex, (byte) 0);
                        composer.updateRememberedValue(rememberedCallback);
                    }
                    Supplier2 slotCallback = (Supplier2) rememberedCallback;
                    // Every cell gets the same weight, 1.0 with fill set to true.
                    SlotWeight weight = new SlotWeight(1.0f, true);
                    // $badge, $onNavigateBack and $feedbackShape reach every cell unchanged, along
                    // with that cell's own index and callbacks.
                    CoroutineUtils.renderSlot(this.$badge, slotIndex, this.$onNavigateBack, this.$feedbackShape, onClick, slotCallback, weight, composer, 0);
                }
                // Closes the row's cell group first, then the row node, matching the order in
                // which they were opened.
                composer.endGroup(false);
                composer.endGroup(true);
            }
            composer.endGroup(false);
            // After the rows, a weight-1 item renders $title with the default alignment; the last
            // endGroup(true) closes the column node.
            ModifierChain modifierChainWeight = ModifierFactory.weight(emptyModifier, 1.0f);
            ContentAlignment contentAlignment = Analytics.DEFAULT_ALIGNMENT;
            AppContext.renderItem(this.$title, modifierChainWeight, false, null, null, null, null, null, contentAlignment, composer, 805306416, 508);
            composer.endGroup(true);
            return unit;
        }
        // When nothing needs to run, skipToGroupEnd leaves the content emitted earlier in place.
        composer.skipToGroupEnd();
        return unit;
    }
}
