/*
 * Relays index and count changes to the wrapped TextViewBase through its static notify methods,
 * registering with MultiTypeHolder under type code 3.
 */
package unnamed;

public class ForwardingCallback extends MultiTypeHolder {

    public final TextViewBase callback;

    public ForwardingCallback(TextViewBase callback) {
        super(callback, (byte) 3);

        this.callback = callback;
    }

    @Override
    public final void onIndexChanged(int index) {
        TextViewBase.notifyIndexChanged(this.callback, index);
    }

    @Override
    public final void onCountChanged(int count) {
        TextViewBase.notifyCountChanged(this.callback, count);
    }
}
