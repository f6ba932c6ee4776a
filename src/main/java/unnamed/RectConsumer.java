/*
 * Callback interface that receives a RectF.
 */
package unnamed;

import android.graphics.RectF;

public interface RectConsumer {
    void accept(RectF rect);
}
