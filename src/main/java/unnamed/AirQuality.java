/*
 * Either reading may be missing on its own.
 */
package unnamed;

/** Current air quality: the US AQI and PM2.5 (µg/m³), each null when not reported. */
public final class AirQuality {
    public final Integer aqi;
    public final Float pm25;

    public AirQuality(Integer aqi, Float pm25) {
        this.aqi = aqi;
        this.pm25 = pm25;
    }
}
