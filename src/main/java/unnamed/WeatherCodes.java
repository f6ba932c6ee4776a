/*
 * Maps WMO weather codes to English text and to a drawable name. The two switches are pure and
 * independent, and neither keeps any state. Codes that are not listed fall back to "Unknown" and
 * to the mostly cloudy icon, so neither method ever returns null.
 */
package unnamed;

/** Text and icon of the WMO weather codes the forecast service reports. */
public final class WeatherCodes {

    /**
     * Only the listed codes have their own text. Any other int, including negatives and gaps such
     * as 4 or 50, gives "Unknown".
     */
    public static String describe(int code) {
        switch (code) {
            case 0: return "Clear sky";
            case 1: return "Mainly clear";
            case 2: return "Partly cloudy";
            case 3: return "Overcast";
            case 45: return "Fog";
            case 48: return "Depositing rime fog";
            case 51: return "Light drizzle";
            case 53: return "Moderate drizzle";
            case 55: return "Dense drizzle";
            case 56: return "Light freezing drizzle";
            case 57: return "Dense freezing drizzle";
            case 61: return "Slight rain";
            case 63: return "Moderate rain";
            case 65: return "Heavy rain";
            case 66: return "Light freezing rain";
            case 67: return "Heavy freezing rain";
            case 71: return "Slight snow fall";
            case 73: return "Moderate snow fall";
            case 75: return "Heavy snow fall";
            case 77: return "Snow grains";
            case 80: return "Slight rain showers";
            case 81: return "Moderate rain showers";
            case 82: return "Violent rain showers";
            case 85: return "Slight snow showers";
            case 86: return "Heavy snow showers";
            case 95: return "Thunderstorm";
            case 96: return "Thunderstorm with slight hail";
            case 99: return "Thunderstorm with heavy hail";
            default: return "Unknown";
        }
    }

    /** Name of the drawable for the code, by day or night. */
    public static String iconFor(int code, boolean isDay) {
        // Only clear sky, codes 1 and 2, the drizzle and light shower group, and the fallback
        // change with isDay. Overcast, fog, heavy rain, snow and storms use one icon whatever the
        // time of day.
        switch (code) {
            case 0:
                return isDay ? "sunny_light_color" : "clear_night_light_color";
            case 1:
            case 2:
                return isDay ? "partly_cloudy_light_color" : "partly_cloudy_night_light_color";
            case 3:
                return "cloudy_light_color";
            case 45:
            case 48:
                return "haze_fog_dust_smoke_light_color";
            // Drizzle, freezing drizzle, slight rain and slight or moderate showers all share the
            // scattered showers icon. For example, code 53 at night gives
            // scattered_showers_night_light_color.
            case 51:
            case 53:
            case 55:
            case 56:
            case 57:
            case 61:
            case 80:
            case 81:
                return isDay ? "scattered_showers_day_light_color" : "scattered_showers_night_light_color";
            // Moderate and heavy rain, freezing rain and violent showers share one icon with no
            // day or night form.
            case 63:
            case 65:
            case 66:
            case 67:
            case 82:
                return "heavy_rain_light_color";
            case 71:
            case 73:
            case 75:
            case 77:
            case 85:
            case 86:
                return "snow_showers_snow_light_color";
            case 95:
            case 96:
            case 99:
                return "strong_tstorms_light_color";
            // An unlisted code does not get an unknown icon; it gets mostly cloudy, still picked
            // by isDay. For example, code 4 by day gives mostly_cloudy_day_light_color.
            default:
                return isDay ? "mostly_cloudy_day_light_color" : "mostly_cloudy_night_light_color";
        }
    }
}
