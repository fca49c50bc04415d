/*
 * Drives ExitAdActivity under Robolectric: each launch counts itself in the ExitPrefName
 * preferences and loads an interstitial ad, seen through its InterstitialSample log; a launch
 * whose first recorded run is two days back shows a rate dialog, whose buttons open the store or
 * quit.
 */
package net.zalrevik.racing.et;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

// The tests stop before an ad closes: the activity then calls System.exit.
@RunWith(RobolectricTestRunner.class)
public class ExitAdActivityTest {

	private static final String PREFS = "ExitPrefName";
	/**
	 * Milliseconds in a day: 1000 * 60 * 60 * 24 = 86,400,000.
	 */
	private static final long DAY = 1000 * 60 * 60 * 24;

	private ExitAdActivity launch() {
		// setup() takes the activity through create, start and resume.
		return Robolectric.buildActivity(ExitAdActivity.class).setup().get();
	}

	private boolean adLoaded() {
		return ShadowLog.getLogsForTag("InterstitialSample").stream().anyMatch(log -> log.msg.equals("onAdLoaded"));
	}

	@Test
	public void countsLaunchesAndShowsTheAdOnTheFirstDay() {
		ExitAdActivity activity = launch();
		assertEquals(1, PreferenceUtil.getInt(activity, PREFS, "AppNumKey"));
		// The ad reports onAdLoaded only after a delay posted on the main looper, so the looper is
		// idled that long first.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(InterstitialAd.LOAD_MILLIS));
		assertTrue(adLoaded());

		ShadowLog.clear();
		activity = launch();
		assertEquals(2, PreferenceUtil.getInt(activity, PREFS, "AppNumKey"));
		// A second launch on the same day shows no rate dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(InterstitialAd.LOAD_MILLIS));
		assertTrue(adLoaded());
	}

	private ExitAdActivity rating;

	private AlertDialog rateDialogADayLater() {
		// Count 1 and a first run two days before now make this launch the one that asks to rate.
		PreferenceUtil.putInt(RuntimeEnvironment.getApplication(), PREFS, "AppNumKey", 1);
		PreferenceUtil.putString(RuntimeEnvironment.getApplication(), PREFS, "AppRunTimeKey",
				"" + (ExitAdActivity.getMillis(new Date()) - 2 * DAY));
		rating = launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void aDayAfterTheFirstLaunchItAsksOnceToRateAndRateOpensTheStore() {
		AlertDialog dialog = rateDialogADayLater();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(rating.isFinishing());
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=net.zalrevik.racing", intent.getDataString());
		assertFalse(adLoaded());

		// Clears the remembered dialog, so a null after the next launch shows the question is not
		// asked again.
		ShadowAlertDialog.reset();
		launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void theQuitButtonOfTheRateDialogCloses() {
		AlertDialog dialog = rateDialogADayLater();
		// The positive button is the quit choice: the activity finishes without starting any
		// other.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(rating.isFinishing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
