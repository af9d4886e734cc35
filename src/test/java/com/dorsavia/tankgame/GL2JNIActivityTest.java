/*
 * Robolectric tests of the game activity and its GL2JNIView. Each engine call is recorded by
 * ShadowGL2JNILib into one static list, and @Before clears it. No render thread runs, so the tests
 * call onSurfaceCreated and onDrawFrame themselves. They check the order of the recorded calls,
 * along with the analytics and ad stubs and the keyboard dialog.
 */
package com.dorsavia.tankgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dorsavia.tankgamefree.GL2JNIActivityFree;
import com.dorsavia.tankgamefree.R;
import com.flurry.android.FlurryAgent;
import com.google.ads.AdView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GL2JNIActivityTest {

    /**
     * The same list object that calls() returns. reset clears it in place, so this field stays
     * valid in every test.
     */
    private final List<String> engine = ShadowGL2JNILib.calls();

    @Before
    public void resetEngine() {
        // The shadow's static state would otherwise carry calls and flags from one test into the
        // next.
        ShadowGL2JNILib.reset();
    }

    private static <T extends GL2JNIActivity> ActivityController<T> start(Class<T> edition) {
        ActivityController<T> controller = Robolectric.buildActivity(edition).setup();
        // Standing in for the render thread, this runs init, so every recorded list starts with
        // "init density=…".
        controller.get().mView.renderer.onSurfaceCreated(null, null);
        return controller;
    }

    /** A touch event of the given pointers, each given as its id, x and y. */
    private static void touch(GL2JNIView view, int action, float... pointers) {
        // Pointers come as id, x, y triples. Six floats give two pointers, and a leftover float or
        // two is ignored.
        int count = pointers.length / 3;
        int[] ids = new int[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = (int) pointers[3 * i];
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = pointers[3 * i + 1];
            coords[i].y = pointers[3 * i + 2];
        }
        // After action and count, the arguments are meta state 0, x and y precision 1, and device,
        // edge flags, source and flags 0. Times are 0 because no test reads them.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, ids, coords, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void adSponsoredEditionShowsTheBannerAndReportsUnderItsTracker() {
        GL2JNIActivity activity = start(GL2JNIActivityFree.class).get();
        assertTrue(activity.findViewById(R.id.gameView) instanceof GL2JNIView);
        assertNotNull(((AdView) activity.findViewById(R.id.adView)).getAdListener());
        assertEquals("UA-XXXXXXXX-8", GoogleAnalyticsTracker.getInstance().getAccountId());
        // The free edition passes density 50.0 to init, and the other edition 0.0.
        assertEquals(Arrays.asList("init density=50.0"), engine);
        assertTrue(activity.lock.isHeld());
    }

    @Test
    public void adFreeEditionHasNoAdListenerAndItsOwnTracker() {
        GL2JNIActivity activity = start(GL2JNIActivity.class).get();
        assertNull(((AdView) activity.findViewById(R.id.adView)).getAdListener());
        assertEquals("UA-XXXXXXXX-7", GoogleAnalyticsTracker.getInstance().getAccountId());
        assertEquals(Arrays.asList("init density=0.0"), engine);
    }

    @Test
    public void lifecycleOpensAnalyticsAndReachesTheEngine() {
        ActivityController<GL2JNIActivity> controller = start(GL2JNIActivity.class);
        assertEquals(Properties.getFlurryId(), FlurryAgent.getSessionApiKey());
        controller.pause().resume();
        // Pause and resume reach the engine only because start already ran init, which set the
        // view's initialized flag.
        assertEquals(Arrays.asList("init density=0.0", "pause", "resume"), engine);
        controller.pause().stop();
        // Stopping ends the Flurry session, while the tracker keeps running until destroy.
        assertNull(FlurryAgent.getSessionApiKey());
        assertTrue(GoogleAnalyticsTracker.getInstance().isRunning());
        controller.destroy();
        assertFalse(GoogleAnalyticsTracker.getInstance().isRunning());
        assertFalse(controller.get().lock.isHeld());
    }

    @Test
    public void engineStartsOnceThenStepsEachFrameAndReportsItsEvents() {
        GL2JNIView view = start(GL2JNIActivity.class).get().mView;
        // A second onSurfaceCreated adds no init call.
        view.renderer.onSurfaceCreated(null, null);
        view.renderer.onDrawFrame(null);
        // Reported between frames, the event is logged once even though two more frames poll for
        // it, because getFlurryEvent clears it.
        ShadowGL2JNILib.reportFlurryEvent("level won");
        view.renderer.onDrawFrame(null);
        view.renderer.onDrawFrame(null);
        assertEquals(Arrays.asList("init density=0.0", "step", "step", "step"), engine);
        assertEquals(Arrays.asList("level won"), FlurryAgent.getLoggedEvents());
    }

    @Test
    public void eachFingersTouchesReachTheEngineOnTheNextFrameInOrderAndMirroredWhileUpsideDown() {
        GL2JNIView view = start(GL2JNIActivity.class).get().mView;
        view.upsideDown = false;
        touch(view, MotionEvent.ACTION_DOWN, 0, 10, 20);
        // The bits shifted by ACTION_POINTER_INDEX_SHIFT put the action at pointer index 1, which
        // is id 5 at 30, 40.
        touch(view, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0, 10, 20, 5, 30, 40);
        touch(view, MotionEvent.ACTION_MOVE, 0, 11, 21, 5, 31, 41);
        view.upsideDown = true;
        // No index bits means index 0, so id 0 goes up. It is mirrored because upsideDown was set
        // before this event was queued.
        touch(view, MotionEvent.ACTION_POINTER_UP, 0, 11, 21, 5, 31, 41);
        // Only init so far: touches wait in the queue until a frame.
        assertEquals(1, engine.size());
        view.renderer.onDrawFrame(null);
        // Each touchDown is followed by the click the shadow plays. All touches come before the
        // frame's step.
        assertEquals(Arrays.asList("init density=0.0", "touchDown 0 10.0 20.0", "playSound click",
                "touchDown 5 30.0 40.0", "playSound click", "touchMove 0 11.0 21.0", "touchMove 5 31.0 41.0",
                "touchUp 0 " + (view.getWidth() - 11f) + " " + (view.getHeight() - 21f), "step"), engine);
    }

    @Test
    public void backGoesToTheGameFirst() {
        GL2JNIActivity activity = start(GL2JNIActivity.class).get();
        ShadowGL2JNILib.setBackHandled(true);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        ShadowGL2JNILib.setBackHandled(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** A frame after the UI thread has run what it had queued, and then what the frame queued. */
    private static void frame(GL2JNIView view) {
        // Idling before the frame runs UI work queued earlier, such as a button's handler. Idling
        // after it shows the dialog the frame asked for.
        shadowOf(Looper.getMainLooper()).idle();
        view.renderer.onDrawFrame(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void textEntryOpensTheDialogOncePerRequestAndSendsTheTextOnlyOnOk() {
        GL2JNIView view = start(GL2JNIActivity.class).get().mView;
        ShadowGL2JNILib.requestKeyboard("Player");
        frame(view);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Username", shadowOf(dialog).getTitle());
        EditText input = (EditText) shadowOf(dialog).getView();
        assertEquals("Player", input.getText().toString());
        input.setText("Ann");
        // While the request stands, keyboardRequested stays true, so this frame neither reopens
        // the dialog nor overwrites "Ann".
        frame(view);
        assertEquals("Ann", input.getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        frame(view);
        assertFalse(dialog.isShowing());

        // Dismissal cleared the request, so this new one opens the same dialog again, filled with
        // "Bob".
        ShadowGL2JNILib.requestKeyboard("Bob");
        frame(view);
        assertTrue(dialog.isShowing());
        assertEquals("Bob", input.getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        frame(view);
        assertFalse(dialog.isShowing());
        // Frame count is not under test, so the step calls are removed. OK sends the keys and then
        // dismisses, while Cancel only dismisses.
        engine.removeIf("step"::equals);
        assertEquals(Arrays.asList("init density=0.0", "sendKeys Ann", "keyboardDismissed", "keyboardDismissed"), engine);
    }
}
