package unnamed;

/**
 * Small posted steps: kind 11 redraws a ClockWidgetDrawable at the minute; kind 15 gives the
 * avatar of a notification that just arrived a short pop; kind 27 deletes the stored desktop rows
 * with the given ids (long[]).
 */
public final class DispatchRunnable6 implements Runnable {
    public final Object target;
    public final byte kind;

    public DispatchRunnable6(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 11:
                // draw schedules the next tick.
                ((ClockWidgetDrawable) target).invalidateSelf();
                break;
            case 15: {
                ItemViewHolder holder = (ItemViewHolder) target;
                holder.avatarView.setScaleX(0.6f);
                holder.avatarView.setScaleY(0.6f);
                holder.avatarView.animate().scaleX(1f).scaleY(1f).setDuration(300L)
                        .setInterpolator(Interpolators.POP).start();
                break;
            }
            case 27: {
                AppDao dao = com.mh.xiaomilauncher.FileExplorerApp.getDatabase().getAppDao();
                for (long id : (long[]) target) {
                    dao.deleteById(id);
                }
                break;
            }
        }
    }
}
