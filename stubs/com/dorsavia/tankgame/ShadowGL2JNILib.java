/*
 * Stand-in for the native game engine (libtankgame), which is not part of this project: a
 * Robolectric shadow of GL2JNILib, named in src/test/resources/robolectric.properties. It renders
 * nothing. It keeps what the Java side reads back, logs each call under the tag "GL2JNILib" and
 * records it in calls(), and drives SoundEngine as the engine does. The flags that stand for the
 * game's own decisions (back, needsKeyboard, the pending Flurry event) are set only by a caller.
 */
package com.dorsavia.tankgame;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(GL2JNILib.class)
public class ShadowGL2JNILib {

    private static final List<String> calls = new ArrayList<String>();
    private static SoundEngine soundEngine;
    private static boolean backHandled;
    private static boolean keyboardNeeded;
    private static String keyboardText = "";
    private static String flurryEvent;

    /** Every call so far, such as "init density=50.0", "step" or "touchDown 0 10.0 20.0". */
    public static List<String> calls() {
        return calls;
    }

    /** What back() answers: whether the game takes the back button. */
    public static void setBackHandled(boolean handled) {
        backHandled = handled;
    }

    /** The game asks for the keyboard, with the text that its text box holds. */
    public static void requestKeyboard(String text) {
        keyboardNeeded = true;
        keyboardText = text;
    }

    /** The game has an analytics event to report; getFlurryEvent returns it once. */
    public static void reportFlurryEvent(String event) {
        flurryEvent = event;
    }

    /** Forgets all calls and flags; a test calls it first, as Robolectric resets no custom shadow. */
    public static void reset() {
        calls.clear();
        soundEngine = null;
        backHandled = false;
        keyboardNeeded = false;
        keyboardText = "";
        flurryEvent = null;
    }

    private static void record(String call) {
        calls.add(call);
        Log.i("GL2JNILib", call);
    }

    @Implementation
    protected static void init(Object activity, String path, String filesDir, String sdcardDir, int buildVersion,
            int buildTime, int simRate, int elapsedTime, boolean useVideo, float density) {
        soundEngine = new SoundEngine(GL2JNIActivity.getContext());
        record("init density=" + density);
    }

    @Implementation
    protected static void pause(Object activity) {
        soundEngine.pause();
        record("pause");
    }

    @Implementation
    protected static void resume(Object activity) {
        soundEngine.resume();
        record("resume");
    }

    @Implementation
    protected static void step(Object activity, int elapsedTime, float accelX, float accelY, boolean useAccel,
            int wantHighQuality, int elapsedTime2) {
        record("step");
    }

    @Implementation
    protected static boolean touchDown(int pointerId, float x, float y) {
        record("touchDown " + pointerId + " " + x + " " + y);
        soundEngine.playSound(SoundEngine.click, 1f, 1f, false, 1f);
        record("playSound click");
        return true;
    }

    @Implementation
    protected static void touchMove(int pointerId, float x, float y) {
        record("touchMove " + pointerId + " " + x + " " + y);
    }

    @Implementation
    protected static void touchUp(int pointerId, float x, float y) {
        record("touchUp " + pointerId + " " + x + " " + y);
    }

    @Implementation
    protected static String getFlurryEvent() {
        String event = flurryEvent;
        flurryEvent = null;
        return event;
    }

    @Implementation
    protected static boolean back() {
        record("back");
        return backHandled;
    }

    @Implementation
    protected static void sendKeys(String text) {
        keyboardText = text;
        record("sendKeys " + text);
    }

    @Implementation
    protected static String getKeyboardText() {
        return keyboardText;
    }

    @Implementation
    protected static boolean needsKeyboard() {
        return keyboardNeeded;
    }

    @Implementation
    protected static void keyboardDismissed() {
        keyboardNeeded = false;
        record("keyboardDismissed");
    }
}
