/*
 * Stores the PixelCopy result code in slot 0 of the shared array, then releases one latch count.
 */
package unnamed;

import android.view.PixelCopy;

import java.util.concurrent.CountDownLatch;

public final class PixelCopyCallback2 implements PixelCopy.OnPixelCopyFinishedListener {

    public final int[] result;
    public final CountDownLatch latch;


    public PixelCopyCallback2(int[] result, CountDownLatch latch) {
        this.result = result;
        this.latch = latch;
    }
    @Override
    public final void onPixelCopyFinished(int copyResult) {
        // Written before countDown so a thread returning from await reads this code.
        result[0] = copyResult;
        latch.countDown();
    }
}
