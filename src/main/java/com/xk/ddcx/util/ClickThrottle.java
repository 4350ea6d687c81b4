/*
 * Global debounce: returns true only when more than interval ms have passed since the previous
 * call. Every call, passing or not, resets the clock.
 */
package com.xk.ddcx.util;

public class ClickThrottle {
	public static long lastTime = 0;
	public static long currentTime = 0;
	
	public static boolean isIntervalElapsed(long interval) {
		currentTime = System.currentTimeMillis();
		if((currentTime - lastTime) > interval) {
			lastTime = currentTime;
			return true;
		}
		lastTime = currentTime;
		return false;
	}
}
