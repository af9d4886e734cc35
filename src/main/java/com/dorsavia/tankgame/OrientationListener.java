/*
 * Callbacks for orientation angles and for which screen edge faces up.
 */
package com.dorsavia.tankgame;

public interface OrientationListener {
	void onOrientationChanged(float azimuth, float pitch, float roll);
	void onTopUp();
	void onBottomUp();
	void onLeftUp();
	void onRightUp();
	
}
