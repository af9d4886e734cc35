/*
 * Supplies the layout and view IDs from the tankgamefree resources, plus the Flurry key used by
 * the activity at startup.
 */
package com.dorsavia.tankgame;

import com.dorsavia.tankgamefree.R;

public class Properties {
	public static int getLayoutId() {
		return R.layout.activity_main_free;
	}
	public static int getAdViewId() {
		return R.id.adView;
	}
	public static int getGameViewId() {
		return R.id.gameView;
	}
	public static String getFlurryId() {
		return "YOUR_FLURRY_API_KEY";
	}
}
