/*
 * An immutable record of one fetched forecast. Its constructor fills it once, and it is read
 * through public final fields. The daily and hourly lists are stored exactly as passed and are not
 * copied, so a caller that keeps and changes them changes this forecast too.
 */
package unnamed;

import java.util.List;

/**
 * One weather reading with its forecast: current temperature, feel, today's low and high (°C),
 * humidity (%), wind (m/s) and the direction it blows from (degrees from north), the condition word, its description and icon name, sunrise and sunset
 * (unix seconds), and the daily and hourly lists.
 */
public final class WeatherForecast {
    public final float temperature;
    public final float feelsLike;
    public final float lowTemperature;
    public final float highTemperature;
    public final int humidity;
    public final float windSpeed;
    public final float windDirection;
    public final String condition;
    public final String description;
    public final String iconName;
    public final long sunrise;
    public final long sunset;
    public final List<DailyForecast> daily;
    public final List<HourlyForecast> hourly;

    /**
     * The argument order differs from WeatherSnapshot's constructor: description comes before
     * iconName here, and daily comes before hourly. description and iconName are both Strings, so
     * the compiler cannot catch a swap when one type is built from the other; match the arguments
     * by name.
     */
    public WeatherForecast(float temperature, float feelsLike, float lowTemperature, float highTemperature, int humidity,
                           float windSpeed, float windDirection, String condition, String description, String iconName, long sunrise, long sunset,
                           List<DailyForecast> daily, List<HourlyForecast> hourly) {
        this.temperature = temperature;
        this.feelsLike = feelsLike;
        this.lowTemperature = lowTemperature;
        this.highTemperature = highTemperature;
        this.humidity = humidity;
        this.windSpeed = windSpeed;
        this.windDirection = windDirection;
        this.condition = condition;
        this.description = description;
        this.iconName = iconName;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.daily = daily;
        this.hourly = hourly;
    }
}
