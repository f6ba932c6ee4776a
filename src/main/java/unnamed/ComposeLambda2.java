/*
 * Several small composable callbacks share one Function2 class: the kind byte picks the body that
 * invoke runs, and first and second hold the captured values that each body casts to its own
 * types. Every body reads the composer from p1 and change bits from p2, then either renders or
 * skips to the end of its group. Kinds 0, 1, 4 and any other value outside 0 to 5 each emit one
 * layout node in the same order. They gather the hash, locals and materialized modifier, start the
 * node, create or reuse it, apply policy, locals, hash and modifier, run the child content, then
 * end the node. Kinds 2, 3 and 5 hand off to a single rendering call instead.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.functions.Function2;

public final class ComposeLambda2 implements Function2 {
    /**
     * Selects the body in invoke: 0 to 5 have their own cases, and every other value falls to the
     * default branch.
     */
    public final byte kind;
    public final Object second;
    public final Object first;

    /**
     * The caller must pair kind with a first and second of the types that kind's case casts to, or
     * invoke throws ClassCastException.
     */
    public ComposeLambda2(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes kind to 4, the case that casts first to BoxScopeValue and second to ComposableBlock,
     * so these arguments always match their use.
     */
    public ComposeLambda2(ComposableBlock second, BoxScopeValue first) {
        this.kind = 4;
        this.second = second;
        this.first = first;
    }

    /**
     * Returns Unit for every kind, and p2 must be a Number. shouldExecute gets bit 0 of p2 and
     * whether its low two bits differ from 2. For example, changed 2 gives (0, false) and changed
     * 3 gives (1, true).
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        byte variant = this.kind;
        Object obj = this.first;
        // The value a remembered slot holds before anything is stored in it; it is compared by
        // reference below.
        SlotMarker emptySlot = Composers.EMPTY;
        SerializerArgs nodeFactory = Density.NODE_FACTORY;
        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
        switch (variant) {
            case 0:
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    String str = (String) obj;
                    boolean textChanged = composer.changed(str);
                    Object slot = composer.rememberedValue();
                    // The semantics lambda is rebuilt when the text changed or nothing was
                    // remembered yet, so a recomposition with the same string reuses the stored
                    // instance.
                    if (textChanged || slot == emptySlot) {
                        slot = new StringLambda(str, (byte) 0);
                        composer.updateRememberedValue(slot);
                    }
                    // The remembered lambda becomes the semantics properties of an otherwise empty
                    // modifier, with the flag passed as false.
                    ModifierChain modifier = SemanticsModifiers.withProperties(emptyModifier, false, (UnaryLambda) slot);
                    ComposableBlock content = (ComposableBlock) this.second;
                    MeasurePolicy measurePolicy = BoxPolicies.create(AppHelper.DEFAULT_ALIGNMENT, false);
                    // Hash, locals and the materialized modifier are all captured before startNode
                    // opens the node.
                    int hash = HashSource.currentHash(composer);
                    LocalValues locals = composer.currentLocals();
                    ModifierChain materialized = ModifierMaterializer.materialize(composer, modifier);
                    NodeCompanion.INSTANCE.getClass();
                    composer.startNode();
                    // When inserting, no node exists yet and the factory builds one. Otherwise the
                    // existing node is reused and only the setters below update it.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeSetter hashSetter = AppHelper.SET_HASH;
                    DefaultColorPicker.applySetter(AppHelper.SET_POLICY, composer, measurePolicy);
                    NodeSetter localsSetter = AppHelper.SET_LOCALS;
                    DefaultColorPicker.applySetter(localsSetter, composer, locals);
                    // The hash setter runs on first insertion or when the remembered value no
                    // longer equals the current hash, so an unchanged hash skips the write.
                    if (composer.inserting || !ObjectUtil.areEqual(composer.rememberedValue(), Integer.valueOf(hash))) {
                        StringUtil.applyCompositeHash(hash, composer, hash, hashSetter);
                    }
                    NodeSetter modifierSetter = AppHelper.SET_MODIFIER;
                    DefaultColorPicker.applySetter(modifierSetter, composer, materialized);
                    // Child content runs between startNode and endNode, so anything it emits is
                    // placed under this node.
                    content.invoke(composer, 0);
                    composer.endNode(true);
                } else {
                    // Skipping leaves what this group emitted earlier in place.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) p1;
                int changed2 = ((Number) p2).intValue();
                if (composer2.shouldExecute(changed2 & 1, (changed2 & 3) != 2)) {
                    // In the row variant, the modifier is a minimum-size constraint from
                    // SizeDefaults followed by the padding captured in first.
                    ModifierChain sized = SizeModifiers.sizeIn(emptyModifier, SizeDefaults.MIN_WIDTH, SizeDefaults.MIN_HEIGHT);
                    PaddingSpec padding = (PaddingSpec) obj;
                    ModifierChain padded = Prefs.padding(sized, padding);
                    VerticalAlign alignment = AppHelper.ROW_ALIGNMENT;
                    Function3 composeLambda = (Function3) this.second;
                    // The row measure policy is built from the default arrangement and
                    // AppHelper.ROW_ALIGNMENT.
                    RowPolicy rowPolicy = RowPolicies.create(Arrangements.DEFAULT, alignment, composer2, 54);
                    int hash2 = HashSource.currentHash(composer2);
                    LocalValues locals2 = composer2.currentLocals();
                    ModifierChain materialized2 = ModifierMaterializer.materialize(composer2, padded);
                    NodeCompanion.INSTANCE.getClass();
                    composer2.startNode();
                    if (composer2.inserting) {
                        composer2.createNode(nodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    NodeSetter hashSetter2 = AppHelper.SET_HASH;
                    DefaultColorPicker.applySetter(AppHelper.SET_POLICY, composer2, rowPolicy);
                    NodeSetter localsSetter2 = AppHelper.SET_LOCALS;
                    DefaultColorPicker.applySetter(localsSetter2, composer2, locals2);
                    if (composer2.inserting || !ObjectUtil.areEqual(composer2.rememberedValue(), Integer.valueOf(hash2))) {
                        StringUtil.applyCompositeHash(hash2, composer2, hash2, hashSetter2);
                    }
                    NodeSetter modifierSetter2 = AppHelper.SET_MODIFIER;
                    DefaultColorPicker.applySetter(modifierSetter2, composer2, materialized2);
                    // The lambda in second receives the shared row scope as its first argument,
                    // along with the composer.
                    composeLambda.invoke(RowContentScope.INSTANCE, composer2, 6);
                    composer2.endNode(true);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) p1;
                int changed3 = ((Number) p2).intValue();
                if (composer3.shouldExecute(changed3 & 1, (changed3 & 3) != 2)) {
                    // Kind 2 renders only the title of the captured TitledItem, passing second
                    // through to renderText as a composable block.
                    String title = ((TitledItem) obj).title;
                    NodeTraversal.renderText(title, AppPrefs.ITEM_STYLE, (ComposableBlock) this.second, composer3, 48);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) p1;
                int changed4 = ((Number) p2).intValue();
                if (composer4.shouldExecute(changed4 & 1, (changed4 & 3) != 2)) {
                    // Kind 3 hands the captured item count and the block in second to
                    // ContentRenderer; nothing else is read from the item.
                    int count = ((ItemState) obj).count;
                    ContentRenderer.render(count, (ComposableBlock) this.second, composer4, 0);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) p1;
                int changed5 = ((Number) p2).intValue();
                if (composer5.shouldExecute(changed5 & 1, (changed5 & 3) != 2)) {
                    // Kind 4 is the box made by the two-argument constructor: an empty modifier,
                    // the default alignment, and second run with the captured scope.
                    BoxScopeValue scope = (BoxScopeValue) obj;
                    MeasurePolicy measurePolicy2 = BoxPolicies.create(AppHelper.DEFAULT_ALIGNMENT, false);
                    int hash3 = HashSource.currentHash(composer5);
                    LocalValues locals3 = composer5.currentLocals();
                    ModifierChain materialized3 = ModifierMaterializer.materialize(composer5, emptyModifier);
                    NodeCompanion.INSTANCE.getClass();
                    composer5.startNode();
                    if (composer5.inserting) {
                        composer5.createNode(nodeFactory);
                    } else {
                        composer5.useNode();
                    }
                    NodeSetter hashSetter3 = AppHelper.SET_HASH;
                    DefaultColorPicker.applySetter(AppHelper.SET_POLICY, composer5, measurePolicy2);
                    NodeSetter localsSetter3 = AppHelper.SET_LOCALS;
                    DefaultColorPicker.applySetter(localsSetter3, composer5, locals3);
                    if (composer5.inserting || !ObjectUtil.areEqual(composer5.rememberedValue(), Integer.valueOf(hash3))) {
                        StringUtil.applyCompositeHash(hash3, composer5, hash3, hashSetter3);
                    }
                    NodeSetter modifierSetter3 = AppHelper.SET_MODIFIER;
                    // The box content below receives scope as its first argument, unlike kind 0
                    // and the default branch, whose content only gets the composer.
                    DefaultColorPicker.applySetter(modifierSetter3, composer5, materialized3);
                    ((ComposableBlock) this.second).invoke(scope, composer5, 6);
                    composer5.endNode(true);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) p1;
                int changed6 = ((Number) p2).intValue();
                if (composer6.shouldExecute(changed6 & 1, (changed6 & 3) != 2)) {
                    // Kind 5 swaps the roles of the fields: first is the lambda, and second is the
                    // scope it is invoked with.
                    Function3 composeLambda2 = (Function3) obj;
                    composeLambda2.invoke((ScopeValue) this.second, composer6, 6);
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer7 = (Composer) p1;
                int changed7 = ((Number) p2).intValue();
                if (composer7.shouldExecute(changed7 & 1, (changed7 & 3) != 2)) {
                    MutableHolder holder = (MutableHolder) obj;
                    Object slot2 = composer7.rememberedValue();
                    // The slot is filled only while it still holds the sentinel. No check is made
                    // on the holder, unlike the text check in kind 0.
                    if (slot2 == emptySlot) {
                        slot2 = new StateLambda(holder, (byte) 7);
                        composer7.updateRememberedValue(slot2);
                    }
                    // The remembered lambda is attached as a callback on an empty modifier before
                    // the box is built around it.
                    ModifierChain withCallback = BarController.withCallback(emptyModifier, (UnaryLambda) slot2);
                    ComposableBlock content2 = (ComposableBlock) this.second;
                    MeasurePolicy measurePolicy3 = BoxPolicies.create(AppHelper.DEFAULT_ALIGNMENT, false);
                    int hash4 = HashSource.currentHash(composer7);
                    LocalValues locals4 = composer7.currentLocals();
                    ModifierChain materialized4 = ModifierMaterializer.materialize(composer7, withCallback);
                    NodeCompanion.INSTANCE.getClass();
                    composer7.startNode();
                    if (composer7.inserting) {
                        composer7.createNode(nodeFactory);
                    } else {
                        composer7.useNode();
                    }
                    NodeSetter hashSetter4 = AppHelper.SET_HASH;
                    DefaultColorPicker.applySetter(AppHelper.SET_POLICY, composer7, measurePolicy3);
                    NodeSetter localsSetter4 = AppHelper.SET_LOCALS;
                    DefaultColorPicker.applySetter(localsSetter4, composer7, locals4);
                    if (composer7.inserting || !ObjectUtil.areEqual(composer7.rememberedValue(), Integer.valueOf(hash4))) {
                        StringUtil.applyCompositeHash(hash4, composer7, hash4, hashSetter4);
                    }
                    NodeSetter modifierSetter4 = AppHelper.SET_MODIFIER;
                    DefaultColorPicker.applySetter(modifierSetter4, composer7, materialized4);
                    content2.invoke(composer7, 0);
                    composer7.endNode(true);
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
