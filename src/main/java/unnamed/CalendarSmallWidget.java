/*
 * Builds the small weather view and keeps it in step with WeatherRepository's shared state. The
 * constructor inflates and themes the layout, then shows whatever lookup returns right away. When
 * this run has no snapshot yet, it starts a refresh and queues a follow-up on the weather
 * executor; the follow-up posts back to the view's thread to show cached. show displays either the
 * snapshot's fields, or an empty city and temperature with a loading or error message.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

/**
 * Small weather widget (id 10004): city, temperature and condition of the last weather snapshot.
 * With none from this run yet it shows the saved one, asks for a refresh (DispatchTask 16) and
 * shows the result when it comes.
 * A tap opens the weather settings (ActionClickListener, default kind).
 */
public final class CalendarSmallWidget {
    public final Context context;
    public final View rootView;
    public final TextView cityText;
    public final TextView temperatureText;
    public final TextView conditionText;

    public CalendarSmallWidget(Context context) {
        this.context = context;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.weather_small_widget, null, false);
        this.cityText = (TextView) rootView.findViewById(R.id.tv_city);
        this.temperatureText = (TextView) rootView.findViewById(R.id.tv_temperature);
        this.conditionText = (TextView) rootView.findViewById(R.id.tv_condition);
        ((MainActivity) context).themeHelper.applyTheme(rootView, this);
        rootView.setOnClickListener(new ActionClickListener(this, (byte) 14));
        // A snapshot from this run is new enough; else the saved one shows until the refresh ends.
        boolean current = WeatherRepository.cached != null;
        show(WeatherRepository.lookup(context));
        if (!current) {
            WeatherRepository.request(context, null);
            // The weather thread runs one job at a time: this runs once the refresh asked for
            // here, or the one already running (the picker's, say), has ended, well or not.
            WeatherRepository.executor.execute(() -> rootView.post(() -> show(WeatherRepository.cached)));
        }
    }

    /** The snapshot, else the last refresh's error, else "Loading weather…". */
    public void show(WeatherSnapshot snapshot) {
        if (snapshot == null) {
            WeatherError error = WeatherRepository.error;
            cityText.setText("");
            temperatureText.setText("");
            // No error means a refresh may still be pending, so the loading text is shown.
            // NO_LOCATION_FIX has its own message, and every other error shows the generic
            // unavailable one.
            conditionText.setText(error == null ? R.string.weather_loading : error == WeatherError.NO_LOCATION_FIX ? R.string.weather_no_location : R.string.weather_unavailable);
            return;
        }
        cityText.setText(snapshot.cityName);
        // The temperature is rounded to the nearest whole degree before formatting, so 21.5 shows
        // as 22.
        temperatureText.setText(context.getString(R.string.temperature_value, Math.round(snapshot.temperature)));
        conditionText.setText(snapshot.description);
    }
}
