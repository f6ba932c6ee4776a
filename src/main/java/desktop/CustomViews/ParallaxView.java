/*
 * Draws up to three stacked bitmap layers, each scaled to cover the view with a margin and shifted
 * by a tilt-driven offset times a per-layer factor. readAttributes loads the layers and factors
 * from XML and picks one sensor: the rotation vector if the device has one, else the gyroscope.
 * updateSensorRegistration keeps the listener registered only while the view is attached and
 * visible. Each sensor event updates tiltX/tiltY and invalidates, so onDraw recomputes the offsets
 * and paints back, middle, then top, with later layers over earlier ones.
 */
package desktop.CustomViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.View;

import com.roshan.apps.neon.R;

/**
 * A view that displays a background image with parallax effect based on device motion.
 */
public class ParallaxView extends View implements SensorEventListener {

    /**
     * A null layer is skipped by drawLayer, so any of the three may be left unset.
     */
    public Bitmap backBitmap;
    public Bitmap middleBitmap;
    public Bitmap topBitmap;
    
    /**
     * Each factor multiplies the shared tilt offset, so a negative factor moves its layer against
     * the others. Its magnitude also sets how much extra zoom drawLayer applies to that layer.
     */
    public float backFactor = -0.5f;
    public float middleFactor = 0.5f;
    public float topFactor = 1.1f;

    public SensorManager sensorManager;
    public Sensor gyroscopeSensor;
    public Sensor rotationSensor;
    /**
     * Holds the registration state last requested by updateSensorRegistration, not window
     * attachment itself. It is set even when neither sensor exists.
     */
    public boolean attachedToWindow;

    // Normalized tilt values (-1 to 1)
    public float tiltX = 0f;
    public float tiltY = 0f;

    // Rotation matrix and orientation for vector sensor
    public final float[] rotationMatrix = new float[9];
    public final float[] orientationAngles = new float[3];

