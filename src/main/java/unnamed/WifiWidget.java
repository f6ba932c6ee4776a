/*
 * A kit widget type that draws a status tile showing Wi-Fi as On or Off, redrawn every minute.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;

/** Type "wifi": whether Wi-Fi is on. */
public final class WifiWidget implements Widget {
    @Override
    public String getType() {
        return "wifi";
    }

    @Override
    public long getUpdateInterval() {
        return 60_000L;
    }

    @Override
    public void draw(DrawContext ctx) {
        WifiManager wifi = (WifiManager) ctx.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Shows Off both when Wi-Fi is disabled and when no WifiManager is available.
        WidgetCanvas.drawStatus(ctx, ShortcutIcon.WIFI, wifi != null && wifi.isWifiEnabled() ? "On" : "Off", "Wi-Fi", -1.0F);
    }
}
