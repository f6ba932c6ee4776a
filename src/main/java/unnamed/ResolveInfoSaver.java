/*
 * Holds one app entry until it is written. The constructor captures the context, resolved
 * activity, flag, label and timestamp. writeAppEntry boxes the flag, wraps the timestamp in a
 * TimeValue and passes everything to the shared AppEntries writer. It then closes the session it
 * receives and returns the VoidResult singleton.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ResolveInfo;

public final class ResolveInfoSaver implements Computation {
    public final Context context;
    public final ResolveInfo resolveInfo;
    public final String label;
    public final boolean flag;
    public final long timestamp;

    public ResolveInfoSaver(Context context, ResolveInfo resolveInfo, boolean z, String str, long j) {
        this.context = context;
        this.resolveInfo = resolveInfo;
        this.flag = z;
        this.label = str;
        this.timestamp = j;
    }

    @Override
    public final Object writeAppEntry(Object obj) {
        ClosableSession session = (ClosableSession) obj;
        AppEntryWriter writer = AppEntries.writer;
        Context context = this.context;
        ResolveInfo resolveInfo = this.resolveInfo;
        Boolean valueOf = Boolean.valueOf(this.flag);
        String str = this.label;
        long j = this.timestamp;
        writer.writeEntry(context, resolveInfo, valueOf, str, new TimeValue(j));
        session.close();
        return VoidResult.INSTANCE;
    }
}
