/*
 * Implements a two-argument function whose body is chosen by kind; most branches take a Composer
 * and an Integer of changed flags, emit content and return Unit. The general constructor takes
 * kind, captured value and flag directly, while each of the other four constructors fixes one kind
 * for its captured type. Kinds 0, 1 and the default branch hand off to helper functions, kind 2
 * shows a title, kind 3 builds a reward message column with an optional loading row, and kind 4
 * draws an indicator circle on a DrawScope. The captured value must have the type that the
 * matching case casts to.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import com.game.studio.launcherwidgets.ui.ProfileEditorActivity;
import com.roshan.apps.neon.R;

import java.util.HashMap;

public final class ComposeContentLambda implements Function2 {
    /**
     * Picks the branch of invoke; any value other than 0 to 4 runs the default ToggleKt branch,
     * which the ContentParams constructor selects by storing 5.
     */
    public final byte kind;
    public final Object captured;
    /**
     * Passed on to each branch; it picks between content variants or colors, or is forwarded to a
     * helper.
     */
    public final boolean flag;

    public ComposeContentLambda(byte kind, Object captured, boolean flag) {
        this.kind = kind;
        this.captured = captured;
        this.flag = flag;
    }

    public ComposeContentLambda(ModifierScope s, boolean b, int i) {
        kind = 1;
        captured = s;
        flag = b;
    }

    public ComposeContentLambda(boolean b, ContentParams p, int i) {
        kind = 5;
        flag = b;
        captured = p;
    }

    public ComposeContentLambda(boolean b, TitleHolder h) {
        kind = 2;
        flag = b;
        captured = h;
    }

    /**
     * flag becomes true for any non-zero b.
     */
    public ComposeContentLambda(ModifierChain mc, int i, int b) {
        kind = 0;
        captured = mc;
        flag = b != 0;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object captured = this.captured;
        boolean flag0 = this.flag;
        switch (kind) {
            case 0: {
                ModifierChain modifierChain = (ModifierChain) captured;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // The flag is forwarded as 1 or 0.
                ScopeHelper.apply(modifierChain, composer, ObjectUtil.constant(1), flag0 ? 1 : 0);
                return unit;
            }
            case 1: {
                ModifierScope s = (ModifierScope) captured;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                PermissionUtils.show(s, flag0, composer, ObjectUtil.constant(1));
                return unit;
            }
            case 2: {
                TitleHolder h = (TitleHolder) captured;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                HashMap map = ProfileEditorActivity.stateMap;
                // Content is emitted only when shouldExecute approves. Its second argument is
                // false when the low two bits of changed equal 2: changed 2 gives (2 & 3) == 2 and
                // so false, while changed 1 gives true. When it does not approve, skipCurrentGroup
                // is called instead.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    String s0;
                    // With flag set, the captured title is shown; without it, the
                    // profile_editor_title string resource. Each branch has its own replaceable
                    // group with a distinct key, so the two variants stay in separate groups.
                    if (flag0) {
                        composer.startReplaceableGroup(1769879058);
                        composer.endReplaceableGroup(false);
                        s0 = h.title;
                    } else {
                        composer.startReplaceableGroup(1769879419);
                        s0 = BackupUtils.stringRes(R.string.profile_editor_title, composer);
                        composer.endReplaceableGroup(false);
                    }

                    TextKt.text(s0, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, composer, 0, 24960, 241662);
                } else {
                    composer.skipCurrentGroup();
                }

                return unit;
            }
            case 3: {
                String s = (String) captured;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Builds a column node: the node is created or reused, and then the layout,
                    // the current local scope, the hash of compositionId and the materialized
                    // modifier are written into it through DefaultColorPicker.set.
                    ComposeLayout composeLayout = ColumnMeasure.rememberLayout(Layouts.columnArrangement, AppHelper.titleStyle, composer, 0);
                    int hash = Long.hashCode(composer.compositionId);
                    CompositionLocalScope localScope = composer.currentScope();
                    EmptyModifier modifier = EmptyModifier.INSTANCE;
                    ModifierChain modifierChain1 = ModifierFactory.materialize(composer, modifier);
                    UiNode.companion.getClass();
                    composer.startReusableNode();
                    // A new node is created only while the composer is inserting; otherwise the
                    // existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(LayoutNodes.factory);
                    } else {
                        composer.useNode();
                    }

                    DefaultColorPicker.set(AppHelper.keyOne, composer, composeLayout);
                    DefaultColorPicker.set(AppHelper.keyTwo, composer, localScope);
                    DefaultColorPicker.set(AppHelper.keyThree, composer, hash);
                    DefaultColorPicker.endCompose(composer);
                    DefaultColorPicker.set(AppHelper.keyFour, composer, modifierChain1);
                    // The message is the reward_gate_message resource formatted with the captured
                    // string.
                    String s0 = BackupUtils.stringResArgs(R.string.reward_gate_message, new Object[]{s}, composer);
                    TextKt.text(s0, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    // With flag set, the column adds a spacer 16 wide and a row that holds a
                    // progress indicator of size 20, a spacer 12 high and the loading text;
                    // without it, an empty group with a different key takes its place.
                    if (flag0) {
                        composer.startReplaceableGroup(-263206542);
                        Wave.space(composer, SizeUtils.width(modifier, 16.0F));
                        BoxLayout boxLayout = RowMeasure.rememberBox(Layouts.rowArrangement, AppHelper.centerAlignment, composer, 48);
                        int hash0 = Long.hashCode(composer.compositionId);
                        CompositionLocalScope localScope0 = composer.currentScope();
                        ModifierChain modifierChain0 = ModifierFactory.materialize(composer, modifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(LayoutNodes.factory);
                        } else {
                            composer.useNode();
                        }

                        DefaultColorPicker.set(AppHelper.keyOne, composer, boxLayout);
                        DefaultColorPicker.set(AppHelper.keyTwo, composer, localScope0);
                        StringUtil.setCompositeKeyHash(hash0, composer, AppHelper.keyThree, composer);
                        DefaultColorPicker.set(AppHelper.keyFour, composer, modifierChain0);
                        ProgressIndicator.show(SizeUtils.size(modifier, 20.0F), 0L, 2.0F, 0L, 0, 0.0F, composer, 390, 58);
                        Wave.space(composer, SizeUtils.height(modifier, 12.0F));
                        String s4 = BackupUtils.stringRes(R.string.reward_gate_loading, composer);
                        // The loading text takes its color from the ThemeColors read through
                        // RESOLVER_KEY.
                        TextKt.text(s4, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                ((ThemeColors) composer.consume(ThemeLocals.RESOLVER_KEY)).color, composer, 0, 0, 131070);
                        composer.endReplaceableGroup(true);
                        composer.endReplaceableGroup(false);
                    } else {
                        composer.startReplaceableGroup(-262712588);
                        composer.endReplaceableGroup(false);
                    }

                    composer.endReplaceableGroup(true);
                } else {
                    composer.skipCurrentGroup();
                }

                return unit;
            }
            case 4: {
                IndicatorColors colors = (IndicatorColors) captured;
                DrawScope drawScope = (DrawScope) p1;
                CanvasPoint point = (CanvasPoint) p2;
                IndicatorTokens tokens = IndicatorTokens.INSTANCE;
                // The circle color comes from colors.color with the flag, and its radius is half
                // of IndicatorTokens.size in pixels: a size that converts to 20 px gives radius
                // 10, drawn at point.position.
                long l15 = colors.color(flag0, true);
                float f1 = IndicatorTokens.size;
                long l16 = point.position;
                DrawScope.drawCircle(drawScope, l15, drawScope.toPx(f1) / 2.0F, l16, null, 120);
                return unit;
            }
            default: {
                ContentParams p = (ContentParams) captured;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // Forwards the flag and the captured ContentParams to ToggleKt.content.
                ToggleKt.content(flag0, p, composer, ObjectUtil.constant(49));
                return unit;
            }
        }
    }
}