    public ParallaxView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public ParallaxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }



    /**
     * Reads XML attributes and initializes values and sensors.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ParallaxView);
            
            // The indices are positions in R.styleable.ParallaxView. A result of 0 means no
            // resource was given, so that layer is never decoded and stays null.
            int backBitmapId = typedArray.getResourceId(1, 0);
            int middleBitmapId = typedArray.getResourceId(3, 0);
            int topBitmapId = typedArray.getResourceId(5, 0);
            
            // Defaults are the current field values, so missing attributes keep -0.5, 0.5 and 1.1.
            backFactor = typedArray.getFloat(0, backFactor);
            middleFactor = typedArray.getFloat(2, middleFactor);
            topFactor = typedArray.getFloat(4, topFactor);
            
            if (backBitmapId != 0) {
                backBitmap = BitmapFactory.decodeResource(getResources(), backBitmapId);
            }
            if (middleBitmapId != 0) {
                middleBitmap = BitmapFactory.decodeResource(getResources(), middleBitmapId);
            }
            if (topBitmapId != 0) {
                topBitmap = BitmapFactory.decodeResource(getResources(), topBitmapId);
            }
            // Recycled only after every read, since the TypedArray cannot be used afterwards.
            typedArray.recycle();
        }
        
        // Initialize sensors
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            // The gyroscope is looked up only when there is no rotation vector sensor, so at most
            // one of the two fields is non-null.
            if (rotationSensor == null) {
                gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            }
        }
    }

    public final void updateSensorRegistration() {
        if (sensorManager == null) return;

        boolean shouldAttach = isAttachedToWindow() && getVisibility() == VISIBLE;
        // Returning when the desired state is unchanged keeps the listener from being registered
        // twice or unregistered needlessly when attach and visibility callbacks repeat.
        if (attachedToWindow == shouldAttach) return;
        attachedToWindow = shouldAttach;

        if (shouldAttach) {
            if (rotationSensor != null) {
                sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_GAME);
            } else if (gyroscopeSensor != null) {
                sensorManager.registerListener(this, gyroscopeSensor, SensorManager.SENSOR_DELAY_GAME);
            }
        } else {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateSensorRegistration();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The flag is reset so a later attach passes the equality check in
        // updateSensorRegistration and registers again.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            attachedToWindow = false;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // Max offset is 15% of the screen dimension
        float offsetXAmount = tiltY * (width * 0.15f);
        float offsetYAmount = tiltX * (height * 0.15f);

        drawLayer(canvas, backBitmap, offsetXAmount * backFactor, offsetYAmount * backFactor, backFactor);
        drawLayer(canvas, middleBitmap, offsetXAmount * middleFactor, offsetYAmount * middleFactor, middleFactor);
        drawLayer(canvas, topBitmap, offsetXAmount * topFactor, offsetYAmount * topFactor, topFactor);
    }

    /**
     * Draws a single layer with center crop logic + parallax translation + pinpoint zoom
     */
    public final void drawLayer(Canvas canvas, Bitmap bitmap, float translateX, float translateY, float factor) {
        if (bitmap == null) return;

        int w = getWidth();
        int h = getHeight();

        // Calculate zoom based on parallax factor to ensure layers at the edge are covered
        // Factor 1.0 -> 20% margin 
        float zoomAmount = 0.05f + (Math.abs(factor) * 0.15f);

        // Pinpoint the scale required to fill the screen + the zoom margin
        float scaleX = (w + (2 * zoomAmount * w)) / bitmap.getWidth();
        float scaleY = (h + (2 * zoomAmount * h)) / bitmap.getHeight();
        // The larger scale is taken so the bitmap covers both dimensions. For a 1080x1920 view, a
        // 1000x1000 bitmap and zoom 0.2, scaleX is 1.512 and scaleY is 2.688, so 2.688 is used and
        // the width overflows.
        float scale = Math.max(scaleX, scaleY);

        // Calculate final dimensions after pinpoint scaling
        float finalW = bitmap.getWidth() * scale;
        float finalH = bitmap.getHeight() * scale;

        // Center the scaled bitmap
        float left = (w - finalW) / 2f;
        float top = (h - finalH) / 2f;

        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // The scale is applied before the translation, so the translation stays in view pixels and
        // is not itself scaled.
        matrix.postScale(scale, scale);
        matrix.postTranslate(left + translateX, top + translateY);

        canvas.drawBitmap(bitmap, matrix, null);
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            // getOrientation yields radians with pitch at index 1 and roll at index 2. Converting
            // to degrees and dividing by 45 maps 45 degrees to 1.
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
            SensorManager.getOrientation(rotationMatrix, orientationAngles);

            float targetTiltX = (float) Math.toDegrees(orientationAngles[1]) / 45f; // Max 45 deg
            float targetTiltY = (float) Math.toDegrees(orientationAngles[2]) / 45f;

            // Clamp
            targetTiltX = Math.max(-1f, Math.min(1f, targetTiltX));
            targetTiltY = Math.max(-1f, Math.min(1f, targetTiltY));

            // Low-pass filter for fluidity
            tiltX = tiltX * 0.8f + targetTiltX * 0.2f;
            tiltY = tiltY * 0.8f + targetTiltY * 0.2f;

            invalidate();
        } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            // Leaky integration of gyro rates (fallback)
            float dT = 0.05f;
            tiltX = tiltX * 0.95f + event.values[0] * dT;
            tiltY = tiltY * 0.95f + event.values[1] * dT;

            // Clamping and soft return
            tiltX = Math.max(-1f, Math.min(1f, tiltX));
            tiltY = Math.max(-1f, Math.min(1f, tiltY));

            invalidate();
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Not needed
    }

    public void setBackFactor(float factor) {
        // The next onDraw uses the new factor for both the offset and the zoom margin.
        this.backFactor = factor;
        invalidate();
    }

    public void setMiddleFactor(float factor) {
        this.middleFactor = factor;
        invalidate();
    }

    public void setTopFactor(float factor) {
        this.topFactor = factor;
        invalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Visibility changes re-evaluate registration, so a hidden view stops receiving sensor
        // events.
        updateSensorRegistration();
    }

    public float getBackFactor() {
        return backFactor;
    }

    public float getMiddleFactor() {
        return middleFactor;
    }

    public float getTopFactor() {
        return topFactor;
    }
}
