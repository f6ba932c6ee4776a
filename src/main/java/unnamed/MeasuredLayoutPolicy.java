/*
 * Adapts a wrapped Android View to a constraint-based measure policy. measure() turns the min and
 * max constraints into View measure specs, measures the view, and returns its measured size with a
 * placement action bound to the view and the host scope. The intrinsic queries bound one axis by
 * the given size, leave the other unspecified, and read back the other dimension. Every query
 * calls measure on the view, so each leaves the view's measured size changed.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class MeasuredLayoutPolicy implements MeasurePolicy {
    public final ViewWrapper view;

    public final HostNode scope;

    public MeasuredLayoutPolicy(ViewWrapper viewWrapper, HostNode scope) {
        this.view = viewWrapper;
        this.scope = scope;
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, List list, long constraints) {
        {
            // With no child, the layout takes the minimum constraint size and its placement block
            // gets none of the view's data.
            if (this.view.getChildCount() == 0) {
                return measureScope.layout(Constraints.minWidth(constraints), Constraints.minHeight(constraints), EmptyAlignmentLines.INSTANCE, new PlacementBlock((byte) 15));
            }
            // A nonzero minimum is pushed into the first child as its minimum size; a zero minimum
            // leaves the child's existing minimum unchanged.
            if (Constraints.minWidth(constraints) != 0) {
                this.view.getChildAt(0).setMinimumWidth(Constraints.minWidth(constraints));
            }
            if (Constraints.minHeight(constraints) != 0) {
                this.view.getChildAt(0).setMinimumHeight(Constraints.minHeight(constraints));
            }
            ViewWrapper viewWrapper = this.view;
            // Each axis spec combines the constraint range with the layout params size through
            // MeasureSpecs.makeSpec, and the result reports the view's measured size.
            viewWrapper.measure(MeasureSpecs.makeSpec(Constraints.minWidth(constraints), Constraints.maxWidth(constraints), viewWrapper.getLayoutParams().width), MeasureSpecs.makeSpec(Constraints.minHeight(constraints), Constraints.maxHeight(constraints), this.view.getLayoutParams().height));
            return measureScope.layout(this.view.getMeasuredWidth(), this.view.getMeasuredHeight(), EmptyAlignmentLines.INSTANCE, new PlacementAction(this.view, this.scope, (byte) 2));
        }
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int n) {
        {
            ViewWrapper viewWrapper = this.view;
            // Width is bounded by n and height is UNSPECIFIED (mode 0), so the result is the
            // natural height at that width; the max variant measures identically.
            viewWrapper.measure(MeasureSpecs.makeSpec(0, n, viewWrapper.getLayoutParams().width), View.MeasureSpec.makeMeasureSpec(0, 0));
            return this.view.getMeasuredHeight();
        }
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int n) {
        {
            ViewWrapper viewWrapper = this.view;
            viewWrapper.measure(MeasureSpecs.makeSpec(0, n, viewWrapper.getLayoutParams().width), View.MeasureSpec.makeMeasureSpec(0, 0));
            return this.view.getMeasuredHeight();
        }
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int n) {
        {
            ViewWrapper viewWrapper = this.view;
            // Height is bounded by n and width is UNSPECIFIED, so the result is the natural width
            // at that height; the max variant measures identically.
            viewWrapper.measure(View.MeasureSpec.makeMeasureSpec(0, 0), MeasureSpecs.makeSpec(0, n, viewWrapper.getLayoutParams().height));
            return this.view.getMeasuredWidth();
        }
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int n) {
        {
            ViewWrapper viewWrapper = this.view;
            viewWrapper.measure(View.MeasureSpec.makeMeasureSpec(0, 0), MeasureSpecs.makeSpec(0, n, viewWrapper.getLayoutParams().height));
            return this.view.getMeasuredWidth();
        }
    }
}
