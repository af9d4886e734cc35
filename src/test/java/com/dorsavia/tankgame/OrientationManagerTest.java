/*
 * Checks how OrientationManager reaches a game activity under Robolectric. Without an orientation
 * sensor, nothing is registered. RecordingActivity overrides the orientation callbacks and writes
 * each one to heard as a string, so one list shows the order of raw readings and edge changes.
 * Sensor events are pushed through ShadowSensorManager to the registered listeners.
 */
package com.dorsavia.tankgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrientationManagerTest {

    /** The game activity, noting what reaches its orientation callbacks. */
    public static class RecordingActivity extends GL2JNIActivity {
        /**
         * Raw readings are written as "azimuth pitch roll". Edges are written by name.
         */
        final List<String> heard = new ArrayList<String>();

        @Override
        public void onOrientationChanged(float azimuth, float pitch, float roll) {
            heard.add(azimuth + " " + pitch + " " + roll);
        }

        @Override
        public void onTopUp() {
            heard.add("top");
        }

        @Override
        public void onBottomUp() {
            heard.add("bottom");
        }

        @Override
        public void onLeftUp() {
            heard.add("left");
        }

        @Override
        public void onRightUp() {
            heard.add("right");
        }
    }

    @Test
    public void withoutTheSensorTheActivityDoesNotListen() {
        Robolectric.buildActivity(GL2JNIActivity.class).setup();
        assertFalse(OrientationManager.isListening());
    }

    @Test
    public void readingsReachTheActivityAndEdgesOnlyWhenTheyChange() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        sensors.addSensor(sensor);

        // Listening is checked after a full pause and resume cycle.
        ActivityController<RecordingActivity> controller =
                Robolectric.buildActivity(RecordingActivity.class).setup().pause().resume();
        assertTrue(OrientationManager.isListening());
        // Traced in order: -90 gives top, -80 with roll 5 stays top, 0 with roll 0 keeps top, 90
        // gives bottom, roll 60 gives right, and roll -60 gives left.
        float[][] readings = { { 10, -90, 0 }, { 20, -80, 5 }, { 30, 0, 0 }, { 40, 90, 0 }, { 50, 0, 60 }, { 60, 0, -60 } };
        for (float[] reading : readings) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, reading).setTimestamp(1).build());
        }
        assertEquals(Arrays.asList("10.0 -90.0 0.0", "top", "20.0 -80.0 5.0", "30.0 0.0 0.0",
                "40.0 90.0 0.0", "bottom", "50.0 0.0 60.0", "right", "60.0 0.0 -60.0", "left"),
                controller.get().heard);

        // Pausing alone must end the registration.
        controller.pause();
        assertFalse(OrientationManager.isListening());
        controller.stop().destroy();
        assertTrue(sensors.getListeners().isEmpty());
    }
}
