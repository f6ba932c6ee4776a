/*
 * Mutable state of one drag: the app carried and whether the drag has finished.
 */
package unnamed;

import com.mh.xiaomilauncher.model.AppDetail;

/**
 * The drawer app being dragged to the home screen; its drawer cell stays hidden until the drag
 * is finished.
 */
public final class AppDragState {
    public AppDetail app;
    public boolean finished;
}
