/*
 * Hosts the game view and its supporting services. onCreate picks the layout from Properties,
 * wires an optional ad banner, starts an analytics tracker, sets up the game view with this
 * activity's preferences and the ad flag, takes a Wi-Fi multicast lock, and builds a reusable
 * name-entry dialog. Game code requests text through showInputText, and the dialog's buttons pass
 * the result back to GL2JNILib. The lifecycle callbacks forward pause and resume to the view,
 * start and stop orientation listening, and open and close Flurry sessions. onDestroy stops the
 * tracker and releases the lock.
 */
package com.dorsavia.tankgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.flurry.android.FlurryAgent;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class GL2JNIActivity extends Activity implements OrientationListener, IKeyboardServices {

    /**
     * Decides the ad banner, the analytics account and the last value passed to setup; a subclass
     * that returns true takes the sponsored path.
     */
    protected boolean isAdSponsored() {
        return false;
    }

    @Override
	protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // Lets the window extend beyond the screen bounds.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // Preferences private to this activity, handed to the game view in setup.
        SharedPreferences prefs = this.getPreferences(MODE_PRIVATE);

        this.setContentView(Properties.getLayoutId());

        //setup of ad banner
        if (isAdSponsored()) {
            // The banner is looked up only on the sponsored path, and its listener ignores every
            // ad event.
            AdView adView = this.findViewById(Properties.getAdViewId());
            adView.setAdListener(new AdListener() {
                @Override
                public void onReceiveAd(Ad ad) {
                }

                @Override
                public void onPresentScreen(Ad ad) {
                }

                @Override
                public void onLeaveApplication(Ad ad) {
                }

                @Override
                public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
                }

                @Override
                public void onDismissScreen(Ad ad) {
                }
            });
            this.tracker = GoogleAnalyticsTracker.getInstance();
            // Sponsored and unsponsored builds report to different analytics accounts.
            this.tracker.start("UA-XXXXXXXX-8", this);
        } else {
            this.tracker = GoogleAnalyticsTracker.getInstance();
            this.tracker.start("UA-XXXXXXXX-7", this);
        }

        //setup of game view
        mView = this.findViewById(Properties.getGameViewId());
        // A fixed value, not read from the display: 50 when sponsored, 0 otherwise.
        float density = this.isAdSponsored() ? 50f : 0f;
        mView.setup(
                this,
            this,
            prefs,
            this.isAdSponsored(),
            density);

        mView.upsideDown = true;

        Log.i("Multicast lock", "$$$$$$$$$$$$$$");

        WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        lock = wifi.createMulticastLock("mylock");
        // With reference counting, each acquire needs its own release; onDestroy makes the single
        // matching release. Without the lock, the Wi-Fi radio filters out multicast packets.
        lock.setReferenceCounted(true);
        lock.acquire();

        Log.i("Multicast lock", "$$$$$$$$$$$$$$");

        // Holds the most recently created activity; getContext returns null until the first
        // onCreate.
        CONTEXT = this;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        mTextInputWidget = new EditText(this);
        mTextInputWidget.setHint("Please enter your name");
        mTextInputWidget.setMaxLines(1);
        mTextInputWidget.setSingleLine();
        // The later setPositiveButton and setNegativeButton calls replace the "done" and "cancel"
        // buttons, so the dialog shows Ok and Cancel.
        builder.setTitle("Username")
                .setMessage("Please enter your name")
                .setPositiveButton("done", null)
                .setNegativeButton("cancel", null)
                .setView(mTextInputWidget)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Log.i("keyboard", "Sending the following string " + mTextInputWidget.getText());
                        // The text is sent before keyboardDismissed, so the native side has the
                        // string by the time it learns the keyboard closed.
                        GL2JNILib.sendKeys(mTextInputWidget.getText().toString());
                        GL2JNILib.keyboardDismissed();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Cancelling sends no text and only reports the dismissal.
                        dialog.cancel();
                        GL2JNILib.keyboardDismissed();
                    }
                });
        // Built once here and shown again on each showInputText call.
        mTextInputDialog = builder.create();

    }

    /**
     * Created while the activity is constructed on the main thread, so posted work runs on the UI
     * thread.
     */
    Handler mHandler = new Handler();

    @Override
    public void showInputText(final String text) {
        // Posting moves the dialog work to the UI thread, which lets callers on other threads use
        // this method.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Pre-fills the field with the given text before the dialog is shown, then adjusts
                // the soft keyboard and focuses the field.
                mTextInputWidget.setText(text);
                mTextInputDialog.show();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mTextInputWidget.getWindowToken(), 0);
                imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
                mTextInputWidget.requestFocus();
            }
        });
    }

    /**
     * All orientation callbacks are empty, so registering as a listener has no effect on the game.
     */
    @Override
    public void onOrientationChanged(float azimuth, float pitch, float roll) {
    }

    @Override
    public void onTopUp() {
    }

    @Override
    public void onBottomUp() {
    }

    @Override
    public void onLeftUp() {
    }

    @Override
    public void onRightUp() {
    }

    public void onBackPressed() {
        // The default back behaviour runs only when the view reports that it did not handle the
        // press.
        if (!mView.back()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        mView.onPause();

        Log.i("lifetime", "onPause");
        // Listening may not have started, because onResume only starts it when orientation is
        // supported.
        if (OrientationManager.isListening()) {
            OrientationManager.stopListening();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mView.onResume();
        Log.i("lifetime", "onResume");
        // Listening starts on every resume and stops on every pause.
        if (OrientationManager.isSupported()) {
            OrientationManager.startListening(this);
        }
    }

    @Override
    protected void onRestart() {
        Log.i("lifetime", "onRestart");
        super.onRestart();
    }

    @Override
    protected void onStart( ) {
        // The session opens before super.onStart and closes in onStop, which gives one session per
        // visible period.
        FlurryAgent.onStartSession(this, Properties.getFlurryId()); 
        super.onStart();
    } 
    
    @Override
    protected void onStop() { 
        FlurryAgent.onEndSession(this); 
        super.onStop();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a tracker that was never assigned.
        if (this.tracker != null) {
            this.tracker.stop();
        }
        // Matches the single acquire made in onCreate.
        this.lock.release();
        if (OrientationManager.isListening()) {
            OrientationManager.stopListening();
        }
    }


    /**
     * Assigned in onCreate; the back, pause and resume handlers all depend on it.
     */
    GL2JNIView mView;

    WifiManager.MulticastLock lock;

    private static Context CONTEXT;

    public static Context getContext() {
        return CONTEXT;
    }

    private EditText mTextInputWidget;

    private AlertDialog mTextInputDialog;

    GoogleAnalyticsTracker tracker;
}
