/*
 * Models a dock entry that is either a single item or a folder (kind 7) holding other entries.
 * fromJson and toJson convert to and from org.json objects, and they recurse for folder children.
 * Parsing flattens folders: it drops nested folders and kind-5 items, collapses a folder with one
 * child to that child, and discards an empty folder. isSameAs compares entries by rules that
 * depend on their kind.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** An entry in the dock; kind 7 is a folder holding other entries. */
public final class DockItem {

    public final int kind;
    public final String pkg;
    public final String info;
    public final String label;
    public final String userId;
    public final boolean isCurrentUser;
    /**
     * Unmodifiable copy of the children; it is empty for items built with the six-argument
     * constructor.
     */
    public final List items;
    // Dock icons go without a label unless one is asked for.
    public boolean showLabel;

    public DockItem(String pkg, String info, String label, String userId, boolean isCurrentUser, int kind) {
        this(kind, pkg, info, label, userId, isCurrentUser, Collections.EMPTY_LIST);
    }

    public DockItem(int kind, String pkg, String info, String label, String userId,
                    boolean isCurrentUser, List items) {
        this.kind = kind;
        this.pkg = pkg;
        this.info = info;
        this.label = label;
        // A null userId is stored as an empty string, so toJson and isSameAs see a string.
        this.userId = userId == null ? "" : userId;
        this.isCurrentUser = isCurrentUser;
        // The list is copied before it is wrapped, so later changes to the caller's list do not
        // reach this item.
        this.items = Collections.unmodifiableList(new ArrayList(items));
    }

    /**
     * A folder has no pkg or info, has an empty userId and counts as the current user.
     */
    public static DockItem createFolder(String label, ArrayList items) {
        return new DockItem(7, null, null, label, "", true, items);
    }

    /**
     * Returns null instead of throwing on any exception, for example a missing "kind" key, for
     * which getString throws.
     */
    public static DockItem fromJson(JSONObject obj) {
        try {
            int kind = ErrorLogger.parseKind(obj.getString("kind"));
            if (kind == 7) {
                ArrayList subitems = new ArrayList();
                JSONArray itemArray = obj.optJSONArray("items");
                // A missing items array gives no children, and array entries that are not objects
                // are skipped. Children that fail to parse or are not pinnable (folders, kind 5)
                // are also dropped. For example, items [app A, folder, app B] become a folder of A
                // and B, while [app A] returns A itself.
                for (int i = 0; itemArray != null && i < itemArray.length(); i++) {
                    DockItem sub = itemArray.optJSONObject(i) != null
                            ? fromJson(itemArray.getJSONObject(i)) : null;
                    if (sub != null && sub.isPinnable()) subitems.add(sub);
                }
                // A folder with a single valid entry collapses to that entry; an empty one is dropped.
                if (!subitems.isEmpty()) {
                    if (subitems.size() == 1) return (DockItem) subitems.get(0);
                    // The label defaults to "Folder" when the key is absent.
                    return createFolder(obj.optString("label", "Folder"), subitems);
                }
                return null;
            }
            // For kinds other than folders, an absent pkg, info or label becomes null, an absent
            // userId becomes an empty string, and isCurrentUser defaults to true.
            return new DockItem(
                    obj.optString("pkg", null),
                    obj.optString("info", null),
                    obj.optString("label", null),
                    obj.optString("userId", ""),
                    obj.optBoolean("isCurrentUser", true),
                    kind);
        } catch (Exception e) {
            return null;
        }
    }

    /** Creates an item of the given kind with no package, component or label. */
    public static DockItem createEmpty(int kind) {
        return new DockItem(null, null, null, "", true, kind);
    }

    /** True unless this item is a folder or of kind 5. */
    public final boolean isPinnable() {
        return kind != 7 && kind != 5;
    }

    /**
     * Folders match on label alone, and kind 6 matches on pkg, info, the current-user flag and
     * userId. Equal kinds of any other sort always match. other must not be null, because its kind
     * is read first.
     */
    public final boolean isSameAs(DockItem other) {
        if (kind != other.kind) return false;
        if (kind == 7) {
            return label == null ? other.label == null : label.equals(other.label);
        }
        if (kind == 6) {
            return (pkg == null ? other.pkg == null : pkg.equals(other.pkg))
                    && (info == null ? other.info == null : info.equals(other.info))
                    && isCurrentUser == other.isCurrentUser
                    && (userId == null ? other.userId == null : userId.equals(other.userId));
        }
        return true;
    }

    /**
     * In org.json, putting a null value removes the key, so a null pkg, info or label is left out.
     * Folder children are serialized recursively under "items".
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("kind", ErrorLogger.kindName(kind));
        obj.put("pkg", pkg);
        obj.put("info", info);
        obj.put("label", label);
        obj.put("userId", userId);
        obj.put("isCurrentUser", isCurrentUser);
        if (kind == 7) {
            JSONArray array = new JSONArray();
            for (Iterator it = items.iterator(); it.hasNext(); ) {
                array.put(((DockItem) it.next()).toJson());
            }
            obj.put("items", array);
        }
        return obj;
    }

    @Override
    public final String toString() {
        // Kind 6 prints as DockItem(pkg/info). Folders print their label and children, and other
        // kinds print a label from ErrorLogger.
        if (kind == 6) return StringUtil.appendAndBuild(new StringBuilder().append("DockItem(").append(pkg).append("/"), info, ")");
        if (kind == 7) return "DockItem(folder " + label + " " + items + ")";
        return "DockItem(" + ErrorLogger.kindLabel(kind) + ")";
    }
}
