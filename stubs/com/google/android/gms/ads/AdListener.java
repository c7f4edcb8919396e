// Stand-in for the ad network's AdListener (not served by any registry here).
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
