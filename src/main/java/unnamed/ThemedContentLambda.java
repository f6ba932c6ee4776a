/*
 * Composable body that emits one box-layout node styled as a surface. It chains the given modifier
 * with surface drawing, interaction handling and a minimum-size rule. It then creates or reuses
 * the node, sets its measure policy, local map, key hash and modifier, and runs the nested content
 * before closing the node. When the composer reports nothing to do, the whole group is skipped.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ThemedContentLambda implements Function2 {
	public final ModifierChain modifier;
	public final ShapeSpec textStyle;
	public final long color;
	public final float alpha;
	public final StrokeSpec brush;
	public final boolean enabled;
	public final ModifierScope shape;
	public final boolean clip;
	public final Supplier2 border;
	public final float padding;
	public final ContentLambda content;

	public ThemedContentLambda(ModifierChain modifier, ShapeSpec textStyle, long color, float alpha, StrokeSpec brush, boolean enabled, ModifierScope shape, boolean clip, Supplier2 border, float padding, ContentLambda content) {
		this.modifier = modifier;
		this.textStyle = textStyle;
		this.color = color;
		this.alpha = alpha;
		this.brush = brush;
		this.enabled = enabled;
		this.shape = shape;
		this.clip = clip;
		this.border = border;
		this.padding = padding;
		this.content = content;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		int changed = ((Number) obj2).intValue();
		// The second argument is false only when the low two bits of changed equal 2, e.g. changed
		// 2 gives false and changed 3 gives true.
		if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
			ModifierChain then = this.modifier.then(EmptyModifier.INSTANCE);

			float padding = this.padding;
			// padding is converted to pixels with the density read from the composer's locals
			// before it is passed to the surface.
			ModifierChain layoutModifier = LayoutModifiers.ensureMinimumSize(InteractionModifiers.applyInteraction(SurfaceHelpers.applySurface(then, this.textStyle, SurfaceHelpers.resolveColor(this.color, this.alpha, composer), this.brush, ((DensityScope) composer.readLocal(NodeKey.LOCAL_DENSITY)).toPx(padding)), this.enabled, this.shape, RippleFactory.create(), this.clip, this.border));
			MeasurePolicy boxMeasurePolicy = BoxLayouts.measurePolicy(AppHelper.TopStart, true);
			int currentCompositeKeyHash = CompositionKeys.currentKeyHash(composer);
			LocalValueMap currentCompositionLocalScope = composer.currentLocalMap();
			ModifierChain materializedModifier = ModifierMaterializer.materialize(composer, layoutModifier);
			composer.startReusableNode();
			// A new node is built only while inserting; otherwise the existing node at this
			// position is reused.
			if (composer.inserting) {
				composer.createNode(Density.NODE_CONSTRUCTOR);
			} else {
				composer.useNode();
			}
			DefaultColorPicker.updateNode(AppHelper.SetMeasurePolicy, composer, boxMeasurePolicy);
			DefaultColorPicker.updateNode(AppHelper.SetLocalMap, composer, currentCompositionLocalScope);
			NodeUpdater compositeKeyHashCode = AppHelper.SetKeyHash;
			// The key hash is written only on insert or when it differs from the remembered value.
			if (composer.inserting || !ObjectUtil.areEqual(composer.rememberedValue(), Integer.valueOf(currentCompositeKeyHash))) {
				StringUtil.applyKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, compositeKeyHashCode);
			}
			DefaultColorPicker.updateNode(AppHelper.SetModifier, composer, materializedModifier);
			this.content.invoke(composer, Integer.valueOf(0));
			composer.endNode(true);
		} else {
			composer.skipToGroupEnd();
		}
		return Unit.INSTANCE;
	}
}
