package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.SystemClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 11, weather widget: what the app reads from an Open-Meteo answer and what it does when the
 * answer or the location is missing. No network: the HTTP client answers from the test.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherRefreshTest {

    private final List<String> asked = new ArrayList<>();

    private SlotHolder client(int code, String body) {
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(chain -> {
            asked.add(chain.request().url().toString());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(code).message("x")
                    .body(ResponseBody.create(MediaType.get("application/json"), body)).build();
        }).build();
        return new SlotHolder(http);
    }

    @After
    public void clear() {
        WeatherRepository.error = null;
        WeatherRepository.lastFailureTime = 0L;
        WeatherRepository.refreshing.set(false);
    }

    @Test
    public void readsTheCurrentWeatherAndOneDayPerDailyTime() throws Exception {
        WeatherForecast forecast = client(200, "{\"current\":{\"temperature_2m\":21.5,\"apparent_temperature\":20,"
                + "\"relative_humidity_2m\":40,\"is_day\":0,\"weather_code\":63,\"wind_speed_10m\":3.2},"
                + "\"daily\":{\"time\":[1000,2000],\"weather_code\":[63,0],\"temperature_2m_max\":[25,26],"
                + "\"temperature_2m_min\":[15],\"sunrise\":[100,200],\"sunset\":[300,400]}}")
                .fetchWeatherForecast(12.5, -3.25);

        assertTrue(asked.get(0).startsWith("https://api.open-meteo.com/v1/forecast?latitude=12.5&longitude=-3.25"));
        assertEquals(21.5f, forecast.temperature, 0f);
        assertEquals(40, forecast.humidity);
        assertEquals("Rain", forecast.condition);
        assertEquals(WeatherCodes.iconFor(63, false), forecast.iconName);
        assertEquals(15f, forecast.lowTemperature, 0f);
        assertEquals(25f, forecast.highTemperature, 0f);
        assertEquals(100L, forecast.sunrise);
        assertEquals(2, forecast.daily.size());
        assertTrue(forecast.hourly.isEmpty());
    }

    @Test
    public void anAnswerWithoutCurrentIsClearDaytimeWithZeroes() throws Exception {
        WeatherForecast forecast = client(200, "{}").fetchWeatherForecast(0, 0);

        assertEquals("Clear", forecast.condition);
        assertEquals(WeatherCodes.iconFor(0, true), forecast.iconName);
        assertEquals(0f, forecast.temperature, 0f);
        assertTrue(forecast.daily.isEmpty());
    }

    @Test
    public void aServerErrorThrowsWithTheStatusAndTheStartOfTheBody() throws Exception {
        try {
            client(503, "busy").fetchWeatherForecast(1, 2);
            fail();
        } catch (IOException e) {
            assertEquals("Open-Meteo HTTP 503: busy", e.getMessage());
        }
    }

    @Test
    public void withoutLocationPermissionTheRefreshEndsWithNoFixAndKeepsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        boolean[] called = new boolean[1];
        WeatherRepository.refreshing.set(true);

        new DispatchTask(app, (Supplier2) () -> called[0] = true, (byte) 16).run();

        assertEquals(WeatherError.NO_LOCATION_FIX, WeatherRepository.error);
        assertFalse(WeatherRepository.refreshing.get());
        assertFalse(called[0]);
        assertNull(app.getSharedPreferences("launcher_widgets_weather", 0).getString("snapshot", null));
    }

    @Test
    public void aRefreshIsNotStartedSoonAfterAFailure() {
        WeatherRepository.lastFailureTime = SystemClock.elapsedRealtime();

        WeatherRepository.request(RuntimeEnvironment.getApplication(), null);

        assertFalse(WeatherRepository.refreshing.get());
    }
}
