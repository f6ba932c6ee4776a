/*
 * A two-argument function whose behaviour depends on a kind byte, with one captured object cast
 * differently in each case. Kind 0 turns a focus move into a view focus direction and plays the
 * matching sound effect. Kinds 1, 2, 3 and 5 each emit one layout node through the composer (a
 * column, a size-bounded box with semantics, a vertically centred row, and a box with semantics),
 * set its measure policy, locals, key hash and modifier, then run the captured content inside it.
 * Kind 4 and any other kind render one line of text. Every case returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import android.os.Build;
import android.view.SoundEffectConstants;

import com.roshan.apps.neon.R;

public final class ScreenContentLambda implements Function2 {
    /**
     * Values 0 to 5 have their own branches; any other value falls to the default branch, which
     * expects the captured object to be a String.
     */
    public final byte kind;
    public final Object captured;

    public ScreenContentLambda(Object input, byte kind) {
        this.kind = kind;
        this.captured = input;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        // The sentinel that rememberedValue() returns for a slot that has never been written; it
        // is compared below to know when to create and store a new value.
        SlotSentinel empty = ComposerDefaults.EMPTY;
        NodeConstructor nodeConstructor = NodeFactories.LAYOUT_NODE;
        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                int code = ((FocusMove) obj1).value;
                boolean repeating = (Boolean) obj2;

                Integer num = FocusDirections.toViewDirection(code);
                // Null when the focus move has no matching view focus direction, in which case no
                // sound is played.
                if (num != null) {
                    int i = num;
                    int constantForFocusDirection;
                    // From API 31 the sound constant also depends on whether the move is
                    // repeating; older platforms get it from SoundEffectConstants using the
                    // direction alone.
                    if (Build.VERSION.SDK_INT >= 31) {
                        SoundEffectsApi31 soundEffects = SoundEffectsApi31.INSTANCE;
                        constantForFocusDirection = soundEffects.focusSoundConstant(i, repeating);
                    } else {
                        constantForFocusDirection = SoundEffectConstants.getContantForFocusDirection(i);
                    }
                    ((SemanticsOwnerHolder) this.captured).playSoundEffect(constantForFocusDirection);
                }
                return unit;
            case 1:
                Composer composer1 = (Composer) obj1;
                int flags1 = ((Number) obj2).intValue();
                // The second argument is false only when the low two bits of the flags equal 2:
                // flags 6 gives 6 & 3 = 2 and so false, flags 7 gives 3 and so true; when the call
                // returns false the whole group is skipped.
                if (composer1.shouldExecute(flags1 & 1, (flags1 & 3) != 2)) {
                    ContentLambda box = (ContentLambda) this.captured;
                    ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.TOP, AppHelper.START, composer1, 0);
                    int keyHash1 = CompositionKeys.currentKeyHash(composer1);
                    LocalMap locals1 = composer1.currentLocalMap();
                    ModifierChain modifierChain = ModifierMaterializer.materialize(composer1, emptyModifier);
                    UiNodeSetters.INSTANCE.getClass();
                    // Node emission follows a fixed order that the other composable cases repeat:
                    // start the reusable node, create or reuse it, apply measure policy, locals,
                    // key hash and modifier, run the content, then endNode(true); the start and
                    // end calls must stay paired.
                    composer1.startReusableNode();
                    // While the composer is inserting, no node exists yet at this slot, so one is
                    // built from the layout-node constructor; otherwise the node already in place
                    // is reused.
                    if (composer1.inserting) {
                        composer1.createNode(nodeConstructor);
                    } else {
                        composer1.useNode();
                    }
                    FontProviderLoader.update(AppHelper.SET_MEASURE_POLICY, composer1, columnPolicy);
                    FontProviderLoader.update(AppHelper.SET_LOCALS, composer1, locals1);
                    NodeSetter keyHashSetter1 = AppHelper.SET_KEY_HASH;
                    // The key hash is written only when inserting or when the stored value
                    // differs, so an unchanged hash causes no update.
                    if (composer1.inserting || !ObjectUtil.areEqual(composer1.rememberedValue(), keyHash1)) {
                        StringUtil.applyKeyHash(keyHash1, composer1, keyHash1, keyHashSetter1);
                    }
                    FontProviderLoader.update(AppHelper.SET_MODIFIER, composer1, modifierChain);
                    // The content runs inside the column node with the column scope and the flags
                    // value 6.
                    box.invoke(ColumnScopeObject.INSTANCE, composer1, 6);
                    composer1.endNode(true);
                } else {
                    composer1.skipToGroupEnd();
                }
                return unit;
            case 2:
                Composer composer2 = (Composer) obj1;
                int flags2 = ((Number) obj2).intValue();
                ActionModeListener dialog = (ActionModeListener) this.captured;
                if (composer2.shouldExecute(flags2 & 1, (flags2 & 3) != 2)) {
                    String title = ScreenDensity.stringResource(R.string.m3c_dialog, composer2);
                    ModifierChain modifierChain2 = (ModifierChain) dialog.modifier;
                    LayoutSpec layoutSpec = LayoutDefaults.SPEC;
                    // The dialog's own modifier is bounded with the values 280 and 560 before the
                    // semantics modifier is appended to it.
                    ModifierChain d2 = SizeModifiers.sizeIn(modifierChain2, 280.0f, 560.0f, 10);
                    boolean titleChanged = composer2.changed(title);
                    Object remembered = composer2.rememberedValue();
                    // A new semantics lambda is created and remembered only when the title changed
                    // or the slot is still empty, so recompositions with the same title keep the
                    // same lambda instance.
                    if (titleChanged || remembered == empty) {
                        remembered = new QueryByTypeTask(title, (byte) 2);
                        composer2.updateRememberedValue(remembered);
                    }
                    ModifierChain d3 = d2.then(SemanticsModifiers.semantics(emptyModifier, false, (UnaryLambda) remembered));
                    // Unlike case 5, this box policy is built with true as its second argument.
                    BoxMeasurePolicy boxPolicy = BoxLayout.measurePolicy(AppHelper.TOP_START, true);
                    int keyHash2 = CompositionKeys.currentKeyHash(composer2);
                    LocalMap locals2 = composer2.currentLocalMap();
                    ModifierChain modifierChain3 = ModifierMaterializer.materialize(composer2, d3);
                    UiNodeSetters.INSTANCE.getClass();
                    composer2.startReusableNode();
                    if (composer2.inserting) {
                        composer2.createNode(nodeConstructor);
                    } else {
                        composer2.useNode();
                    }
                    FontProviderLoader.update(AppHelper.SET_MEASURE_POLICY, composer2, boxPolicy);
                    FontProviderLoader.update(AppHelper.SET_LOCALS, composer2, locals2);
                    NodeSetter keyHashSetter2 = AppHelper.SET_KEY_HASH;
                    if (composer2.inserting || !ObjectUtil.areEqual(composer2.rememberedValue(), keyHash2)) {
                        StringUtil.applyKeyHash(keyHash2, composer2, keyHash2, keyHashSetter2);
                    }
                    FontProviderLoader.update(AppHelper.SET_MODIFIER, composer2, modifierChain3);
                    ((ContentLambda) dialog.content).invoke(composer2, 0);
                    composer2.endNode(true);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 3:
                Composer composer3 = (Composer) obj1;
                int flags3 = ((Number) obj2).intValue();
                if (composer3.shouldExecute(flags3 & 1, (flags3 & 3) != 2)) {
                    AlignmentValue centerVertically = AppHelper.CENTER_VERTICALLY;
                    Function3 content = ((RowContentHolder) this.captured).content;
                    // The row uses start arrangement with vertical centring, and 54 is passed as
                    // the flags value.
                    RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(Arrangements.START, centerVertically, composer3, 54);
                    int keyHash3 = CompositionKeys.currentKeyHash(composer3);
                    LocalMap locals3 = composer3.currentLocalMap();
                    ModifierChain modifierChain5 = ModifierMaterializer.materialize(composer3, emptyModifier);
                    UiNodeSetters.INSTANCE.getClass();
                    composer3.startReusableNode();
                    if (composer3.inserting) {
                        composer3.createNode(nodeConstructor);
                    } else {
                        composer3.useNode();
                    }
                    FontProviderLoader.update(AppHelper.SET_MEASURE_POLICY, composer3, rowPolicy);
                    FontProviderLoader.update(AppHelper.SET_LOCALS, composer3, locals3);
                    NodeSetter keyHashSetter3 = AppHelper.SET_KEY_HASH;
                    if (composer3.inserting || !ObjectUtil.areEqual(composer3.rememberedValue(), keyHash3)) {
                        StringUtil.applyKeyHash(keyHash3, composer3, keyHash3, keyHashSetter3);
                    }
                    FontProviderLoader.update(AppHelper.SET_MODIFIER, composer3, modifierChain5);
                    content.invoke(RowScopeObject.INSTANCE, composer3, 6);
                    composer3.endNode(true);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            case 4:
                Composer composer4 = (Composer) obj1;
                int flags4 = ((Number) obj2).intValue();
                if (composer4.shouldExecute(flags4 & 1, (flags4 & 3) != 2)) {
                    // Label and value are joined with two spaces, so a label "Size" and a value "2
                    // MB" render as "Size  2 MB".
                    String str = ((LabelPair) this.captured).label + "  " + ((LabelPair) this.captured).value;
                    // Only the text is supplied; every styling argument is zero or null, and
                    // 262142 is passed through unchanged as the last argument.
                    TextRenderer.render(str, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 262142);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            case 5:
                Composer composer5 = (Composer) obj1;
                int flags5 = ((Number) obj2).intValue();
                if (composer5.shouldExecute(flags5 & 1, (flags5 & 3) != 2)) {
                    Object remembered2 = composer5.rememberedValue();
                    // With no key checked, the semantics lambda is created once for this slot and
                    // kept for as long as the slot exists.
                    if (remembered2 == empty) {
                        remembered2 = new SemanticsLambda((byte) 8);
                        composer5.updateRememberedValue(remembered2);
                    }
                    ModifierChain modifierChain6 = SemanticsModifiers.semantics(emptyModifier, false, (UnaryLambda) remembered2);
                    ValueHolder state = (MutableValueHolder) this.captured;
                    BoxMeasurePolicy boxPolicy2 = BoxLayout.measurePolicy(AppHelper.TOP_START, false);
                    int keyHash5 = CompositionKeys.currentKeyHash(composer5);
                    LocalMap locals5 = composer5.currentLocalMap();
                    ModifierChain modifierChain7 = ModifierMaterializer.materialize(composer5, modifierChain6);
                    UiNodeSetters.INSTANCE.getClass();
                    composer5.startReusableNode();
                    if (composer5.inserting) {
                        composer5.createNode(nodeConstructor);
                    } else {
                        composer5.useNode();
                    }
                    FontProviderLoader.update(AppHelper.SET_MEASURE_POLICY, composer5, boxPolicy2);
                    FontProviderLoader.update(AppHelper.SET_LOCALS, composer5, locals5);
                    NodeSetter keyHashSetter5 = AppHelper.SET_KEY_HASH;
                    if (composer5.inserting || !ObjectUtil.areEqual(composer5.rememberedValue(), keyHash5)) {
                        StringUtil.applyKeyHash(keyHash5, composer5, keyHash5, keyHashSetter5);
                    }
                    FontProviderLoader.update(AppHelper.SET_MODIFIER, composer5, modifierChain7);
                    ((Function2) state.getValue()).invoke(composer5, 0);
                    composer5.endNode(true);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer6 = (Composer) obj1;
                int flags6 = ((Number) obj2).intValue();
                if (composer6.shouldExecute(flags6 & 1, (flags6 & 3) != 2)) {
                    // The default branch covers every kind outside 0 to 5 and renders the captured
                    // string as it is.
                    String str2 = (String) this.captured;

                    TextRenderer.render(str2, null, 0L, 0L, null,
                            0L, null, 0L, 0, false, 0, 0, null,
                            composer6, 0, 0, 262142);

                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
        }
    }
}
