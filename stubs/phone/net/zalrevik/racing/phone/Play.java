/*
 * The start command's runner (part of the phone stand-in): MainActivity on the stand-in phone, driven by a
 * script of steps separated by ';':
 *   tap X,Y    hold X,Y,SECONDS    tilt X    back    wait SECONDS
 * X, Y in the phone's pixels (480x800, y down). It prints each step, the screen it reached and the game's log.
 * With no script, it waits out the splash.
 */
package net.zalrevik.racing.phone;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Play {

	private static final String STEPS = "racing.steps";

	public static void main(String[] args) {
		System.setProperty(STEPS, String.join(" ", args));
		Result result = new JUnitCore().run(Play.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() {
		ShadowLog.stream = System.out;
		Phone phone = new Phone();
		String script = System.getProperty(STEPS, "").trim();
		if (script.isEmpty()) {
			script = "wait 4.5";
		}
		System.out.println("screen: " + phone.getScreenName());
		for (String step : script.split(";")) {
			step = step.trim();
			if (step.isEmpty()) {
				continue;
			}
			System.out.println("> " + step);
			String[] words = step.split("\\s+", 2);
			String[] values = words.length > 1 ? words[1].split(",") : new String[0];
			switch (words[0]) {
			case "tap":
				phone.tap(Float.parseFloat(values[0]), Float.parseFloat(values[1]));
				break;
			case "hold":
				phone.hold(Float.parseFloat(values[0]), Float.parseFloat(values[1]), Float.parseFloat(values[2]));
				break;
			case "tilt":
				phone.tilt(Float.parseFloat(values[0]));
				break;
			case "back":
				phone.back();
				break;
			case "wait":
				phone.waitSeconds(Float.parseFloat(values[0]));
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + step);
			}
			System.out.println("screen: " + phone.getScreenName());
		}
	}
}
