/*
 * Immutable value for one forecast hour; time is in seconds, so multiply it by 1000 for Java
 * millisecond APIs.
 */
package unnamed;

/** One hour of the forecast: temperature (°C), weather code, time (unix seconds) and icon name. */
public final class HourlyForecast {
    public final float temperature;
    public final int weatherCode;
    public final long time;
    public final String iconName;

    public HourlyForecast(float temperature, int weatherCode, long time, String iconName) {
        this.temperature = temperature;
        this.weatherCode = weatherCode;
        this.time = time;
        this.iconName = iconName;
    }
}
