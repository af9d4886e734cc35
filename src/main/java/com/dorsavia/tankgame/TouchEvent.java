/*
 * Holds one touch sample: its x and y position, a pid and a touchType code; the constructor does
 * not check touchType against the three constants.
 */
package com.dorsavia.tankgame;

public class TouchEvent {
	public static final int TOUCH_DOWN = 1;
	public static final int TOUCH_UP = 2;
	public static final int TOUCH_MOVE = 3;
	
	public float x;
	public float y;
	public int pid;
	public int touchType;
	
	TouchEvent(float x, float y, int pid, int touchType) {
		this.x = x;
		this.y = y;
		this.pid = pid;
		this.touchType = touchType;
	}
}
