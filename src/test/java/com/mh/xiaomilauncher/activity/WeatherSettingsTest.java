/*
 * Drives the weather screen under Robolectric along three paths: opening it from the home screen's
 * calendar widget with a cached snapshot, building the forecast request through SlotHolder with a
 * key passed in the intent, and a refresh that gets no location fix. The tests share
 * WeatherRepository's static fields, so a snapshot, error, failure time or key left by one test
 * would be read by the next. The last test treats an empty task finishing on
 * WeatherRepository.executor as the sign that the work queued before it has ended.
 */
package com.mh.xiaomilauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import com.roshan.apps.neon.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Future;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.CalendarSmallWidget;
import unnamed.CompassView;
import unnamed.DailyForecast;
import unnamed.SlotHolder;
import unnamed.WeatherForecast;
import unnamed.WeatherRepository;
import unnamed.WeatherSnapshot;

/** The weather screen, opened by a tap on the small weather widget of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class WeatherSettingsTest {

    /**
     * Static fields survive between test methods, so all four repository fields are cleared after
     * each test, whether it passed or failed.
     */
    @After
    public void forget() {
        WeatherRepository.cached = null;
        WeatherRepository.error = null;
        WeatherRepository.lastFailureTime = 0L;
        WeatherRepository.apiKey = null;
    }

    @Test
    public void widgetTapOpensTheWeatherWithItsForecast() {
        // The current time goes into the snapshot's timestamp position, and its two DailyForecast
        // entries, 86,400,000 ms (one day) apart, are what dailyList is expected to show as two
        // rows.
        WeatherRepository.cached = new WeatherSnapshot("Springfield", 21.4f, 20f, 12f, 24f, 55, 3.5f, 270f, "clear", "sun",
                "Clear sky", 0L, 0L, new ArrayList<>(), System.currentTimeMillis(), 1.0, 2.0,
                Arrays.asList(new DailyForecast(0L, 12f, 24f, "sun"), new DailyForecast(86_400_000L, 10f, 18f, "rain")),
                null, null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what the home posted during setup before the widget is built against it.
        shadowOf(Looper.getMainLooper()).idle();
        CalendarSmallWidget widget = new CalendarSmallWidget(home);
        assertEquals("Springfield", widget.cityText.getText().toString());
        widget.rootView.performClick();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        // The widget starts the screen for a result with request code 53 and asks for an immediate
        // refresh through fetch_now.
        assertEquals(53, request.requestCode);
        assertEquals(WeatherSettings.class.getName(), request.intent.getComponent().getClassName());
        assertTrue(request.intent.getBooleanExtra("fetch_now", false));

        // The copy drops fetch_now so the opened screen shows only the cached snapshot instead of
        // starting a refresh like the one in the last test.
        Intent opened = new Intent(request.intent);
        opened.removeExtra("fetch_now");
        WeatherSettings weather = Robolectric.buildActivity(WeatherSettings.class, opened).setup().get();
        assertEquals("Springfield", weather.cityText.getText().toString());
        // 21.4 is shown as 21, so the temperature is cut to whole degrees before the description.
        assertEquals("21° Clear sky", weather.temperatureText.getText().toString());
        assertEquals(2, weather.dailyList.getChildCount());
        // 3.5 m/s from the west.
        assertTrue(weather.detailsText.getText().toString().endsWith("wind 13 km/h"));
        // 3.5 m/s × 3.6 = 12.6 km/h, shown as 13, so the speed is rounded; the compass gets the
        // same 13 and the 270° direction as its heading.
        CompassView compass = (CompassView) weather.compassFrame.getChildAt(0);
        assertEquals(13, compass.speed);
        assertEquals(270, compass.heading);
    }

    @Test
    public void theGivenWeatherKeyAndTheWindDirectionGoThroughTheForecastRequest() throws Exception {
        // The screen is only built here; what it does with the two keys must outlive it for
        // SlotHolder to send k1, the first entry with its padding trimmed.
        Robolectric.buildActivity(WeatherSettings.class, new Intent().putExtra("weather_keys", " k1 ,k2")).setup();
        ArrayList<HttpUrl> asked = new ArrayList<>();
        // Each requested URL is recorded and answered with a 200 carrying only a current block, so
        // nothing reaches the network and the wind fields' parse can be checked.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            asked.add(chain.request().url());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("application/json"),
                            "{\"current\":{\"wind_speed_10m\":4.0,\"wind_direction_10m\":135}}")).build();
        }).build();

        WeatherForecast forecast = new SlotHolder(client).fetchWeatherForecast(1.0, 2.0);
        // With a key present the request goes to the customer host and carries the key as the
        // apikey query parameter.
        assertEquals("customer-api.open-meteo.com", asked.get(0).host());
        assertEquals("k1", asked.get(0).queryParameter("apikey"));
        // wind_direction_10m of 135 comes back unchanged as windDirection.
        assertEquals(135f, forecast.windDirection, 0f);
    }

    @Test
    public void aRefreshThatGetsNoLocationFixSaysSoWhenItsWaitEnds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permission and an enabled GPS provider let the refresh reach the point of waiting for a
        // fix, and no fix is ever supplied.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WeatherSettings weather = Robolectric.buildActivity(WeatherSettings.class,
                new Intent().putExtra("fetch_now", true)).setup().get();
        // The loading text is shown as soon as setup returns, before any background work ends.
        assertEquals(weather.getString(R.string.weather_loading), weather.statusText.getText().toString());

        // No fix comes: the refresh stops waiting for one after 10 seconds.
        Future<?> ended = WeatherRepository.executor.submit(() -> { });
        while (!ended.isDone()) {
            // Advancing the main looper a second at a time lets the 10 s timeout fire, and the
            // short sleep gives the worker thread time to run between jumps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(10);
        }
        // Runs what the refresh posted back, so the status and list reflect its end.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(weather.getString(R.string.weather_no_location), weather.statusText.getText().toString());
        // A failed refresh adds no daily rows.
        assertEquals(0, weather.dailyList.getChildCount());
    }
}
