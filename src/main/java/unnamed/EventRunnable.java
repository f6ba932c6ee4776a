/*
 * Posts one telemetry event, chosen by a type code, when run. Each branch reaches the dispatcher
 * through the DAO's callbacks, cast to SurfaceCallbacks, and then its host, and posts an event
 * code together with an event object. The target is the dispatcher's current target, except for
 * type 1, which targets the session for the dispatcher's own session key.
 */
package unnamed;

public final class EventRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 to 3 pick their own events, and any other value falls to the
     * default reset event with code 1015.
     */
    public final byte type;
    public final HiddenAppDao dao;

    /**
     * This is the only constructor that takes the type, so it is the only way to reach types 2, 3
     * or the default branch.
     */
    public EventRunnable(HiddenAppDao dao, Object obj, byte type) {
        this.type = type;
        this.dao = dao;
    }

    /**
     * Fixed to type 0, the mute event posted with code 1016.
     */
    public EventRunnable(HiddenAppDao dao, String str, long j, long j2) {
        this.type = (byte) 0;
        this.dao = dao;
    }

    /**
     * Fixed to type 1, the claim event with code 1021 sent to the session target.
     */
    public EventRunnable(HiddenAppDao dao, long j, int i) {
        this.type = (byte) 1;
        this.dao = dao;
    }

    /**
     * Throws ClassCastException if the DAO's callbacks are not SurfaceCallbacks, since every
     * branch casts before posting.
     */
    @Override
    public final void run() {
        byte type = this.type;
        HiddenAppDao hiddenAppDao = this.dao;
        switch (type) {
            case 0: {
                String tag = Constants3.TAG;
                TelemetryDispatcher dispatcher = ((SurfaceCallbacks) hiddenAppDao.callbacks).host.dispatcher;
                dispatcher.post(dispatcher.currentTarget(), 1016, new MuteEvent((byte) 29));
                return;
            }
            case 1: {
                String tag = Constants3.TAG;
                TelemetryDispatcher dispatcher = ((SurfaceCallbacks) hiddenAppDao.callbacks).host.dispatcher;
                dispatcher.post(dispatcher.sessionFor((SessionKey) dispatcher.session.key), 1021, new ClaimEvent((byte) 1));
                return;
            }
            case 2: {
                String tag = Constants3.TAG;
                TelemetryDispatcher dispatcher = ((SurfaceCallbacks) hiddenAppDao.callbacks).host.dispatcher;
                dispatcher.post(dispatcher.currentTarget(), 1019, new ClaimEvent((byte) 0));
                return;
            }
            case 3: {
                String tag = Constants3.TAG;
                TelemetryDispatcher dispatcher = ((SurfaceCallbacks) hiddenAppDao.callbacks).host.dispatcher;
                dispatcher.post(dispatcher.currentTarget(), 1030, new CheckEvent((byte) 1));
                return;
            }
            default: {
                String tag = Constants3.TAG;
                TelemetryDispatcher dispatcher = ((SurfaceCallbacks) hiddenAppDao.callbacks).host.dispatcher;
                dispatcher.post(dispatcher.currentTarget(), 1015, new ResetEvent((byte) 29));
                return;
            }
        }
    }
}
