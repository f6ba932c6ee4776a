/*
 * Holds the calendar and locale that dates are formatted with, and makes calendars for other
 * instants in the same time zone.
 */
package unnamed;

import java.util.Calendar;
import java.util.Locale;

/** The time and locale a watch-face expression (TaggedHolder) formats dates with. */
public final class DateContext {
    public final Calendar calendar;
    public final Locale locale;

    public DateContext(Calendar calendar, Locale locale) {
        this.calendar = calendar;
        this.locale = locale;
    }

    /** A calendar in this context's time zone and locale, set to the given time. */
    public Calendar calendarAt(long millis) {
        // A new Calendar each call, so setting the time never changes the stored calendar.
        Calendar at = Calendar.getInstance(this.calendar.getTimeZone(), this.locale);
        at.setTimeInMillis(millis);
        return at;
    }
}
