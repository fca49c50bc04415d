/*
 * Stand-in for the phone (part of the phone stand-in): Robolectric plays Android, but nothing creates a GL
 * surface. This builds MainActivity, plays the GL thread's part (surface created, changed to the phone's
 * size, then a frame about every 1/60 s of real time, since libGDX takes its delta time from the clock), runs
 * the main looper with it, and starts an activity of the game that the game started, as Android would.
 * It touches the screen (in its pixels, y down), tilts the phone and presses BACK.
 */
package net.zalrevik.racing.phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import net.zalrevik.racing.MainActivity;
import net.zalrevik.racing.screens.AbstractScreen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

public class Phone {

	public static final int WIDTH = 480;
	public static final int HEIGHT = 800;
	private static final long FRAME_NANOS = 1000000000L / 60;

	private final SensorManager sensorManager;
	private final MainActivity activity;
	private final AndroidGraphics graphics;
	/**
	 * Every GL call draws nothing: string queries all read OpenGL ES 2.0 and other calls return
	 * null, unlike a real driver.
	 */
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> method.getReturnType() == String.class ? "OpenGL ES 2.0" : null);
	/** Every activity that the game started, in order; those of the game were started too. */
	public final List<Intent> startedIntents = new ArrayList<Intent>();

	public Phone() {
		sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
			shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		}
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		graphics = (AndroidGraphics) activity.getGraphics();
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
	}

	public MainActivity getActivity() {
		return activity;
	}

	public Screen getScreen() {
		return ((Game) Gdx.app.getApplicationListener()).getScreen();
	}

	public String getScreenName() {
		Screen screen = getScreen();
		return screen instanceof AbstractScreen ? ((AbstractScreen) screen).getScreenName()
				: screen.getClass().getSimpleName();
	}

	/** One frame; the game draws no more once its activity is finishing. */
	public void frame() {
		long start = System.nanoTime();
		if (!activity.isFinishing()) {
			graphics.onDrawFrame(gl);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(FRAME_NANOS));
		startActivities();
		long left = FRAME_NANOS - (System.nanoTime() - start);
		if (left > 0) {
			try {
				Thread.sleep(left / 1000000, (int) (left % 1000000));
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			frame();
		}
	}

	public void waitSeconds(float seconds) {
		frames(Math.round(seconds * 60));
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(2);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}

	/** Press, keep the finger there for some seconds of frames, release. */
	public void hold(float x, float y, float seconds) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		waitSeconds(seconds);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}

	/** The accelerometer's x: positive when the phone leans left. */
	public void tilt(float x) {
		// This sends one reading per call, whereas a real accelerometer keeps reporting while a
		// listener is registered.
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setTimestamp(SystemClock.elapsedRealtimeNanos())
				.setValues(new float[] { x, 0, 9.8f }).build());
		frames(2);
	}

	public void back() {
		key(KeyEvent.ACTION_DOWN);
		frames(2);
		key(KeyEvent.ACTION_UP);
		frames(2);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
	}

	private void key(int action) {
		long now = SystemClock.uptimeMillis();
		graphics.getView().dispatchKeyEvent(new KeyEvent(now, now, action, KeyEvent.KEYCODE_BACK, 0));
	}

	private void startActivities() {
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			startedIntents.add(intent);
			if (intent.getComponent() != null) {
				try {
					Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
							.asSubclass(Activity.class);
					Robolectric.buildActivity(type, intent).setup();
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
