/*
 * Pairs a profile's serial number with its UserHandle, so the same component in two profiles
 * yields two distinct keys.
 */
package unnamed;

import android.os.Process;
import android.os.UserHandle;

/**
 * A user profile (the owner or a work profile) whose apps the launcher lists, with the serial
 * number that tells the profiles apart in stored keys.
 */
public class ShortcutIconSource {
    public final long serialNumber;
    public final UserHandle userHandle;

    public ShortcutIconSource(long serialNumber, UserHandle userHandle) {
        this.serialNumber = serialNumber;
        this.userHandle = userHandle;
    }

    public UserHandle getUserHandle() {
        return userHandle;
    }

    public boolean isCurrentUser() {
        // True only when this profile's handle equals the handle of the running process.
        return Process.myUserHandle().equals(userHandle);
    }

    // The key of an app in this profile: its component uri with the profile's serial number.
    public String buildUserId(String componentUri) {
        // Example: with serial 10, "pkg/.Main" becomes "pkg/.Main#user=10".
        return componentUri + "#user=" + serialNumber;
    }
}
