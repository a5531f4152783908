/*
 * Turns rotation vector sensor events into a whole-degree azimuth published through LiveData. Each
 * accepted event is rate-limited, converted to a rotation matrix, and remapped for the current
 * display rotation. The matrix is then remapped by a further quarter turn, reduced to orientation
 * angles, and shifted by -90°. Three preallocated arrays are reused on every event, so calls must
 * not overlap. The display field must be set by the owner for non-portrait orientations.
 */
package app.map.overlay;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.HandlerThread;
import android.view.Display;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.cytadex.core.common.util.ApplicationBugException;

import logging.Logger2;

import java.util.concurrent.TimeUnit;

/**
 * Helper class used for transform rotation sensor data into north azimuth angle.
 */
public final class MapRotationHelper implements SensorEventListener {

    /**
     * An event is processed only if it arrives more than 125 ms (125,000,000 ns) after the last
     * accepted event.
     */
    public static final long MIN_EVENT_INTERVAL_NANOS = TimeUnit.MILLISECONDS.toNanos(125);

    @NonNull
    public final SensorManager sensorManager;
    /**
     * Null on devices without a rotation vector sensor, since getDefaultSensor returns null in
     * that case.
     */
    public final Sensor rotationSensor;

    /**
     * While null, the natural orientation ROTATION_0 is assumed.
     */
    @Nullable
    public Display display;

    @NonNull
    public final float[] rotationMatrix = new float[9];
    @NonNull
    public final float[] remappedMatrix = new float[9];
    @NonNull
    public final float[] orientationAngles = new float[3];

    @NonNull
    public final MutableLiveData<Float> azimuth = new MutableLiveData<>(0f);

    @Nullable
    public HandlerThread sensorThread = null;

    public long lastTimestamp = 0;
    public float lastAzimuth = 0;

    public MapRotationHelper(@NonNull Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        if (event.sensor.getType() != Sensor.TYPE_ROTATION_VECTOR) {
            Logger2.warn("MapRotationHelper", "Received sensor event for an unknown sensor: " + event.sensor);
            return;
        }

        long timestamp = event.timestamp;
        // Example: with the last event accepted at 1,000,000,000 ns, an event at 1,100,000,000 is
        // dropped and one at 1,130,000,000 is accepted.
        long diffInNanos = timestamp - lastTimestamp;
        if (diffInNanos > MIN_EVENT_INTERVAL_NANOS) {
            lastTimestamp = timestamp;
        } else {
            return;
        }

        float[] rotationVector = event.values;

        float[] fromRotationMatrix = rotationMatrix;
        SensorManager.getRotationMatrixFromVector(fromRotationMatrix, rotationVector);

        int rotation = (display != null) ? display.getRotation() : Surface.ROTATION_0;

        int adjustAxisX;
        int adjustAxisY;
        // Swaps or negates axes so the matrix uses screen coordinates. For ROTATION_90, device Y
        // becomes screen X and minus X becomes screen Y.
        switch (rotation) {
            case Surface.ROTATION_0:
                adjustAxisX = SensorManager.AXIS_X;
                adjustAxisY = SensorManager.AXIS_Y;
                break;
            case Surface.ROTATION_90:
                adjustAxisX = SensorManager.AXIS_Y;
                adjustAxisY = SensorManager.AXIS_MINUS_X;
                break;
            case Surface.ROTATION_180:
                adjustAxisX = SensorManager.AXIS_MINUS_X;
                adjustAxisY = SensorManager.AXIS_MINUS_Y;
                break;
            case Surface.ROTATION_270:
                adjustAxisX = SensorManager.AXIS_MINUS_Y;
                adjustAxisY = SensorManager.AXIS_X;
                break;
            default:
                throw new IllegalStateException("Unexpected screen rotation: " + rotation);
        }

        float[] rotationMatrix = remappedMatrix;
        if (!SensorManager.remapCoordinateSystem(fromRotationMatrix, adjustAxisX, adjustAxisY, rotationMatrix)) {
            throw new ApplicationBugException("Unable to remap coordinate system");
        }

        // Writes into the rotationMatrix buffer again, overwriting the raw matrix that is no
        // longer needed.
        SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, fromRotationMatrix);

        float[] orientationAngles = this.orientationAngles;
        SensorManager.getOrientation(fromRotationMatrix, orientationAngles);

        // Azimuth from getOrientation lies in [-π, π]. Subtracting π/2 and using Java's
        // sign-keeping remainder gives [-3π/2, π/2], which is [-270, 90] degrees. For example, 0
        // rad becomes -90.
        float azimuth = (float) Math.toDegrees((float) ((orientationAngles[0] - Math.PI / 2) % (Math.PI * 2)));
        // Rounding means changes smaller than half a degree publish nothing.
        azimuth = Math.round(azimuth);

        if (lastAzimuth != azimuth) {
            Logger2.debug("MapRotationHelper", "onSensorChanged: azimuth=%s, diffInNanos=%s", azimuth, diffInNanos);
            lastAzimuth = azimuth;
            // postValue can be called off the main thread, and observers receive the value on the
            // main thread.
            this.azimuth.postValue(azimuth);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Do nothing.
    }
}
