/*
 * A Callable, so an executor can run it and hand its JSONObject back through a Future; whoever
 * reads that result must handle null.
 */
package unnamed;

import org.json.JSONObject;

import java.util.concurrent.Callable;

/**
 * Asks the settings service for the crash reporter settings. There is no settings server here:
 * the answer is null, and the cached settings stay.
 */
public final class SettingsFetchCall implements Callable {
    public final SlotHolder owner;
    public final byte kind;

    public SettingsFetchCall(SlotHolder owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public JSONObject call() {
        return null;
    }
}
