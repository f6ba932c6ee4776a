package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for the mobile ads SDK's offline ping helper (no ads SDK in this build): markSent
 * counts the buffered pings whose event state is 1 as sent and removes them.
 */
public final class PingUtils {

    public static void markSent(SQLiteDatabase database, PingDao dao) {
        dao.sentCount += database.delete("offline_buffered_pings", "event_state = ?", new String[]{"1"});
    }
}
