/*
 * Shows the saved weather snapshot and refreshes it on demand. onCreate binds the views, picks the
 * service key from the intent, draws the stored snapshot through show and may start a refresh at
 * once. refresh asks WeatherRepository for new data. When that data arrives, and again once the
 * repository's executor reaches a queued task, it redraws from WeatherRepository.cached. When
 * there is no snapshot to draw, it falls back to showError. Whenever it has a snapshot, show fills
 * the header texts, the wind compass and one row per forecast day, clearing the compass and day
 * rows first so redraws never stack views.
 */
package com.mh.xiaomilauncher.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.roshan.apps.neon.R;

import java.util.Date;
import java.util.List;

import unnamed.CompassView;
import unnamed.DailyForecast;
import unnamed.RangeBarView;
import unnamed.WeatherError;
import unnamed.WeatherRepository;
import unnamed.WeatherSnapshot;

/**
 * The weather screen the weather widget opens (request code 53): the last snapshot of the
 * launcher_widgets_weather preferences, its daily forecast, and a refresh. With the "fetch_now"
 * extra a refresh starts at once; a finished refresh is reported as RESULT_OK. The "weather_keys"
 * extra (the remote config's comma-separated keys) gives the weather service key for refreshes.
 */
public class WeatherSettings extends Activity {
    public TextView cityText;
    public TextView temperatureText;
    public TextView detailsText;
    public TextView statusText;
    public LinearLayout dailyList;
    public FrameLayout compassFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_settings);
        cityText = findViewById(R.id.weather_city);
        temperatureText = findViewById(R.id.weather_temp);
        detailsText = findViewById(R.id.weather_details);
        statusText = findViewById(R.id.weather_status);
        dailyList = findViewById(R.id.weather_daily);
        compassFrame = findViewById(R.id.weather_compass);
        // Only the first non-blank entry is used, trimmed: " ,abc , def" sets apiKey to "abc".
        // With no extra, or only blank entries, the repository's key is left as it was; this runs
        // before the optional refresh below so that refresh uses it.
        String keys = getIntent().getStringExtra("weather_keys");
        if (keys != null) {
            for (String key : keys.split(",")) {
                if (!key.trim().isEmpty()) {
                    WeatherRepository.apiKey = key.trim();
                    break;
                }
            }
        }
        findViewById(R.id.weather_refresh).setOnClickListener(v -> refresh());
        // The stored snapshot is drawn before the optional refresh, so old data stays visible
        // while the loading text is shown.
        show(WeatherRepository.lookup(this));
        if (getIntent().getBooleanExtra("fetch_now", false)) refresh();
    }

    /** Asks the repository for a new snapshot and shows it when it is saved. */
    public void refresh() {
        statusText.setText(R.string.weather_loading);
        // The callback posts its work to the UI thread before touching views, skips it once the
        // activity is finishing or destroyed, and is the only place RESULT_OK is set.
        WeatherRepository.request(this, () -> {
            runOnUiThread(() -> {
                if (isFinishing() || isDestroyed()) return;
                setResult(RESULT_OK);
                show(WeatherRepository.cached);
            });
            return null;
        });
        // Queued behind the refresh on the weather thread (or the one already running), so it
        // shows how that refresh ended.
        WeatherRepository.executor.execute(() -> runOnUiThread(() -> {
            show(WeatherRepository.cached);
            showError();
        }));
    }

    /** Shows the repository's last error, if the last refresh failed. */
    public void showError() {
        WeatherError error = WeatherRepository.error;
        // With no recorded error the status text is left as it was, for example still showing the
        // loading text.
        if (error == null) return;
        statusText.setText(error == WeatherError.NO_LOCATION_FIX ? R.string.weather_no_location : R.string.weather_unavailable);
    }

    public void show(WeatherSnapshot snapshot) {
        // With nothing to draw, the previous views stay as they were and only an error, if any, is
        // shown.
        if (snapshot == null) {
            showError();
            return;
        }
        // updatedAt is read as epoch milliseconds and shown in the device's 12- or 24-hour time
        // format.
        statusText.setText(DateFormat.getTimeFormat(this).format(new Date(snapshot.updatedAt)));
        cityText.setText(snapshot.cityName);
        temperatureText.setText(Math.round(snapshot.temperature) + "° " + snapshot.description);
        // The forecast gives the wind in m/s; the details and the compass show km/h.
        float windKmh = snapshot.windSpeed * 3.6f;
        detailsText.setText(getString(R.string.weather_details, snapshot.feelsLike, snapshot.humidity, windKmh));
        compassFrame.removeAllViews();
        // Speed and bearing are rounded to whole numbers: 4.2 m/s becomes 15.12 km/h and is drawn
        // as 15.
        compassFrame.addView(new CompassView(this, Math.round(windKmh), Math.round(snapshot.windDirection)));
        dailyList.removeAllViews();
        List<DailyForecast> daily = snapshot.daily;
        // Without forecast days the list stays empty after the clear above.
        if (daily == null || daily.isEmpty()) return;
        // All days share one scale, from the lowest low to the highest high.
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        // With lows 10 and 12 and highs 20 and 25 the shared range is 10 to 25. Starting max at
        // -Float.MAX_VALUE rather than Float.MIN_VALUE, which is positive, lets all-negative highs
        // still count.
        for (DailyForecast day : daily) {
            min = Math.min(min, day.lowTemperature);
            max = Math.max(max, day.highTemperature);
        }
        // Sizes below are dp values turned into pixels with this factor; at density 2 the 48 dp
        // day-name column is 96 px.
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < daily.size(); i++) {
            DailyForecast day = daily.get(i);
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(android.view.Gravity.CENTER_VERTICAL);
            TextView name = new TextView(this);
            // day.time is shown as a short weekday name.
            name.setText(DateFormat.format("EEE", day.time));
            row.addView(name, new LinearLayout.LayoutParams((int) (48 * density), -2));
            TextView low = new TextView(this);
            low.setText(Math.round(day.lowTemperature) + "°");
            row.addView(low, new LinearLayout.LayoutParams((int) (40 * density), -2));
            // Today's bar marks the current temperature.
            RangeBarView bar = new RangeBarView(this, min, max, day.lowTemperature, day.highTemperature, i == 0 ? snapshot.temperature : Float.NaN);
            // Zero width with weight 1 lets the bar take the row width left after the 48 dp name
            // and the two 40 dp temperature columns.
            row.addView(bar, new LinearLayout.LayoutParams(0, (int) (6 * density), 1f));
            TextView high = new TextView(this);
            high.setText(Math.round(day.highTemperature) + "°");
            high.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
            row.addView(high, new LinearLayout.LayoutParams((int) (40 * density), -2));
            // -1 is MATCH_PARENT and the -2 used above is WRAP_CONTENT; each row is a fixed 36 dp
            // high.
            dailyList.addView(row, new LinearLayout.LayoutParams(-1, (int) (36 * density)));
        }
    }
}
