/*
 * Gives bounds checks that throw IndexOutOfBoundsException naming the offending values, plus a
 * bounded character search. It also holds the pair that turns a WatchFace into a uri string and
 * back. toUrl writes only what fromUrl cannot restore as a default, so the two must change
 * together.
 */
package unnamed;

/**
 * Index helpers for strings and list views.
 */
public final class StringUtils {
    /** Index of c in s from start up to (not including) end, or -1 when it is not there. */
    public static int indexOf(String s, char c, int start, int end) {
        // A start below 0 is raised to 0, and end is capped at the string length, so out-of-range
        // bounds shrink the search instead of throwing. Example: indexOf("a,b", ',', 0, 10)
        // returns 1.
        for (int i = Math.max(0, start); i < end && i < s.length(); i++) {
            if (s.charAt(i) == c) {
                return i;
            }
        }
        return -1;
    }

    /** Throws unless 0 <= index < size. */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
    }

    /** Throws unless 0 <= start <= end <= size. */
    public static void checkPositionIndexes(int start, int end, int size) {
        // start equal to end and end equal to size both pass, so an empty range at the tail is
        // allowed.
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("start " + start + ", end " + end + ", size " + size);
        }
    }

    /**
     * The watch face a home item keeps in ViewItem.url, as a uri whose query holds design, layout,
     * theme, idle (seconds) and state (a FaceState name). Null when there is no url or no design.
     */
    public static WatchFace fromUrl(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        android.net.Uri uri = android.net.Uri.parse(url);
        String design = uri.getQueryParameter("design");
        if (design == null) {
            return null;
        }
        // A missing or non-numeric idle leaves 0 instead of failing the whole parse.
        int idle = 0;
        try {
            String idleText = uri.getQueryParameter("idle");
            if (idleText != null) {
                idle = Integer.parseInt(idleText);
            }
        } catch (NumberFormatException e) {
        }
        // An unknown state name keeps SHOW. valueOf is case-sensitive, so a name must match the
        // constant exactly.
        FaceState state = FaceState.SHOW;
        String stateName = uri.getQueryParameter("state");
        if (stateName != null) {
            try {
                state = FaceState.valueOf(stateName);
            } catch (IllegalArgumentException e) {
            }
        }
        // layout and theme stay null when their parameters are absent.
        return new WatchFace(design, uri.getQueryParameter("layout"), uri.getQueryParameter("theme"), idle, state);
    }

    /** The url a home item keeps for the face (fromUrl's form); idle and state only when set. */
    public static String toUrl(WatchFace face) {
        android.net.Uri.Builder uri = new android.net.Uri.Builder().scheme("face").authority("watch")
                .appendQueryParameter("design", face.designId);
        if (face.layoutId != null) uri.appendQueryParameter("layout", face.layoutId);
        if (face.themeId != null) uri.appendQueryParameter("theme", face.themeId);
        // 0 and SHOW are left out because fromUrl restores them as defaults. A null state also
        // comes back as SHOW.
        if (face.idleSeconds != 0) uri.appendQueryParameter("idle", String.valueOf(face.idleSeconds));
        if (face.state != null && face.state != FaceState.SHOW) uri.appendQueryParameter("state", face.state.name());
        return uri.build().toString();
    }
}
