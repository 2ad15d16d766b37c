package evlara.de.LeonardFrog.GameEngine;

//Skaliert die Objekte auf dem Bildschirm

public class Screen {
	private static int screen_width;
	private static int screen_height;

	/**
	 * Has to be called before w320 or h480, or they return 0.
	 */
	public static void setScreenSize(int width, int height) {
		screen_width = width;
		screen_height = height;
	}

	/**
	 * Integer math, so results round down; on a 640-wide screen w320(55) gives 110.
	 */
	public static int w320(int x) { // berechnet die Pixelzahl des angegebenen
									// Real-World-Wertes
		return screen_width * x / 320;
	}

	public static int h480(int y) {
		return screen_height * y / 480;
	}
}
