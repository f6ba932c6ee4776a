/*
 * Two composable functions that host content in a layout node driven by a remembered
 * SubcomposeSlots. ContentContainer supplies a default modifier, remembers the slots object across
 * recompositions and delegates to ContentLayout. ContentLayout creates or reuses the node, pushes
 * the slots, parent context, measure policy, locals, modifier and key hash into it, and registers
 * a side effect. Both functions record a restart lambda so the runtime can call them again with
 * the same arguments.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public abstract class ScaffoldComposables {

    public static final LambdaGroup DEFAULT_SPEC = new LambdaGroup((byte) 29);

    public static final Object LOCK = new Object();

    public static final void ContentContainer(ModifierChain modifierChain, Function2 measurePolicy, Composer composer, int changed, int defaults) {
        int flags;
        composer.startRestartGroup(-1298353104);
        // Bit 1 of defaults means the modifier was omitted; its changed slot is then set to 6 so
        // it is not compared.
        int defaultModifier = defaults & 1;
        if (defaultModifier != 0) {
            flags = changed | 6;
        } else if ((changed & 6) == 0) {
            // Each parameter owns a pair of bits, where the higher value means changed and the
            // lower means same. The modifier uses bits 1–2 (4 or 2) and measurePolicy uses bits
            // 4–5 (32 or 16).
            flags = changed | (composer.changed(modifierChain) ? 4 : 2);
        } else {
            flags = changed;
        }
        if ((changed & 48) == 0) {
            flags |= composer.changedInstance(measurePolicy) ? 32 : 16;
        }
        // 19 selects the force bit plus the low bit of each pair. A result of 18 means both inputs
        // are the same and nothing forces a run, so the body is skipped.
        boolean flag = composer.shouldExecute(flags & 1, (flags & 19) != 18);
        if (flag) {
            if (defaultModifier != 0) {
                modifierChain = EmptyModifier.INSTANCE;
            }
            // Remembered once per call site; later compositions get back the same SubcomposeSlots,
            // so its state survives.
            Object obj = composer.rememberedValue();
            if (obj == SlotSentinel.EMPTY) {
                obj = new SubcomposeSlots(AppHelper.DEFAULT_REUSE_POLICY);
                composer.updateRememberedValue(obj);
            }
            SubcomposeSlots subcomposeSlots = (SubcomposeSlots) obj;
            // Shifting by 3 moves the modifier and policy bits into ContentLayout's second and
            // third slots, and the 1008 mask clears everything else. Example: 18 becomes 144,
            // marking both as same and leaving the slots parameter for ContentLayout to check.
            ContentLayout(subcomposeSlots, modifierChain, measurePolicy, composer, (flags << 3) & 1008);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            // The lambda captures the original changed and defaults values, so a restart repeats
            // the same default handling.
            scopeUpdateScope.updateBlock = new ContainerRestartLambda(modifierChain, measurePolicy, changed, defaults);
        }
    }


    public static final void ContentLayout(SubcomposeSlots subcomposeSlots, ModifierChain modifierChain, Function2 measurePolicy, Composer composer, int changed) {
        int flags;
        composer.startRestartGroup(-511989831);
        // Uses the same bit layout with three parameters: slots at bits 1–2, modifier at 4–5 and
        // policy at 7–8.
        if ((changed & 6) == 0) {
            flags = changed | (composer.changedInstance(subcomposeSlots) ? 4 : 2);
        } else {
            flags = changed;
        }
        if ((changed & 48) == 0) {
            flags |= composer.changed(modifierChain) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            flags |= composer.changedInstance(measurePolicy) ? 256 : 128;
        }
        // 147 and 146 extend the skip test to three parameters: if all are the same and nothing
        // forces a run, the body is skipped.
        boolean flag = composer.shouldExecute(flags & 1, (flags & 147) != 146);
        if (flag) {
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            ParentContext parentContext = CommonFunctions.rememberContext(composer);
            ModifierChain materializedModifier = ModifierSupport.materialize(composer, modifierChain);
            LocalsMap locals = composer.currentLocals();
            composer.startReusableNode();
            // A new node is created only while inserting; otherwise the existing node at this
            // position is reused.
            if (composer.inserting) {
                composer.createNode(NodeFactories.LAYOUT_NODE);
            } else {
                composer.useNode();
            }
            DefaultColorPicker.set(subcomposeSlots.stateSetter, composer, subcomposeSlots);
            DefaultColorPicker.set(subcomposeSlots.contextSetter, composer, parentContext);
            DefaultColorPicker.set(subcomposeSlots.measureSetter, composer, measurePolicy);
            DefaultColorPicker.set(AppHelper.SET_LOCALS, composer, locals);

            // Called after the first four properties are set and before the modifier and key hash.
            DefaultColorPicker.applyPending(composer);

            DefaultColorPicker.set(AppHelper.SET_MODIFIER, composer, materializedModifier);
            Integer keyHashValue = keyHash;
            DefaultColorPicker.set(AppHelper.SET_KEY_HASH, composer, keyHashValue);
            composer.endGroup(true);
            // The two replace groups use different keys, so the side effect's slots stay separate
            // from those of the skipping branch.
            if (!composer.isSkipping()) {
                composer.startReplaceGroup(-1259245908);
                boolean slotsChanged = composer.changedInstance(subcomposeSlots);
                Object obj2 = composer.rememberedValue();
                // A new task is remembered whenever the slots instance changes, so the side effect
                // always targets the current slots.
                if (slotsChanged || obj2 == SlotSentinel.EMPTY) {
                    obj2 = new ListenerConnectedTask(subcomposeSlots, (byte) 28);
                    composer.updateRememberedValue(obj2);
                }
                Prefs.sideEffect((NoArgCallback) obj2, composer);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1259187287);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateBlock = new RestartLambda(subcomposeSlots, modifierChain, measurePolicy, changed, (byte) 11);
        }
    }
}
