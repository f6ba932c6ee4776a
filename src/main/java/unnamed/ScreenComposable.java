/*
 * Composable body that emits one layout node for state. It builds a modifier from a StateReader
 * over state, measures with BoxLayouts.boxMeasurePolicy at top-start alignment, then runs theme
 * with content inside the node. When the composer reports nothing to do, the whole group is
 * skipped.
 */
package unnamed;

public final class ScreenComposable implements SuspendFunction2 {
    public final ScreenState state;
    public final ContentLambda theme;
    public final BoxScopeImpl content;

    public ScreenComposable(ScreenState state, ContentLambda theme, BoxScopeImpl content) {
        this.state = state;
        this.theme = theme;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The low bits of changed are passed to shouldExecute; when it says no, the group is
        // skipped and nothing is emitted.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            StateReader provider = new StateReader(this.state, (byte) 3);
            LambdaModifier entry = new LambdaModifier(provider);
            MeasurePolicy measurePolicy = BoxLayouts.boxMeasurePolicy(AppHelper.TopStart, false);
            int keyHash = MutableState.currentKeyHash(composer);
            LocalsMap locals = composer.currentLocals();
            Modifier filled = ModifierMaterializer.materialize(composer, entry);
            composer.startReusableNode();
            // First composition creates the node; recomposition reuses the one already there.
            if (composer.inserting) {
                composer.createNode(NodeFactories.NODE_CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            FontProviderLoader.set(AppHelper.SetMeasurePolicy, composer, measurePolicy);
            FontProviderLoader.set(AppHelper.SetDensity, composer, locals);
            NodeSetter keyHashSetter = AppHelper.SetCompositeKeyHash;
            // The key hash is written only on insertion or when it differs from the remembered
            // value.
            if (composer.inserting || !ObjectUtil.areEqual(composer.rememberedValue(), keyHash)) {
                ProtoMethodCodes.applyKeyHash(keyHash, composer, keyHash, keyHashSetter);
            }
            FontProviderLoader.set(AppHelper.SetModifier, composer, filled);
            Integer flags = 6;
            this.theme.invoke(content, composer, flags);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return CoroutineSingletons.INSTANCE;
    }
}
