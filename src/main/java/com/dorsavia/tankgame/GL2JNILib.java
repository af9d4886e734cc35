package com.dorsavia.tankgame;

/**
 * Every method is static synchronized, so calls from the UI and render threads are serialized on
 * this class. The native library loads on first use of the class.
 */
public class GL2JNILib {

	static {
		// Throws UnsatisfiedLinkError if libtankgame is not packaged for the device's ABI.
		System.loadLibrary("tankgame");
	}

	/**
	 * Must be called before the other native methods, which rely on state it sets up.
	 */
	public static synchronized native void init(Object activity, String path, String filesDir, String sdcardDir, int buildVersion, int buildTime, int simRate, int elapsedTime, boolean useVideo, float density);

	/** 
	 Called when the application is paused.
	  */
	public static synchronized native void pause(Object activity);

	/** 
	 Called when the application is resumed.
	  */
	public static synchronized native void resume(Object activity);

	/** 
	 Advances the game by one frame.
	  */
	public static synchronized native void step(Object activity, int elapsedTime, float accelX, float accelY, boolean useAccel, int wantHighQuality, int elapsedTime2);

	/** 
	 Forwards touch input to the game.
	  */
	public static synchronized native boolean touchDown(int pointerId, float x, float y);
	/**
	 * Pass the same pointerId that was given to touchDown for that finger.
	 */
	public static synchronized native void touchMove(int pointerId, float x, float y);
	public static synchronized native void touchUp(int pointerId, float x, float y);

	/** 
	 Return the flurry event.
	  */
	public static synchronized native String getFlurryEvent();


	/** 
	 Asks the game for the final score.
	  */
	public static synchronized native int highScore();


	/** 
	 Asks the game for the number of enemies KIA.
	  */
	public static synchronized native int enemiesKilled();


	/** 
	 Launches the correct app store for this platform.
	  */
	public static synchronized native boolean launchAppStore();

	/** 
	 Processes the back button.
	  */
	public static synchronized native boolean back();

	/** 
	 Lets the game know that a keyboard string was entered.
	  */
	public static synchronized native void sendKeys(String text);

	/** 
	 Tells us what the text is in the open text box.
	  */
	public static synchronized native String getKeyboardText();

	/** 
	 Asks whether an on screen keyboard is needed.
	  */
	public static synchronized native boolean needsKeyboard();

	/** 
	 Reports that the keyboard was closed manually so internal state can be kept up.
	  */
	public static synchronized native void keyboardDismissed();
}
