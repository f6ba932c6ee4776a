/*
 * Finds a pair of hex addresses in the text of an entry chain and records them. Comment entries
 * are scanned first, and internal entries only when no comment line matched. Each line goes
 * through parseRangeLine, which stores start and end and stops the search at the first line whose
 * values are not both zero. When nothing matches, both fields keep their initial -1.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MemoryMapParser {
    /**
     * The line must begin with a space and three 8-digit hex groups, and only the second and third
     * are captured. For example, " 00000000 00000400 00000800" gives start 1024 and end 2048.
     */
    public static final Pattern addressRangePattern = Pattern.compile("^ [0-9a-fA-F]{8} ([0-9a-fA-F]{8}) ([0-9a-fA-F]{8})");
    /**
     * -1 means no range was found. A successful match always stores a non-negative value.
     */
    public int startAddress = -1;
    public int endAddress = -1;

    public final void parseRanges(EntryChain entries) {
        TrackSelectionArray comments = entries.filter(CommentEntry.class, EntryFilters.COMMENT);
        int i = 0;
        boolean z = false;
        while (true) {
            int length = comments.size;
            if (i >= length) {
                break;
            }
            if (parseRangeLine(((CommentEntry) comments.get(i)).text)) {
                z = true;
                break;
            }
            i++;
        }
        if (!z) {
            TrackSelectionArray internals = entries.filter(InternalEntry.class, EntryFilters.INTERNAL);
            int i2 = 0;
            while (true) {
                int length2 = internals.size;
                if (i2 < length2) {
                    if (parseRangeLine(((InternalEntry) internals.get(i2)).text)) {
                        z = true;
                        break;
                    }
                    i2++;
                } else {
                    break;
                }
            }
        }
    }

    public final boolean parseRangeLine(String str) {
        Matcher matcher = addressRangePattern.matcher(str);
        if (matcher.find()) {
            try {
                String group = matcher.group(1);
                String deviceInfo = PlatformUtil.deviceInfo;
                // Eight hex digits can exceed Integer.MAX_VALUE, as with 80000000. parseInt then
                // throws, and the catch makes the line count as unmatched.
                int parseInt = Integer.parseInt(group, 16);
                int parseInt2 = Integer.parseInt(matcher.group(2), 16);
                // The line is rejected only when both values are zero. One non-zero value is
                // enough to store the pair.
                if (parseInt > 0 || parseInt2 > 0) {
                    this.startAddress = parseInt;
                    this.endAddress = parseInt2;
                    return true;
                }
            } catch (NumberFormatException unused) {
            }
        }
        return false;
    }
}
