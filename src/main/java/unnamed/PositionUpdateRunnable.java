/*
 * When run, reads the host's activity and the target tile's type and variant at that moment and
 * passes them, with the x and y offsets captured at construction, to MetadataParser.applyOffset.
 */
package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

public final class PositionUpdateRunnable implements Runnable {
    public final LookPicker host;
    public final TileShape target;
    public final float offsetX;
    public final float offsetY;

    public PositionUpdateRunnable(LookPicker host, TileShape target, float offsetX,
                                  float offsetY) {
        this.host = host;
        this.target = target;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public void run() {
        MainActivity activity = this.host.activity;
        TileShape t = this.target;
        MetadataParser.applyOffset(activity, t.type, t.variant,
                this.offsetX, this.offsetY);
    }
}
