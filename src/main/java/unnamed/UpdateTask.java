/*
 * The kind picks one of three steps. Kind 0 clears the service's scheduled flag and submits an
 * update; kind 1 reads and counts the active notifications; kind 2 runs on BadgeStore.handler to
 * store the counts. Kind 1 builds a fresh kind 2 task and hands it its map and key set, so counts
 * and keys are set only on that instance.
 */
package unnamed;

import android.service.notification.StatusBarNotification;

import com.mh.xiaomilauncher.notifications.NotificationService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Badge update of the notification listener. Kind 0 is the delayed main-thread update that hands
 * the count to the executor, kind 1 counts the active notifications, kind 2 publishes the counts
 * on the main thread.
 */
public final class UpdateTask implements Runnable {
    public final NotificationService service;
    public final byte kind;
    public Map<String, Integer> counts;
    public HashSet<String> keys;

    public UpdateTask(NotificationService service, byte kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The flag is cleared before submitting, so a change that arrives meanwhile can
                // schedule another delayed update.
                service.updateScheduled = false;
                NotificationService.submitUpdate();
                return;
            case 1: {
                StatusBarNotification[] active;
                try {
                    active = service.getActiveNotifications();
                } catch (Exception e) {
                    // Not connected (yet): nothing to count.
                    Logger2.logException("NotificationService", e);
                    return;
                }
                // A null array counts as no notifications, and the copy is shared as
                // ListenerHolder2.notifications.
                List<StatusBarNotification> list = active == null ? Collections.emptyList() : new ArrayList<>(Arrays.asList(active));
                ListenerHolder2.notifications = list;
                HashMap<String, Integer> found = new HashMap<>();
                HashSet<String> foundKeys = new HashSet<>();
                for (StatusBarNotification sbn : list) {
                    // Null entries, and those BadgeStore.shouldBadge rejects, add neither a key
                    // nor a count.
                    if (sbn == null || !BadgeStore.shouldBadge(service, sbn)) {
                        continue;
                    }
                    foundKeys.add(sbn.getKey());
                    String key = BadgeStore.keyFor(sbn);
                    Integer count = found.get(key);
                    // Counts are grouped by BadgeStore.keyFor: three notifications, two of which
                    // share one key, give {that key: 2, other: 1}.
                    found.put(key, count == null ? 1 : count + 1);
                }
                UpdateTask publish = new UpdateTask(service, (byte) 2);
                publish.counts = found;
                publish.keys = foundKeys;
                BadgeStore.handler.post(publish);
                return;
            }
            default:
                // The keys are replaced on every run, even when the counts are unchanged.
                BadgeStore.activeKeys = keys;
                // Unchanged counts leave the badge views alone.
                if (!counts.equals(BadgeStore.counts)) {
                    // An empty result stores the shared empty map; otherwise a read-only view of
                    // the new map is stored.
                    BadgeStore.counts = counts.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(counts);
                    BadgeStore.refresh();
                }
                return;
        }
    }
}
