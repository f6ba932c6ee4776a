/*
 * Runnable that, when run, stores a fixed long into the target item's itemId.
 */
package unnamed;

public final class LongAssigner implements Runnable {
	public final HomeItem mTarget;
	public final long mValue;

	public LongAssigner(HomeItem target, long value) {
		mTarget = target;
		mValue = value;
	}

	@Override
	public void run() {
		mTarget.itemId = mValue;
	}
}
