/*
 * Holds one forecast day as an immutable value: its start time, low and high temperatures, and the
 * name of the icon to show for it.
 */
package unnamed;

/** One day of the forecast: its start (milliseconds), low and high temperature (°C) and icon name. */
public final class DailyForecast {
    public final long time;
    public final float lowTemperature;
    public final float highTemperature;
    public final String iconName;

    public DailyForecast(long time, float lowTemperature, float highTemperature, String iconName) {
        this.time = time;
        this.lowTemperature = lowTemperature;
        this.highTemperature = highTemperature;
        this.iconName = iconName;
    }
}
