/*
 * Tests DockItem's identity rule and its JSON round trip. isSameAs is checked across two apps, the
 * same app, empty slots of equal and different kinds, and an app against an empty slot. Items are
 * written with toJson and read back with fromJson, keeping their kind and identity; a folder keeps
 * its apps, and a folder holding a single app reads back as an app.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** Dock items: picked apps (kind 6) are told apart by app, default slots by kind; the stored form reads back the same. */
public class DockItemTest {

    private static DockItem app(String pkg) {
        // Builds an app item that uses pkg as both its package and its third argument, with pkg +
        // ".Main" as the activity, user "u0" and kind DOCK_APP.
        return new DockItem(pkg, pkg + ".Main", pkg, "u0", true, ErrorLogger.DOCK_APP);
    }

    @Test
    public void appsDifferByAppAndSlotsByKind() {
        assertFalse(app("com.example.mail").isSameAs(app("com.example.chat")));
        assertTrue(app("com.example.mail").isSameAs(app("com.example.mail")));
        assertTrue(DockItem.createEmpty(1).isSameAs(DockItem.createEmpty(1)));
        assertFalse(DockItem.createEmpty(1).isSameAs(DockItem.createEmpty(2)));
        assertFalse(app("com.example.mail").isSameAs(DockItem.createEmpty(1)));
    }

    @Test
    public void storedItemsReadBack() throws Exception {
        DockItem folder = DockItem.createFolder("Work", new ArrayList(Arrays.asList(app("a.mail"), app("b.chat"))));
        for (DockItem item : Arrays.asList(DockItem.createEmpty(3), app("com.example.mail"), folder)) {
            // For each of an empty slot, an app and a folder, the item read back must have the
            // same kind and count as the same item.
            DockItem read = DockItem.fromJson(item.toJson());
            assertEquals(item.kind, read.kind);
            assertTrue(item.isSameAs(read));
        }
        assertEquals(2, DockItem.fromJson(folder.toJson()).items.size());
        // A folder of one reads back as that app.
        DockItem single = DockItem.createFolder("One", new ArrayList(Arrays.asList(app("a.mail"))));
        assertEquals(ErrorLogger.DOCK_APP, DockItem.fromJson(single.toJson()).kind);
    }
}
