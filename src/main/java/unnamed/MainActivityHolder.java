/*
 * Builds the icon choices from the home activity's theme resources and theme package. The
 * appfilter XML is parsed for distinct drawable names, and each name gets a ChangeAppIcon whose
 * position matches its row in the dialog. The tapped index goes to ChangeIconTask through
 * ExecutorFactory. An empty result shows a toast instead of a dialog.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import androidx.appcompat.app.AlertDialog;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.ChangeAppIcon;

import org.xmlpull.v1.XmlPullParser;

import desktop.Entity.ViewItem;

import java.util.ArrayList;

/**
 * The change-icon request of one desktop item: the activity, the item, and the icons of the
 * current icon theme offered for it (ChangeAppIcon); ChangeIconTask applies the one picked and
 * TaggedRunnable 7 refreshes the screen.
 */
public final class MainActivityHolder {
    /**
     * The fields are typed Object; showIconPicker casts activity back to MainActivity.
     */
    public final Object activity;
    public final Object viewItem;
    /**
     * The list is rebuilt on every showIconPicker call; entry i matches row i of the dialog, and
     * that index is the which handed to ChangeIconTask.
     */
    public final ArrayList icons = new ArrayList();

    public MainActivityHolder(MainActivity activity, ViewItem viewItem) {
        this.activity = activity;
        this.viewItem = viewItem;
    }

    /**
     * Offers the drawables named by the current icon theme's appfilter; the one picked is applied
     * to the item in the background (ChangeIconTask).
     */
    public void showIconPicker() {
        MainActivity mainActivity = (MainActivity) activity;
        Resources res = mainActivity.themeResources;
        String pkg = mainActivity.themePackage;
        icons.clear();
        ArrayList<String> names = new ArrayList<>();
        if (res != null && pkg != null) {
            try {
                // getIdentifier returns 0 when the theme has no appfilter XML; getXml then throws,
                // the catch logs it, and the list stays empty.
                XmlResourceParser xml = res.getXml(res.getIdentifier("appfilter", "xml", pkg));
                while (xml.next() != XmlPullParser.END_DOCUMENT) {
                    // Only item start tags count. A missing or repeated drawable is skipped, so
                    // two items naming "clock" give one entry.
                    if (xml.getEventType() == XmlPullParser.START_TAG && "item".equals(xml.getName())) {
                        String drawable = xml.getAttributeValue(null, "drawable");
                        if (drawable != null && !names.contains(drawable)) {
                            ChangeAppIcon icon = new ChangeAppIcon();
                            icon.themResIdName = drawable;
                            icons.add(icon);
                            names.add(drawable);
                        }
                    }
                }
            } catch (Exception e) {
                // A parse error stops reading, but the icons found before it are kept and offered.
                Logger2.logException("ChangeAppIconDialog", e);
            }
        }
        // No theme, no appfilter, or no drawable names all end here with a toast.
        if (names.isEmpty()) {
            android.widget.Toast.makeText(mainActivity, com.roshan.apps.neon.R.string.something_went_wrong, android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(mainActivity)
                .setItems(names.toArray(new String[0]), (dialog, which) -> ExecutorFactory.execute(new ChangeIconTask(this, which, false)))
                .show();
    }
}
