/*
 * Shows a 3D model in a WebView through a model-viewer page and swings the camera with device
 * tilt. setModel creates the progress bar, settings switch and WebView the first time it needs
 * them, works out orbit and zoom bounds, and then either re-aims the camera by script when the
 * same model is already loaded or builds and loads a fresh HTML page. The rotation vector sensor,
 * or the gyroscope when it is absent, updates tiltX/tiltY. updateCameraOrbit turns those into an
 * orbit string around orbitTheta/orbitPhi, but only while webView exists and modelLoaded is true.
 * Listening follows attachment, visibility and whether the WebView exists.
 */
package desktop.CustomViews;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.roshan.apps.neon.R;

import java.util.Objects;

import unnamed.AppPrefs;
import unnamed.CustomSettingsCheckListener;
import unnamed.ErrorLogger;
import android.webkit.WebView;
import unnamed.ModelWebViewClient;

/**
 * A FrameLayout that shows a 3D model in a WebView and moves its camera with the device's tilt.
 */
public class ThreeDWallpaperView extends FrameLayout implements SensorEventListener {
    public WebView webView;
    public android.widget.ProgressBar loadingBar;
    public android.widget.Switch customSettingsSwitch;
    public SensorManager sensorManager;
    public Sensor rotationSensor;
    public Sensor gyroscopeSensor;
    /**
     * Holds the registration state last requested by updateSensorListening.
     */
    public boolean sensorListening;
    /**
     * Together with modelLoaded, these record the last page loaded, and setModel compares them to
     * choose its fast path.
     */
    public String modelUrl = null;
    public String environmentUrl = null;
    public boolean isBackgroundImage = false;
    public boolean modelLoaded = false;
    
    public float tiltX = 0f;
    public float tiltY = 0f;
    /**
     * -1000 marks "no baseline yet". The first rotation-vector event stores its angles here, and
     * later tilt is measured relative to that pose until these fields are reassigned.
     */
    public float baseTiltX = -1000f;
    public float baseTiltY = -1000f;
    
    /**
     * These sentinels make the first updateCameraOrbit call always send a script, since both angle
     * differences exceed 0.1 and "" never equals a radius.
     */
    public float lastOrbitTheta = -1000f;
    public float lastOrbitPhi = -1000f;
    public String lastOrbitRadius = "";

    /**
     * Base camera angles in degrees; tilt offsets are subtracted from them.
     */
    public float orbitTheta = 0f;
    public float orbitPhi = 75f;
    public String orbitRadius = "auto";
    public String fieldOfView = "auto";
    /**
     * Degrees of camera swing at full tilt (±1) on each axis.
     */
    public float tiltSensitivityX = 15f;
    public float tiltSensitivityY = 15f;
    
    /**
     * The rotation-vector path divides its 30 degree range by this value, and the gyroscope path
     * multiplies its integration step by it.
     */
    public float gyroSensitivity = 2.0f;
    
    public final float[] rotationMatrix = new float[9];
    public final float[] orientationAngles = new float[3];


    public ThreeDWallpaperView(Context context) {
        super(context);
        initSensors();
    }

