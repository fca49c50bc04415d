/*
 * Stand-in for Google Mobile Ads (AdMob), which can't be had here: only what ExitAdActivity calls.
 */
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
