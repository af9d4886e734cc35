/*
 * Connects Android touch input and the GL render loop to the native game in GL2JNILib. setup must
 * run once, before the view is shown: it picks OpenGL ES 2.0 and installs the GameRenderer. The UI
 * thread adds touches to the shared touches list under its lock. On the render thread, each frame
 * empties that list into the game, steps the game by the milliseconds since the last frame, and
 * then polls the game for a keyboard request and an analytics event. The initialized flag keeps
 * pause, resume and back from reaching the game before init has run.
 */
package com.dorsavia.tankgame;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Surface the native game draws on. Touches are queued on the UI thread and handed to the game on
 * the render thread before the next frame.
 */
public class GL2JNIView extends GLSurfaceView {

    /** While set, touch coordinates are mirrored across the view. */
    public boolean upsideDown;

    /**
     * Tests in this package call its callbacks directly.
     */
    GameRenderer renderer;

    private Activity activity;
    private IKeyboardServices keyboardServices;
    private float density;

    /**
     * Set on the render thread once GL2JNILib.init has run. No other native call is made before
     * it.
     */
    private volatile boolean initialized;

    /**
     * This list is shared by the UI thread, which fills it, and the render thread, which empties
     * it. Every access locks on the list itself.
     */
    private final List<TouchEvent> touches = new ArrayList<TouchEvent>();

    public GL2JNIView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * prefs and adSponsored are handed in by the activity but not used here.
     */
    public void setup(Activity activity, IKeyboardServices keyboardServices, SharedPreferences prefs,
            boolean adSponsored, float density) {
        this.activity = activity;
        this.keyboardServices = keyboardServices;
        this.density = density;
        // GLSurfaceView needs the client version set before setRenderer, and setRenderer may be
        // called only once per view, so setup runs once.
        setEGLContextClientVersion(2);
        renderer = new GameRenderer();
        setRenderer(renderer);
    }

    /**
     * Returns whether the game handled the back button.
     */
    public boolean back() {
        // The && stops the native call before init has run. In that case the answer is false, and
        // the activity handles back itself.
        return initialized && GL2JNILib.back();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The view can be paused or resumed before a surface, and so the game, exists. Those calls
        // are skipped.
        if (initialized) {
            GL2JNILib.pause(activity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (initialized) {
            GL2JNILib.resume(activity);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getActionMasked removes the pointer-index bits, so a second finger's POINTER_DOWN still
        // matches its case. Down and up concern only the pointer at getActionIndex. A move carries
        // every pointer, so each one is queued. Other actions, such as cancel, are dropped.
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_POINTER_DOWN:
            queueTouch(event, event.getActionIndex(), TouchEvent.TOUCH_DOWN);
            break;
        case MotionEvent.ACTION_MOVE:
            for (int i = 0; i < event.getPointerCount(); i++) {
                queueTouch(event, i, TouchEvent.TOUCH_MOVE);
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_POINTER_UP:
            queueTouch(event, event.getActionIndex(), TouchEvent.TOUCH_UP);
            break;
        }
        // Returning true for every event consumes the gesture, so the view goes on receiving its
        // later move and up events.
        return true;
    }

    private void queueTouch(MotionEvent event, int index, int touchType) {
        float x = event.getX(index);
        float y = event.getY(index);
        // Mirroring happens when the touch is queued, not when it is sent. With width 480, x = 11
        // becomes 469.
        if (upsideDown) {
            x = getWidth() - x;
            y = getHeight() - y;
        }
        synchronized (touches) {
            touches.add(new TouchEvent(x, y, event.getPointerId(index), touchType));
        }
    }

    class GameRenderer implements GLSurfaceView.Renderer {
        /**
         * Read and written only on the render thread.
         */
        private long lastFrameTime;
        /**
         * The previous frame's needsKeyboard answer, so a standing request is acted on only on its
         * first frame.
         */
        private boolean keyboardRequested;

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // onSurfaceCreated runs again whenever the GL context is recreated. init must run only
            // once per view.
            if (!initialized) {
                GL2JNILib.init(activity, activity.getPackageResourcePath(),
                        activity.getFilesDir().getAbsolutePath(),
                        Environment.getExternalStorageDirectory().getAbsolutePath(),
                        Build.VERSION.SDK_INT, 0, 0, 0, false, density);
                // Seeding the clock here makes the first frame's elapsed time count from init, not
                // from boot.
                lastFrameTime = SystemClock.uptimeMillis();
                // Set only after init returns, so a UI-thread reader of this volatile never sees
                // true while init is still running.
                initialized = true;
            }
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            TouchEvent[] pending;
            synchronized (touches) {
                // The snapshot is copied and cleared under the lock, and the game is called
                // outside it, so touches never wait on native code. Touches added during dispatch
                // go to the next frame.
                pending = touches.toArray(new TouchEvent[touches.size()]);
                touches.clear();
            }
            for (TouchEvent touch : pending) {
                switch (touch.touchType) {
                case TouchEvent.TOUCH_DOWN:
                    GL2JNILib.touchDown(touch.pid, touch.x, touch.y);
                    break;
                case TouchEvent.TOUCH_MOVE:
                    GL2JNILib.touchMove(touch.pid, touch.x, touch.y);
                    break;
                case TouchEvent.TOUCH_UP:
                    GL2JNILib.touchUp(touch.pid, touch.x, touch.y);
                    break;
                }
            }

            long now = SystemClock.uptimeMillis();
            // Uptime is in milliseconds. For example, 1016 - 1000 gives 16, which is passed as
            // both time arguments.
            int elapsed = (int) (now - lastFrameTime);
            lastFrameTime = now;
            GL2JNILib.step(activity, elapsed, 0f, 0f, false, 0, elapsed);

            // The dialog opens once per request, not on every frame while the request stands.
            boolean needsKeyboard = GL2JNILib.needsKeyboard();
            if (needsKeyboard && !keyboardRequested) {
                keyboardServices.showInputText(GL2JNILib.getKeyboardText());
            }
            // When the game drops its request, this becomes false, so its next request opens the
            // dialog again.
            keyboardRequested = needsKeyboard;

            // A null result means there is no event for this frame.
            String event = GL2JNILib.getFlurryEvent();
            if (event != null) {
                FlurryAgent.logEvent(event);
            }
        }
    }
}
