package com.dorsavia.tankgamefree;

import com.dorsavia.tankgame.GL2JNIActivity;

/**
 * Free edition of the game activity; differs only by enabling ads.
 */
public class GL2JNIActivityFree extends GL2JNIActivity {

	/**
	 * Whether or not this activity is ad-sponsored. This is the free edition
	 * so this is always true.
	 */
	@Override
	protected boolean isAdSponsored() {
		return true;
	}

}
