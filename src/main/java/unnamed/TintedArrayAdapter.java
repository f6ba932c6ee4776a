/*
 * Array adapter for an AutoCompleteField's dropdown that highlights the row whose text equals the
 * field's current text. updateColors builds a pressed-state list and a selected or hovered tint
 * list from the field's text colours and tint colour. getView then gives the matching row a tinted
 * background, wrapped in a ripple and a focus ring when the pressed list exists. updateColors runs
 * once in the constructor, so later colour changes on the field show only after another call.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.material.focus.FocusRingDrawable;

public final class TintedArrayAdapter extends ArrayAdapter {
    public ColorStateList selectedColors;
    public ColorStateList pressedColors;

    public final AutoCompleteField field;

    public TintedArrayAdapter(AutoCompleteField autoCompleteField, Context context, int i, String[] strArr) {
        super(context, i, strArr);
        this.field = autoCompleteField;
        updateColors();
    }

    /**
     * Both lists are rebuilt from the field on each call, and either one is null when the field
     * colours it needs are missing.
     */
    public final void updateColors() {
        ColorStateList colorStateList;
        AutoCompleteField autoCompleteField = this.field;
        ColorStateList colorStateList2 = autoCompleteField.textColors;
        if (colorStateList2 != null) {
            int[] iArr = {android.R.attr.state_pressed};
            // The pressed list uses the text colour for the pressed state and transparent (0) for
            // every other state; with no text colours there is no pressed list.
            int[] iArr2 = {colorStateList2.getColorForState(iArr, 0), 0};
            colorStateList = new ColorStateList(new int[][]{iArr, new int[0]}, iArr2);
        } else {
            colorStateList = null;
        }
        this.pressedColors = colorStateList;
        ColorStateList colorStateList3 = null;
        // A zero tintColor or missing text colours leave selectedColors null.
        if (autoCompleteField.tintColor != 0 && autoCompleteField.textColors != null) {
            // A negated attribute means "not pressed", so these entries match selected or hovered
            // rows only while they are not being pressed.
            int[] iArr3 = {android.R.attr.state_selected, -android.R.attr.state_pressed};
            int[] iArr4 = {android.R.attr.state_hovered, -android.R.attr.state_pressed};
            int colorForState = autoCompleteField.textColors.getColorForState(iArr3, 0);
            int colorForState2 = autoCompleteField.textColors.getColorForState(iArr4, 0);
            // The selected and hovered entries combine each state's text colour with the tint
            // through ColorMath.composite; the empty state set is the fallback and uses the plain
            // tint.
            colorStateList3 = new ColorStateList(new int[][]{iArr3, iArr4, new int[0]}, new int[]{ColorMath.composite(colorForState, autoCompleteField.tintColor), ColorMath.composite(colorForState2, autoCompleteField.tintColor), autoCompleteField.tintColor});
        }
        this.selectedColors = colorStateList3;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // The base adapter builds or reuses the row view; rows that are not TextViews are returned
        // unchanged.
        View view2 = super.getView(i, view, viewGroup);
        if (view2 instanceof TextView) {
            TextView textView = (TextView) view2;
            AutoCompleteField autoCompleteField = this.field;
            Drawable drawable = null;
            // Highlight the row that matches the current text
            if (autoCompleteField.getText().toString().contentEquals(textView.getText()) && autoCompleteField.tintColor != 0) {
                // Without a pressed list, the matching row gets a plain background in the tint
                // colour.
                ColorDrawable colorDrawable = new ColorDrawable(autoCompleteField.tintColor);
                drawable = colorDrawable;
                if (this.pressedColors != null) {
                    // The selected list recolours the tint drawable according to the row's state.
                    colorDrawable.setTintList(this.selectedColors);
                    RippleDrawable rippleDrawable = new RippleDrawable(this.pressedColors, colorDrawable, null);
                    FocusRingDrawable focusRingDrawableF = FocusRingDrawable.f(getContext(), rippleDrawable, null);
                    // When FocusRingDrawable.f returns a drawable, its focus-ring states are taken
                    // from the field.
                    if (focusRingDrawableF != null) {
                        focusRingDrawableF.C.x = autoCompleteField.focusRingStates;
                    }
                    drawable = rippleDrawable;
                }
            }
            // Every non-matching row gets a null background, which clears any highlight left on a
            // reused view.
            textView.setBackground(drawable);
        }
        return view2;
    }
}
