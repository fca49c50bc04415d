/*
 * Stand-in for Google Mobile Ads (AdMob), which can't be had here: only what ExitAdActivity calls.
 * It answers on the main looper after a delay, as the network would: the ad is loaded LOAD_MILLIS
 * after loadAd, and closed SHOW_MILLIS after show.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	public static final long LOAD_MILLIS = 1000;
	public static final long SHOW_MILLIS = 3000;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				adListener.onAdLoaded();
			}
		}, LOAD_MILLIS);
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				adListener.onAdClosed();
			}
		}, SHOW_MILLIS);
	}
}
