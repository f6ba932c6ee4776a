/*
 * Bundles everything one watch face frame needs into fixed fields and, on construction, sets the
 * given calendar to the frame's time.
 */
package unnamed;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * What one frame of a watch face is drawn with: the time, the device data, the chosen theme and
 * its palette, the locale and 24-hour setting, and the fade (1 fully shown).
 */
public final class RenderContext {
    /**
     * Milliseconds since the epoch, the unit Calendar.setTimeInMillis takes.
     */
    public final long time;
    public final TimeZone zone;
    public final int steps;
    public final int heartRate;
    /**
     * themePosition and is24Hour are boxed and may be null, so readers must check them before
     * unboxing.
     */
    public final Integer themePosition;
    public final String themeId;
    public final Boolean is24Hour;
    public final Locale locale;
    public final ComplicationData data;
    public final List palette;
    public final Calendar calendar;
    public final float fade;

    public RenderContext(long time, TimeZone zone, int steps, int heartRate, Integer themePosition, String themeId,
                         Boolean is24Hour, Locale locale, ComplicationData data, List palette, Calendar calendar, float fade) {
        this.time = time;
        this.zone = zone;
        this.steps = steps;
        this.heartRate = heartRate;
        this.themePosition = themePosition;
        this.themeId = themeId;
        this.is24Hour = is24Hour;
        this.locale = locale;
        this.data = data;
        this.palette = palette;
        this.calendar = calendar;
        this.fade = fade;
        // The passed Calendar is changed in place, so any other holder of that Calendar sees the
        // new time; zone is not applied to it here.
        calendar.setTimeInMillis(time);
    }
}
