package net.zalrevik.racing.settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

/*
 * Nessa classe as varíaves que serão comuns para todas as classes, são declaradas.
 */
public class AppSettings {

	private static boolean testMode = false;
	/**
	 * About 1/60 of a second per physics step.
	 */
	public static final float TIMESTEP = 0.01666667F;
	public static final int VELOCITYITERATIONS = 2;
	public static final int POSITIONITERATIONS = 2;

	public static float CAMERA_Y_DISTANCE = 7f;

	/**
	 * Zero until setUp runs. reset sets the base of 20, and setUp then scales it by viewportRatio.
	 */
	public static int PIXELS_PER_METER = 0;

	public static float SCREEN_H = 0;
	public static float SCREEN_W = 0;
	public static float NORMAL_FRAMES = 24f;
	public static boolean isOpenNextLevel = false;

	// Admob
	public static String gameAdCode = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String exitAdCode = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

	private enum AppOrientation {
		PORTRAIT, LANDSCAPE, BOTH, NONE
	}

	/*
	 * Retorna o valor de testMode.
	 */
	public static boolean getTestMode() {
		return testMode;
	}

	/*
	 * Quando a razão do viewport for maior que 1 uma versão HD da tela é carrega.
	 */
	public static boolean isHD() {
		// False before setUp, because viewportRatio starts at 1. It becomes true only once a
		// viewport setup has picked the HD targets.
		return viewportRatio > 1f;
	}

	/*
	 * Quando a largura da tela for menor ou igual a altura, a tela será em Portrait.
	 */
	public static boolean isOrientationPortrait() {
		// A square screen counts as portrait.
		return Gdx.graphics.getWidth() <= Gdx.graphics.getHeight();
	}

	/*
	 * Defini todos os valores das dimensões do mundo como zero e PIXELS_PER_METER
	 * como 20.
	 */
	private static void reset() {
		SCREEN_W = 0;
		SCREEN_H = 0;
		WORLD_WIDTH = 0;
		WORLD_HEIGHT = 0;
		// This must go back to 1 here. The viewport setups only ever raise it to 2, so a second
		// setUp on a smaller screen would otherwise keep the HD ratio.
		viewportRatio = 1f;

		// Reset to the base before setUp multiplies it. Without this, calling setUp repeatedly on
		// an HD screen would give 20, then 40, then 80.
		PIXELS_PER_METER = 20;
	}

	/*
	 * Define o valor de testMode.
	 */
	public static void setTestMode(boolean testMode) {
		AppSettings.testMode = testMode;
	}

	/*
	 * Reseta a dimensões do mundo através da função reset e em seguida adqure a
	 * dimensão do mundo e armazena em SCREEN_W e SCREEN_H.
	 */
	public static void setUp() {
		// reset has to run first so that the ratio and the pixel scale start from their base
		// values.
		reset();
		SCREEN_W = Gdx.graphics.getWidth();
		SCREEN_H = Gdx.graphics.getHeight();

		Vector2 tempVP;

		/*
		 * Se a tela for vertical um setUpViewportPortraitp é executado, senão um
		 * setUpViewportLandscape é executado para setar a razção de acordo com a tela e
		 * retornar as dimensões do mundo através das posições WORLD_WIDTH e
		 * WORLD_HEIGHT em forma de um vetor bidimensional.
		 */
		if (isOrientationPortrait()) {

			tempVP = setUpViewportPortrait();
		} else {
			tempVP = setUpViewportLandscape();
		}

		WORLD_WIDTH = tempVP.x;
		WORLD_HEIGHT = tempVP.y;

		// SD gives 20 * 1 = 20 and HD gives 20 * 2 = 40. Either way the world is 16 x 24 meters
		// (320/20 by 480/20, or 640/40 by 960/40).
		PIXELS_PER_METER = (int) (PIXELS_PER_METER * viewportRatio);

		// Once viewport is set, calculate world physics boundaries in METERS (based on
		// pixels/PPM)
		WORLD_WIDTH_METER = WORLD_WIDTH / PIXELS_PER_METER;
		WORLD_HEIGHT_METER = WORLD_HEIGHT / PIXELS_PER_METER;

	}

	public static float WORLD_WIDTH = 0;
	public static float WORLD_HEIGHT = 0;

	public static float WORLD_WIDTH_METER = 0;
	public static float WORLD_HEIGHT_METER = 0;

	/**
	 * Viewport targets in pixels. The HD pair is exactly double the SD pair, which matches
	 * viewportRatio 2.
	 */
	public static float WIDTH_VP_TARGET = 320f;
	public static float HEIGHT_VP_TARGET = 480f;
	public static float WIDTH_HD_VP_TARGET = 640f;
	public static float HEIGHT_HD_VP_TARGET = 960f;

	public static float viewportRatio = 1f;

	/*
	 * Estabelece a razão da tela de acordo com a ultrapassagem do tamanho da tela
	 * em seus respectivos eixos, para o vetor bidimensional HD as dimenções são
	 * redefinidas.
	 */
	public static Vector2 setUpViewportLandscape() {
		/**
		 * Correction : Landscape only => ie swap dimensions if device screen is
		 * tall/portrait
		 **/
		float hdWidth = SCREEN_W;
		float hdHeight = SCREEN_H;
		// After the swap, hdWidth holds the longer side and hdHeight the shorter one.
		if (SCREEN_H > SCREEN_W) {
			hdWidth = SCREEN_H;
			hdHeight = SCREEN_W;
		}

		Vector2 hdView;

		// HD is chosen only when both sides reach the HD targets. Otherwise viewportRatio stays at
		// the 1 set by reset.
		if (hdWidth >= WIDTH_HD_VP_TARGET && hdHeight >= HEIGHT_HD_VP_TARGET) {
			viewportRatio = 2f;
			hdView = new Vector2(WIDTH_HD_VP_TARGET, HEIGHT_HD_VP_TARGET);
		} else {
			hdView = new Vector2(WIDTH_VP_TARGET, HEIGHT_VP_TARGET);
		}

		return hdView;
	}

	/*
	 * Estabelece a razão da tela de acordo com a ultrapassagem do tamanho da tela
	 * em seus respectivos eixos, para o vetor bidimensional HD as dimenções são
	 * redefinidas.
	 */
	public static Vector2 setUpViewportPortrait() {
		float hdWidth = SCREEN_W;
		float hdHeight = SCREEN_H;
		// After the swap, hdWidth holds the shorter side. For example, 720 x 1280 passes both HD
		// checks (720 >= 640, 1280 >= 960), while 480 x 800 gets the SD viewport.
		if (SCREEN_H < SCREEN_W) {
			hdWidth = SCREEN_H;
			hdHeight = SCREEN_W;
		}

		Vector2 hdView;

		if (hdWidth >= WIDTH_HD_VP_TARGET && hdHeight >= HEIGHT_HD_VP_TARGET) {
			viewportRatio = 2f;
			hdView = new Vector2(WIDTH_HD_VP_TARGET, HEIGHT_HD_VP_TARGET);
		} else {
			hdView = new Vector2(WIDTH_VP_TARGET, HEIGHT_VP_TARGET);
		}

		return hdView;
	}

}
