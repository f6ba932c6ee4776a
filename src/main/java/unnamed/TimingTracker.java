/*
 * Collects named timing events and string parameters for a report, with one lock guarding both.
 * Events are stamped with elapsed realtime and point to a parent event, usually one made by
 * startEvent. buildTimings drains the event list into a text of gaps from each parent. When
 * tracking is enabled, it also builds wall-clock groups of names per parent. Parameters are merged
 * per key through the registry's ValueMerger.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public final class TimingTracker {

    public final LinkedList<TimingEvent> events = new LinkedList<>();
    public final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    public final Object lock = new Object();

    /**
     * Root event with no name and no parent, stamped now; later events measure their gap from it.
     */
    public static final TimingEvent startEvent() {
        return new TimingEvent(SystemClock.elapsedRealtime(), null, null);
    }

    /**
     * Only name[0] is stored, so at least one name must be passed or the array access throws.
     */
    public final void addEvent(TimingEvent parent, long ts, String... name) {
        synchronized (lock) {
            events.add(new TimingEvent(ts, name[0], parent));
        }
    }

    /**
     * Every tracker starts with action "make_wv" and the given ad format as its first parameters.
     */
    public TimingTracker(String adFormat) {
        params.put("action", "make_wv");
        params.put("ad_format", adFormat);
    }

    public final void putParam(String key, String value) {
        // Null or empty values are ignored, as are all values when no flag registry is current.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        FlagRegistry registry = Globals.shared.flagRegistry.current();
        if (registry == null) {
            return;
        }
        synchronized (lock) {
            // A key with no registered merger uses ValueMerger.DEFAULT, which combines the stored
            // value, null on first use, with the new one.
            ValueMerger merger = (ValueMerger) ((HashMap) registry.flags).get(key);
            if (merger == null) {
                merger = ValueMerger.DEFAULT;
            }
            String old = params.get(key);
            params.put(key, merger.merge(old, value));
        }
    }

    public final TimingResult buildTimings() {
        ConfigKey flagKey = AdConfigKeys.trackingEnabled;
        boolean enabled = (boolean) RemoteConfigHolder.instance.flags.get(flagKey);
        StringBuilder timingBuf = new StringBuilder();
        StringBuilder groupBuf = new StringBuilder();
        HashMap groupMap = new HashMap<Long, StringBuilder>();
        synchronized (lock) {
            LinkedList<TimingEvent> queue = events;
            for (TimingEvent event : queue) {
                long ts = event.timestamp;
                String name = event.name;
                TimingEvent parent = event.parent;
                // Events with no parent or a non-positive timestamp are left out. For example, a
                // parent at 1000 and an event "load" at 1250 append "load.250,".
                if (parent != null && ts > 0L) {
                    long gap = ts - parent.timestamp;
                    timingBuf.append(name).append('.').append(gap).append(',');
                    if (enabled) {
                        long parentKey = parent.timestamp;
                        StringBuilder existing = (StringBuilder) groupMap.get(parentKey);
                        if (existing == null) {
                            // Names that share a parent timestamp are joined with '+', such as
                            // "a+b" for two children of one parent.
                            groupMap.put(parentKey, new StringBuilder(name));
                        } else {
                            existing.append('+').append(name);
                        }
                    }
                }
            }
            // The list is cleared, so each event is reported by one build only.
            queue.clear();
            String params = null;
            if (!TextUtils.isEmpty(params)) {
                timingBuf.append(params);
            } else if (timingBuf.length() > 0) {
                // Removes the trailing comma left by the last entry.
                timingBuf.setLength(timingBuf.length() - 1);
            }
            if (enabled) {
                Set<Map.Entry<Long, StringBuilder>> entries = groupMap.entrySet();
                for (Map.Entry<Long, StringBuilder> entry : entries) {
                    long startedAt = entry.getKey();
                    long currentTimeMillis = System.currentTimeMillis();
                    // Group keys are elapsed-realtime stamps; they are reported as wall-clock time.
                    groupBuf.append((CharSequence) entry.getValue()).append('.').append(startedAt - SystemClock.elapsedRealtime() + currentTimeMillis).append(',');
                }
                if (groupBuf.length() > 0) {
                    groupBuf.setLength(groupBuf.length() - 1);
                }
                params = groupBuf.toString();
            }
            String groupText = params;
            String timingText = timingBuf.toString();
            // When tracking is disabled, the group text is null and only the timing text is
            // filled.
            return new TimingResult(timingText, groupText, (byte) 1);
        }
    }
}
