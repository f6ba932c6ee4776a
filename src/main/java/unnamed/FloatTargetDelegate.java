/*
 * Routes setFloat calls, with their index, to TextViewBase.applyFloat on the text view it was
 * built with.
 */
package unnamed;

public final class FloatTargetDelegate extends TargetDelegateBase {
    public final TextViewBase target;

    public FloatTargetDelegate(TextViewBase tv) {
        super(tv);
        this.target = tv;
    }

    @Override
    public final void setFloat(int index, float value) {
        TextViewBase.applyFloat(this.target, index, value);
    }
}
