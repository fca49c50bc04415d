/*
 * Stand-in for Google Mobile Ads (AdMob), which can't be had here: only what ExitAdActivity calls.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