    public ThreeDWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSensors();
    }

    public static final int DEFAULT_FLAGS;
    static {
        DEFAULT_FLAGS = 0;
    }


    /**
     * Picks at most one sensor: the rotation vector, or the gyroscope only when there is none.
     */
    public final void initSensors() {
        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            if (rotationSensor == null) {
                gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            }
        }
    }

    /**
     * Charge le modèle 3D et l'environnement.
     */
    public final void setModel(String url, String envUrl, float scale, boolean isImage, float sensX, float sensY, float theta, float phi) {
        // The switch is hidden on every call, including the first call after it is created.
        if (customSettingsSwitch != null) {
            customSettingsSwitch.setVisibility(android.view.View.GONE);
        }

        // Always use user settings for sensitivity
        this.tiltSensitivityX = sensX > 0 ? sensX : 15f;
        this.tiltSensitivityY = sensY > 0 ? sensY : 15f;

        // Float concatenation gives strings such as "0.0deg 75.0deg auto" for theta 0 and phi 75.
        String orbit = theta + "deg " + phi + "deg auto";
        fieldOfView = "45deg";

        // This must be computed before the fields below are overwritten, because it compares
        // against the previous call. It also requires modelLoaded, so a model that is still
        // loading takes the slow path again.
        boolean isSame = (url != null && url.equals(modelUrl)) &&
                        (Objects.equals(envUrl, environmentUrl)) &&
                        (isImage == isBackgroundImage) &&
                        modelLoaded;


        modelUrl = url;
        environmentUrl = envUrl;
        isBackgroundImage = isImage;

        // With no URL the page is blanked and the state is reset, so the next call with a real URL
        // cannot count as the same model.
        if (url == null || url.isEmpty()) {
            if (webView != null) webView.loadUrl("about:blank");
            if (loadingBar != null) loadingBar.setVisibility(android.view.View.GONE);
            modelLoaded = false;
            modelUrl = null;
            environmentUrl = null;
            return;
        }

        // The views are built once. The progress bar and switch are created only when loadingBar
        // is still null.
        if (webView == null) {
            // Initialiser la barre de chargement sur le layout principal
            if (loadingBar == null) {
                loadingBar = new android.widget.ProgressBar(getContext());
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                loadingBar.setLayoutParams(lp);
                loadingBar.setVisibility(android.view.View.GONE);
                addView(loadingBar);

                // Initialisation du Switch Material Design
                customSettingsSwitch = new android.widget.Switch(getContext());
                customSettingsSwitch.setText(getContext().getString(R.string.custom_settings));
                customSettingsSwitch.setTextColor(android.graphics.Color.WHITE);
                
                // Couleurs Material Design "Green" cohérentes
                int[][] states = new int[][]{
                    new int[]{android.R.attr.state_checked},
                    new int[]{}
                };
                int[] thumbColors = new int[]{
                    android.graphics.Color.parseColor("#4CAF50"), // Material Green
                    android.graphics.Color.parseColor("#F1F1F1")  // Material Light Grey
                };
                int[] trackColors = new int[]{
                    android.graphics.Color.parseColor("#A5D6A7"), // Material Green Track
                    android.graphics.Color.parseColor("#9E9E9E")  // Material Grey Track
                };

                customSettingsSwitch.setThumbTintList(new android.content.res.ColorStateList(states, thumbColors));
                customSettingsSwitch.setTrackTintList(new android.content.res.ColorStateList(states, trackColors));

                FrameLayout.LayoutParams switchLp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                switchLp.gravity = Gravity.TOP | Gravity.END;
                // Margins are given in dp: 40 on top and 20 at the end, which is 80 px and 40 px
                // at density 2.0.
                switchLp.setMargins(0, (int) (40 * getResources().getDisplayMetrics().density), (int) (20 * getResources().getDisplayMetrics().density), 0);
                customSettingsSwitch.setLayoutParams(switchLp);
                customSettingsSwitch.setVisibility(android.view.View.GONE);

                // Charger l'état sauvegardé
                android.content.SharedPreferences prefs = AppPrefs.getAppPreferences(getContext());
                // The switch starts checked when the preference has never been stored.
                customSettingsSwitch.setChecked(prefs.getBoolean("threed_custom_settings_enabled", true));
                
                customSettingsSwitch.setOnCheckedChangeListener(new CustomSettingsCheckListener(this, (byte) 1));
                
                addView(customSettingsSwitch);
            }

            try {
                webView = new WebView(getContext());
                webView.setBackgroundColor(android.graphics.Color.TRANSPARENT);

                android.webkit.WebSettings settings = webView.getSettings();
                // The model-viewer module and the camera scripts sent by evaluateJavascript both
                // need JavaScript enabled.
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setDatabaseEnabled(true);
                settings.setAllowFileAccess(true);
                settings.setAllowFileAccessFromFileURLs(true);
                settings.setAllowUniversalAccessFromFileURLs(true);

                settings.setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
                settings.setRenderPriority(android.webkit.WebSettings.RenderPriority.HIGH);
                settings.setEnableSmoothTransition(true);

                webView.setLayerType(android.view.View.LAYER_TYPE_HARDWARE, null);
                webView.setWebChromeClient(new android.webkit.WebChromeClient());

                webView.setWebViewClient(new ModelWebViewClient(this, (byte) 0));

                // Index 0 places the WebView beneath the progress bar and switch added earlier, so
                // they stay visible on top of it.
                addView(webView, 0, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                // Sensor listening can only begin now, because updateSensorListening requires a
                // non-null webView.
                updateSensorListening();
            } catch (Exception e) {
                Log.e("ThreeDWallpaperView", "WebView initialization failed: " + e.getMessage());
                // Later uses of webView check for null, but the slow path still shows the progress
                // bar.
                webView = null; // Sécurité pour éviter d'utiliser un gars nul
            }
        }

        // Parser l'orbite pour l'état interne
        if (orbit != null && !orbit.isEmpty()) {
            try {
                // Splits on whitespace or commas, so "0.0deg 75.0deg auto" gives theta 0, phi 75
                // and radius "auto".
                String[] parts = orbit.trim().split("[\\s,]+");
                if (parts.length >= 2) {
                    orbitTheta = parseAngle(parts[0]);
                    orbitPhi = parseAngle(parts[1]);
                    if (parts.length >= 3) {
                        orbitRadius = parts[2];
                    } else {
                        orbitRadius = "auto";
                    }
                }
            } catch (Exception e) {
                ErrorLogger.logException("ThreeDWallpaperView", e);
            }
        } else {
            orbitTheta = 0f;
            orbitPhi = 75f;
            orbitRadius = "auto";
        }

        // A positive scale replaces the radius. Scale 2.5 turns the orbit into "0.0deg 75.0deg
        // 2.5m".
        if (scale > 0f) {
            this.orbitRadius = scale + "m";
            try {
                String[] parts = orbit.trim().split("[\\s,]+");
                if (parts.length >= 2) {
                    orbit = parts[0] + " " + parts[1] + " " + this.orbitRadius;
                }
            } catch (Exception ignored) {}
        }

        // Bornes de zoom
        String minRadius, maxRadius;
        if (scale > 0f) {
            // Locale.US keeps a dot as the decimal separator for the page. Scale 2.5 gives bounds
            // of "0.750m" and "50.000m".
            minRadius = String.format(java.util.Locale.US, "%.3fm", scale * 0.3f);
            maxRadius = String.format(java.util.Locale.US, "%.3fm", scale * 20.0f);
        } else {
            minRadius = "0.3m";
            maxRadius = "15m";
        }

        Log.d("ThreeDWallpaperView", "setModel: orbit=" + orbit + ", fov=" + fieldOfView + ", interactive=false");
        String fov = fieldOfView;

        // ─── Fast Path OR Slow Path ───────────────────────────────────────────
        if (isSame) {
            // ------ FAST PATH : même modèle, juste restaurer la caméra ------
            Log.d("ThreeDWallpaperView", "setModel: same model \u00e2\u20ac\u201c fast path camera restore");

            String script =
                "(function() {" +
                "  var v = document.getElementById('viewer');" +
                "  if (!v) return;" +
                "  v.style.transform = 'scale(1)';" +
                "  v.cameraOrbit = '" + orbit + "';" +
                "  v.cameraTarget = 'auto auto auto';" +
                "  v.fieldOfView = '" + fov + "';" +
                "  v.jumpCameraToGoal();" +
                "})()";

            if (webView != null) webView.evaluateJavascript(script, null);

        } else {
            // ------ SLOW PATH : nouveau modèle, recharge complète ------
            Log.d("ThreeDWallpaperView", "setModel: Slow Path - full reload");
            // Cleared so updateCameraOrbit stays idle until the new page is loaded.
            modelLoaded = false;
            loadingBar.setVisibility(android.view.View.VISIBLE);

            String bgStyle = "";
            String envImageAttr = "";
            // A literal "null" string counts as no environment.
            if (environmentUrl != null && !environmentUrl.isEmpty() && !environmentUrl.equalsIgnoreCase("null")) {
                // A background image goes into a CSS url() and is escaped for CSS, while a skybox
                // goes into HTML attributes and is HTML-encoded.
                if (isBackgroundImage) {
                    bgStyle = "background-image: url('" + escapeCssString(environmentUrl) + "'); " +
                              "background-size: cover; background-position: center;";
                } else {
                    String envAttrValue = android.text.TextUtils.htmlEncode(environmentUrl);
                    envImageAttr = "skybox-image=\"" + envAttrValue + "\" " +
                                   "environment-image=\"" + envAttrValue + "\"";
                }
            }

            // Camera values appear in both the attributes and the load handler. The handler
            // re-applies them immediately and again after 100 and 500 ms.
            String html =
                "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "  <meta charset=\"utf-8\">\n" +
                "  <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1, user-scalable=0\">\n" +
                "  <style>\n" +
                "    * { margin: 0; padding: 0; box-sizing: border-box; }\n" +
                "    body { margin: 0; overflow: hidden; background-color: transparent; " + bgStyle + " }\n" +
                "    model-viewer { width: 100vw; height: 100vh; transform: scale(1); transform-origin: center center; }\n" +
                "  </style>\n" +
                "  <script type=\"module\" src=\"https://ajax.googleapis.com/ajax/libs/model-viewer/3.4.0/model-viewer.min.js\"></script>\n" +
                "</head>\n" +
                "<body>\n" +
                "  <model-viewer id=\"viewer\"\n" +
                "    src=\"" + android.text.TextUtils.htmlEncode(url) + "\"\n" +
                "    alt=\"3D Model\"\n" +
                "    \n" +
                "    " + envImageAttr + "\n" +
                "    interaction-prompt=\"none\"\n" +
                "    shadow-intensity=\"1\"\n" +
                "    zoom-sensitivity=\"0.3\"\n" +
                "    camera-orbit=\"" + orbit + "\"\n" +
                "    camera-target=\"auto auto auto\"\n" +
                "    field-of-view=\"" + fov + "\"\n" +
                "    min-field-of-view=\"10deg\"\n" +
                "    max-field-of-view=\"100deg\"\n" +
                "    min-camera-orbit=\"auto auto " + minRadius + "\"\n" +
                "    max-camera-orbit=\"auto auto " + maxRadius + "\"\n" +
                "  ></model-viewer>\n" +
                "  <script>\n" +
                "    var viewer = document.getElementById('viewer');\n" +
                "    function applyCamera() {\n" +
                "      viewer.cameraOrbit = '" + orbit + "';\n" +
                "      viewer.cameraTarget = 'auto auto auto';\n" +
                "      viewer.fieldOfView = '" + fov + "';\n" +
                "      viewer.jumpCameraToGoal();\n" +
                "    }\n" +
                "    viewer.addEventListener('load', function() {\n" +
                "      applyCamera();\n" +
                "      setTimeout(applyCamera, 100);\n" +
                "      setTimeout(applyCamera, 500);\n" +
                "    });\n" +
                "  </script>\n" +
                "</body>\n" +
                "</html>";

            if (webView != null) {
                // With false, only the in-memory cache is cleared before reloading and disk files
                // are kept.
                webView.clearCache(false);
                webView.loadDataWithBaseURL("https://api.wallpapers.example/", html, "text/html", "UTF-8", null);
            }
        }
    }

    /**
     * Letters, digits and the listed URL punctuation pass through. Every other char becomes a CSS
     * hex escape ended by a space, so a single quote becomes "\27 ".
     */
    private static String escapeCssString(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || "/:.-_?=&%#~+,@".indexOf(c) >= 0) {
                sb.append(c);
            } else {
                sb.append('\\').append(Integer.toHexString(c)).append(' ');
            }
        }
        return sb.toString();
    }

    /**
     * "90deg" gives 90, "1rad" gives about 57.3, a bare "45" gives 45, and anything unparsable
     * gives 0.
     */
    public static float parseAngle(String s) {
        try {
            if (s.contains("deg")) {
                return Float.parseFloat(s.replace("deg", "").trim());
            }
            if (s.contains("rad")) {
                return (float) Math.toDegrees(Float.parseFloat(s.replace("rad", "").trim()));
            }
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    public final void updateCameraOrbit() {
        if (webView == null || !modelLoaded) return;
        // Application de la sensibilité par-axe : Yaw inversé horizontalement, Pitch inversé verticalement
        float thetaParam = orbitTheta - (tiltY * tiltSensitivityX);
        float phiParam = orbitPhi - (tiltX * tiltSensitivityY); 

        // Throttle JS calls: only evaluate if changed significantly or radius changed
        if (!orbitRadius.equals(lastOrbitRadius) || 
            !(Math.abs(thetaParam - lastOrbitTheta) < 0.1f) || 
            !(Math.abs(phiParam - lastOrbitPhi) < 0.1f)) {
            
            lastOrbitTheta = thetaParam;
            lastOrbitPhi = phiParam;
            lastOrbitRadius = orbitRadius;

            String js = "var viewer = document.getElementById('viewer'); " +
                        "if(viewer) { viewer.cameraOrbit = '" + thetaParam + "deg " + phiParam + "deg " + orbitRadius + "'; }";
            if (webView != null) webView.evaluateJavascript(js, null);
        }
    }

    public final void updateSensorListening() {
        if (sensorManager == null) {
            return;
        }

        // Requiring webView keeps sensor events from arriving before there is a page to move.
        boolean shouldListen = isAttachedToWindow() && getVisibility() == VISIBLE && webView != null;
        if (sensorListening == shouldListen) {
            return;
        }

        sensorListening = shouldListen;
        if (!shouldListen) {
            sensorManager.unregisterListener(this);
            return;
        }

        if (rotationSensor != null) {
            sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_GAME);
        } else if (gyroscopeSensor != null) {
            sensorManager.registerListener(this, gyroscopeSensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void setGyroSensitivity(float sensitivity) {
        // The 0.1 floor keeps the 30 / gyroSensitivity range finite and positive.
        this.gyroSensitivity = Math.max(0.1f, sensitivity);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateSensorListening();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorListening = false;
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // The orientation is read on every event, so in landscape the axes swap and one sign flips
        // to keep the look direction matching the screen.
        int orientation = getContext().getResources().getConfiguration().orientation;
        boolean isLandscape = orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;

        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            android.hardware.SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
            android.hardware.SensorManager.getOrientation(rotationMatrix, orientationAngles);
            
            float rawX = (float) Math.toDegrees(orientationAngles[1]); // Pitch
            float rawY = (float) Math.toDegrees(orientationAngles[2]); // Roll

            float targetX, targetY;
            if (isLandscape) {
                targetX = rawY;  // Roll -> Pitch (Horizontal look)
                targetY = -rawX; // Pitch -> Yaw (Vertical look)
            } else {
                targetX = rawX; 
                targetY = rawY;
            }

            // Auto-detect base if not set yet (first event)
            if (baseTiltX == -1000f) {
                baseTiltX = targetX;
                baseTiltY = targetY;
            }

            // Passage en mode "relatif" : Amplitude de 30° convergée par la gyroSensitivity
            float sensitivityRange = 30f / gyroSensitivity;
            float diffX = targetX - baseTiltX;
            float diffY = targetY - baseTiltY;

            targetX = Math.max(-1f, Math.min(1f, diffX / sensitivityRange));
            targetY = Math.max(-1f, Math.min(1f, diffY / sensitivityRange));

            // Low-pass filter
            tiltX = tiltX * 0.8f + targetX * 0.2f;
            tiltY = tiltY * 0.8f + targetY * 0.2f;
            updateCameraOrbit();

        } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            // Leaky integration of gyro rates
            float dampedSensitivity = 0.05f * gyroSensitivity;
            
            float targetX, targetY;
            if (isLandscape) {
                targetX = event.values[1];  // Rotation around Y-axis -> Pitch (Horizontal look)
                targetY = -event.values[0]; // Rotation around X-axis -> Yaw (Vertical look)
            } else {
                targetX = event.values[0];
                targetY = event.values[1];
            }
            
            tiltX = tiltX * 0.95f + targetX * dampedSensitivity;
            tiltY = tiltY * 0.95f + targetY * dampedSensitivity;

            // Clamping and soft return
            tiltX = Math.max(-1f, Math.min(1f, tiltX));
            tiltY = Math.max(-1f, Math.min(1f, tiltY));
            updateCameraOrbit();
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Not needed
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding the view stops sensor listening and showing it restarts listening, provided it is
        // attached and has a WebView.
        updateSensorListening();
    }
}
