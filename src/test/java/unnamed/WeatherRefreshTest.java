/*
 * Covers the weather path at three levels. First, WeatherForecast parsing, through a SlotHolder
 * whose OkHttpClient interceptor answers every request and records its URL in asked. Second,
 * WeatherRepository's refresh gate and error states. Third, full widget refreshes, where the JVM's
 * default proxy selector sends HTTPS to a local proxy that ends TLS with a keytool certificate,
 * trusted through the javax.net.ssl properties. The answer latch holds the proxy's reply so the
 * loading state can be seen first. clear puts back the proxy selector, the trust properties and
 * WeatherRepository's static fields, since all of these outlive a single test method.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.mh.xiaomilauncher.activity.HomeHarness;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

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
 * Weather widget: what the app reads from an Open-Meteo answer and what it does when the
 * answer or the location is missing. No network: the HTTP client answers from the test.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherRefreshTest {

    /**
     * Every URL asked, in order: interceptor entries are absolute URLs, while proxy entries are
     * only the request's path and query.
     */
    private final List<String> asked = new ArrayList<>();
    /**
     * Captured at construction so clear can restore the JVM-wide selector after route replaces it.
     */
    private final ProxySelector systemProxies = ProxySelector.getDefault();
    /** The stand-in answers once this is opened. */
    private final CountDownLatch answer = new CountDownLatch(1);
    /**
     * Null unless standIn ran; closing it makes accept throw, which ends the proxy thread.
     */
    private ServerSocket proxy;

    private SlotHolder client(int code, String body) {
        // The interceptor never calls chain.proceed, so no connection is opened: each request gets
        // the given status code and body, typed application/json.
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(chain -> {
            asked.add(chain.request().url().toString());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(code).message("x")
                    .body(ResponseBody.create(MediaType.get("application/json"), body)).build();
        }).build();
        return new SlotHolder(http);
    }

    @After
    public void clear() throws IOException {
        if (proxy != null) proxy.close();
        ProxySelector.setDefault(systemProxies);
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        WeatherRepository.cached = null;
        WeatherRepository.error = null;
        WeatherRepository.lastFailureTime = 0L;
        WeatherRepository.refreshing.set(false);
    }

    @Test
    public void readsTheCurrentWeatherAndOneDayPerDailyTime() throws Exception {
        // daily.time has two entries while temperature_2m_min has only one, yet two days come
        // back. Low 15 and high 25 are taken from the first entry, and weather_code 63 with is_day
        // 0 gives Rain and the icon iconFor returns for 63 with false.
        WeatherForecast forecast = client(200, "{\"current\":{\"temperature_2m\":21.5,\"apparent_temperature\":20,"
                + "\"relative_humidity_2m\":40,\"is_day\":0,\"weather_code\":63,\"wind_speed_10m\":3.2},"
                + "\"daily\":{\"time\":[1000,2000],\"weather_code\":[63,0],\"temperature_2m_max\":[25,26],"
                + "\"temperature_2m_min\":[15],\"sunrise\":[100,200],\"sunset\":[300,400]}}")
                .fetchWeatherForecast(12.5, -3.25);

        // The coordinates appear in the query exactly as passed, 12.5 and -3.25.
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
        // With an empty object, the result is condition Clear, the icon for code 0 with true,
        // temperature 0 and no days.
        WeatherForecast forecast = client(200, "{}").fetchWeatherForecast(0, 0);

        assertEquals("Clear", forecast.condition);
        assertEquals(WeatherCodes.iconFor(0, true), forecast.iconName);
        assertEquals(0f, forecast.temperature, 0f);
        assertTrue(forecast.daily.isEmpty());
    }

    @Test
    public void aServerErrorThrowsWithTheStatusAndTheStartOfTheBody() throws Exception {
        try {
            // fail is reached only if no IOException is thrown. The message joins the status 503
            // with the body, here all four characters of busy.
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
        // Set beforehand so the assertion shows that the task clears the flag on this path.
        WeatherRepository.refreshing.set(true);

        // No location permission has been granted here, so the task ends before it calls the
        // callback.
        new DispatchTask(app, (Supplier2) () -> called[0] = true, (byte) 16).run();

        assertEquals(WeatherError.NO_LOCATION_FIX, WeatherRepository.error);
        assertFalse(WeatherRepository.refreshing.get());
        assertFalse(called[0]);
        // Nothing is saved under snapshot in the launcher_widgets_weather preferences.
        assertNull(app.getSharedPreferences("launcher_widgets_weather", 0).getString("snapshot", null));
    }

    @Test
    public void aRefreshIsNotStartedSoonAfterAFailure() {
        // Recording a failure at the current elapsed time makes request return without setting
        // refreshing.
        WeatherRepository.lastFailureTime = SystemClock.elapsedRealtime();

        WeatherRepository.request(RuntimeEnvironment.getApplication(), null);

        assertFalse(WeatherRepository.refreshing.get());
    }

    /**
     * The forecast host's stand-in: the JVM's proxy selector names a local proxy that opens each
     * HTTPS tunnel itself, with a certificate for api.open-meteo.com (keytool's, trusted for the
     * test), and answers a forecast of 20 degrees plus the asked latitude.
     */
    private void standIn() throws Exception {
        // createTempFile reserves a unique name; the empty file is deleted so keytool can create
        // the keystore there, and deleteOnExit removes it later.
        File store = File.createTempFile("open-meteo", ".p12");
        store.delete();
        store.deleteOnExit();
        // Makes a self-signed RSA key pair whose name and DNS SAN are api.open-meteo.com, valid
        // for two days, so hostname checks pass for that host.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "open-meteo",
                "-keyalg", "RSA", "-dname", "CN=api.open-meteo.com", "-ext", "SAN=dns:api.open-meteo.com", "-validity", "2",
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "stand-in").inheritIO().start();
        // A non-zero exit means there is no keystore, so nothing after this can work.
        assertEquals(0, keytool.waitFor());
        // The same file becomes the default trust store, so a client using default TLS settings
        // accepts the proxy's certificate.
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "stand-in");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, "stand-in".toCharArray());
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, "stand-in".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        // Only key managers are given: the server side needs its own key, and default trust
        // managers and randomness are used.
        tls.init(managers.getKeyManagers(), null, null);
        // Port 0 picks a free port on the loopback address, with a backlog of 50.
        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        route(proxy.getLocalPort());
        Thread thread = new Thread(() -> {
            while (true) {
                // Handles one connection per loop: read the CONNECT head, acknowledge it, then
                // speak TLS as the server over the same socket.
                try (Socket tunnel = proxy.accept()) {
                    head(tunnel.getInputStream());
                    tunnel.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    // Layers TLS over the accepted socket. false keeps the underlying socket open
                    // when the SSL socket closes, leaving it to the try-with-resources.
                    SSLSocket https = (SSLSocket) tls.getSocketFactory().createSocket(tunnel, null, tunnel.getPort(), false);
                    https.setUseClientMode(false);
                    // The first line looks like GET /v1/forecast?latitude=2.0&longitude=7.5...
                    // HTTP/1.1, and its second word is the path with the query.
                    URI uri = URI.create(head(https.getInputStream()).split(" ")[1]);
                    asked.add(uri.toString());
                    // Blocks until the latch is counted down, which keeps the refresh in progress
                    // while the widget is checked.
                    answer.await();
                    // Pulls the latitude digits out of the query; latitude 2.0 gives a body of
                    // 22.0 degrees with weather code 0.
                    String latitude = uri.getQuery().replaceAll(".*latitude=([-0-9.]+).*", "$1");
                    byte[] body = ("{\"current\":{\"temperature_2m\":" + (20 + Double.parseDouble(latitude)) + ",\"weather_code\":0}}").getBytes(StandardCharsets.UTF_8);
                    OutputStream out = https.getOutputStream();
                    // An exact Content-Length plus Connection: close let the client read the whole
                    // body and not reuse the tunnel.
                    out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + body.length
                            + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                    out.write(body);
                    out.flush();
                    https.close();
                } catch (Exception e) {
                    // Any error drops only this connection. Once clear has closed the server
                    // socket, accept throws and the thread returns.
                    if (proxy.isClosed()) return;
                }
            }
        });
        // A daemon thread, so one blocked in accept or on the latch cannot keep the JVM running.
        thread.setDaemon(true);
        thread.start();
    }

    /** Every connection goes through the proxy at port of this machine. */
    private static void route(int port) {
        // An HTTP-type proxy makes clients open HTTPS through a CONNECT tunnel on this port, which
        // is the exchange the proxy thread expects; connectFailed ignores failures.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), port)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    /** Reads a request's head, up to its blank line; returns its first line. */
    private static String head(InputStream in) throws IOException {
        ByteArrayOutputStream read = new ByteArrayOutputStream();
        // Reads one byte at a time so nothing after the blank line is consumed, which leaves the
        // TLS handshake bytes for the SSL socket.
        while (!read.toString(StandardCharsets.US_ASCII).endsWith("\r\n\r\n")) {
            int b = in.read();
            // End of stream before the blank line is reported as an error, which the proxy loop
            // treats as a dropped connection.
            if (b < 0) throw new IOException("closed");
            read.write(b);
        }
        return read.toString(StandardCharsets.US_ASCII).split("\r\n")[0];
    }

    /** Where the weather is asked: a fresh fix, with the location permission given. */
    private static void locate(double latitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(7.5);
        // Both the wall-clock time and the elapsed time are set to now.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The same location is registered with both GPS and network providers, each enabled, so
        // either lookup finds it.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(provider, true);
            shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(provider, fix);
        }
    }

    /** The text of view id in the weather widget placed on the page shown. */
    private static String widgetText(MainActivity home, int id) {
        // placed finds the item with widget id 10004, and findViewFor maps it to its view on the
        // current page.
        HomeItem widget = WidgetPickerTest.placed(home, 10004);
        return ((TextView) home.getCurrentPageView().findViewFor(widget).findViewById(id)).getText().toString();
    }

    @Test
    public void aWeatherWidgetPlacedWhileTheForecastIsFetchedShowsItWhenItComes() throws Exception {
        standIn();
        locate(2.0);
        MainActivity home = HomeHarness.openHome();

        // The picker's preview asks for the forecast; the answer waits until the widget is placed.
        WidgetPickerTest.tapRow(home, WidgetPickerTest.openPicker(home), home.getString(R.string.weather));
        // Tapping page 0 places the chosen widget while the proxy is still holding its reply.
        WidgetPickerTest.tapPage(home, 0);
        assertTrue(WeatherRepository.refreshing.get());
        assertEquals(home.getString(R.string.weather_loading), widgetText(home, R.id.tv_condition));

        // Releasing the latch lets the proxy send its answer.
        answer.countDown();
        // Waiting for an empty task submitted after the refresh, then idling the main looper, lets
        // the refresh's result reach the widget.
        WeatherRepository.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        // The proxy saw latitude 2.0 and the longitude 7.5 set by locate.
        assertTrue(asked.get(0).startsWith("/v1/forecast?latitude=2.0&longitude=7.5"));
        // 20 + 2.0 = 22, shown through the temperature_value string.
        assertEquals(home.getString(R.string.temperature_value, 22), widgetText(home, R.id.tv_temperature));
        assertEquals("Clear sky", widgetText(home, R.id.tv_condition));
    }

    @Test
    public void withTheWeatherServerUnreachableAPlacedWidgetSaysSo() throws Exception {
        int port;
        // The socket closes on leaving the try, so connections to that port are refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        // Every request is routed to the refused port, so the fetch cannot connect and the
        // repository records UNAVAILABLE.
        route(port);
        locate(2.0);
        MainActivity home = HomeHarness.openHome();

        // Places widget 10004 on page 0 directly, without going through the picker.
        home.loadWidgets(0, 10004, false, false, null);
        HomeHarness.settle(home);
        WeatherRepository.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WeatherError.UNAVAILABLE, WeatherRepository.error);
        assertEquals(home.getString(R.string.weather_unavailable), widgetText(home, R.id.tv_condition));
    }

    @Test
    public void afterARestartTheWidgetShowsTheSavedForecastWhileItAsksForANewOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A saved snapshot with 21.4 degrees and the city Springfield, timestamped now.
        WeatherSnapshot saved = new WeatherSnapshot("Springfield", 21.4f, 20f, 12f, 24f, 55, 3.5f, 270f, "clear", "sun",
                "Clear sky", 0L, 0L, new ArrayList<>(), System.currentTimeMillis(), 1.0, 2.0, new ArrayList<>(), null, null);
        app.getSharedPreferences("launcher_widgets_weather", 0).edit()
                .putString("snapshot", WeatherRepository.json.encodeToString(WeatherSnapshot.Companion.serializer(), saved)).commit();
        MainActivity home = HomeHarness.openHome();

        CalendarSmallWidget widget = new CalendarSmallWidget(home);
        // Either state is accepted: a refresh is still running, or it has already failed.
        assertTrue(WeatherRepository.refreshing.get() || WeatherRepository.error != null);
        WeatherRepository.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        // 21.4 is shown as 21, taken from the saved forecast since no newer one replaced it.
        assertEquals(home.getString(R.string.temperature_value, 21), widget.temperatureText.getText().toString());
        assertEquals("Springfield", widget.cityText.getText().toString());
    }
}
