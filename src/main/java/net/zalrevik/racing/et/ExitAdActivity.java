/*
 * Acts as an exit screen that either asks the user to rate the app or shows an interstitial ad
 * before leaving. Each onCreate raises a visit counter in the ExitPrefName preferences through
 * PreferenceUtil and stores the time of the first visit. From the second visit on, once more than
 * a day has passed and while the rating flag is unset, it shows the rating dialog instead of an
 * ad. Otherwise it builds an InterstitialAd whose listener shows the ad once it loads, and
 * finishes the activity and ends the process when loading fails or the ad is closed.
 */
package net.zalrevik.racing.et;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;
import java.util.Date;

import net.zalrevik.racing.R;
import net.zalrevik.racing.settings.AppSettings;

public class ExitAdActivity extends Activity {
	private static final String LOG_TAG = "InterstitialSample";
	private static final String ExitPrefName = "ExitPrefName";
	private static final String AppNumKey = "AppNumKey";
	private static final String AppRunTimeKey = "AppRunTimeKey";
	private static final String AppraiseKey = "AppraiseKey";
	private InterstitialAd interstitialAd;

	private Dialog infoDialog = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit);
		
		int num = PreferenceUtil.getInt(this, ExitPrefName, AppNumKey);
		num++;
		PreferenceUtil.putInt(this, ExitPrefName, AppNumKey, num);
		long currentTimer = getMillis(new Date());
		// Only the first visit stores the timestamp, so later visits measure elapsed time from
		// that moment.
		if(num == 1){
			PreferenceUtil.putString(this, ExitPrefName, AppRunTimeKey,""+currentTimer);
		}
		// One day in milliseconds: 1000*60*60*24 = 86,400,000, which fits in an int.
		long validTimer = 1000*60*60*24;
		boolean isShow = PreferenceUtil.getBoolean(this, ExitPrefName, AppraiseKey);
		long lastTimer = Long.valueOf(PreferenceUtil.getString(this, ExitPrefName, AppRunTimeKey));
		// Example: the first visit has num 1 and takes the ad path; a second visit 25 hours later
		// with the flag unset shows the dialog.
		if(!isShow&&num>1&&((currentTimer-lastTimer)>validTimer)){
			quitSystem(); 
		}else{
		    Log.e(LOG_TAG, "onAdLoaded ming");
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(AppSettings.exitAdCode);
			interstitialAd.setAdListener(new AdListener() {
	
				@Override
				public void onAdLoaded() {
					Log.e(LOG_TAG, "onAdLoaded");
					interstitialAd.show();
				}
	
				@Override
				public void onAdFailedToLoad(int errorCode) {
					Log.e(LOG_TAG, "onAdFailedToLoad");
					exit();
					System.exit(0);
				}
	
				@Override
				public void onAdClosed() {
					Log.e(LOG_TAG, "onAdClosed");
					exit();
					System.exit(0);
				}
			});
	
			loadInterstitial();
		}
	}

	public void loadInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	private void exit() {
		finish();
	}
	@Override
	public void onBackPressed() {
		exit();

	}

	public void quitSystem() {
        getPackageManager();
        final String packagename = getPackageName();
        new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.txt_quit_title)).setMessage(getResources().getString(R.string.txt_rate)).setIcon(R.drawable.app_icon).setPositiveButton(getResources().getString(R.string.btn_rate_quit), new DialogInterface.OnClickListener() {  
            @Override  
            public void onClick(DialogInterface dialog, int whichButton) {
            	exit();
            }  
        }).setNegativeButton(getResources().getString(R.string.btn_rate), new DialogInterface.OnClickListener() {  
        	@Override   
        	  
            public void onClick(DialogInterface dialog, int whichButton) {  
        		Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+packagename)); 
				startActivity(intent);
				exit();

            }  
        }).show();  
        // The flag is written as soon as the dialog is shown, whichever button is pressed, so
        // later visits take the ad path.
        PreferenceUtil.putBoolean(this, ExitPrefName, AppraiseKey, true);
    }  
	
	/**
	 * Converts through a Calendar set to the date, giving the same epoch milliseconds the date
	 * holds.
	 */
	public static long getMillis(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.getTimeInMillis();
	}
}
