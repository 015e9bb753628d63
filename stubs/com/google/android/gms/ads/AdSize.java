// Stand-in for the ad library's banner size: only the one size the app asks for.
package com.google.android.gms.ads;

public final class AdSize {

	/**
	 * Holds no width or height, unlike the library's sizes.
	 */
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
