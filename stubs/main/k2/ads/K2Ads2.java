package k2.ads;

import android.app.Activity;

/**
 * Stand-in for the ad pop-up service, which is not rebuilt here: it shows nothing.
 */
public class K2Ads2 {
	public K2Ads2(Activity activity) {
	}

	public static void showPop() {
	}
}
