/*
 * Tracks the orientation sensor in static state shared by the whole process, and feeds one
 * OrientationListener. startListening stores the listener first and then registers the single
 * sensorEventListener for the first orientation sensor. A non-null sensorManager means that
 * registration succeeded. Each reading goes to the listener unchanged and is then sorted into an
 * up edge. An edge callback fires only when the edge differs from the last one reported.
 * stopListening unregisters but keeps the listener.
 */
package com.dorsavia.tankgame;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

/**
 * Reports the orientation sensor's readings, and which screen edge faces up, to one
 * OrientationListener. The sensors are reached through GL2JNIActivity.getContext().
 */
public class OrientationManager {

    private static final int EDGE_NONE = 0;
    private static final int EDGE_TOP = 1;
    private static final int EDGE_BOTTOM = 2;
    private static final int EDGE_LEFT = 3;
    private static final int EDGE_RIGHT = 4;

    private static SensorManager sensorManager;
    private static OrientationListener listener;
    /**
     * Last edge reported. It is reset to EDGE_NONE on each new registration, so the first banded
     * reading after that is reported even if it repeats the old edge.
     */
    private static int edgeUp = EDGE_NONE;

    private static final SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Orientation readings are in degrees: azimuth, pitch (-180 to 180), roll (-90 to 90).
            float azimuth = event.values[0];
            float pitch = event.values[1];
            float roll = event.values[2];
            // Raw values go to the listener on every reading, whether or not the edge changes.
            listener.onOrientationChanged(azimuth, pitch, roll);

            // Starting from the current edge means a reading outside all bands keeps the old edge.
            // Pitch is checked before roll, and the bounds are exclusive. For example, pitch -80
            // and roll 5 stays TOP, pitch 0 and roll 0 also stays TOP, pitch -90 and roll 60 is
            // TOP, and pitch -45 exactly falls through to roll.
            int edge = edgeUp;
            if (pitch < -45 && pitch > -135) {
                edge = EDGE_TOP;
            } else if (pitch > 45 && pitch < 135) {
                edge = EDGE_BOTTOM;
            } else if (roll > 45) {
                edge = EDGE_RIGHT;
            } else if (roll < -45) {
                edge = EDGE_LEFT;
            }
            // edge can equal EDGE_NONE only while edgeUp does, so the switch below never sees
            // EDGE_NONE.
            if (edge == edgeUp) {
                return;
            }
            edgeUp = edge;
            switch (edge) {
            case EDGE_TOP:
                listener.onTopUp();
                break;
            case EDGE_BOTTOM:
                listener.onBottomUp();
                break;
            case EDGE_LEFT:
                listener.onLeftUp();
                break;
            case EDGE_RIGHT:
                listener.onRightUp();
                break;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * The warning is suppressed here only, because TYPE_ORIENTATION is deprecated.
     */
    @SuppressWarnings("deprecation")
    private static List<Sensor> orientationSensors(SensorManager manager) {
        return manager.getSensorList(Sensor.TYPE_ORIENTATION);
    }

    private static SensorManager systemSensorManager() {
        return (SensorManager) GL2JNIActivity.getContext().getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Whether the device has the orientation sensor.
     */
    public static boolean isSupported() {
        // Queries the system on each call and does not need listening to be active.
        return !orientationSensors(systemSensorManager()).isEmpty();
    }

    public static boolean isListening() {
        return sensorManager != null;
    }

    /**
     * Registers for the orientation sensor. When already listening, only the listener changes, so
     * readings are not doubled.
     */
    public static void startListening(OrientationListener orientationListener) {
        listener = orientationListener;
        // A second registration of the same listener would deliver each reading twice.
        if (isListening()) {
            return;
        }
        SensorManager manager = systemSensorManager();
        List<Sensor> sensors = orientationSensors(manager);
        // If there is no sensor, or registerListener returns false, sensorManager stays null.
        // isListening then reports false and a later call retries. Only the first listed sensor is
        // used.
        if (!sensors.isEmpty() && manager.registerListener(sensorEventListener, sensors.get(0),
                SensorManager.SENSOR_DELAY_GAME)) {
            sensorManager = manager;
            edgeUp = EDGE_NONE;
        }
    }

    public static void stopListening() {
        // Safe to call when not listening. The null check makes a second call do nothing.
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorEventListener);
            sensorManager = null;
        }
    }
}
