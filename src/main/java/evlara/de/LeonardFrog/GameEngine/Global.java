package evlara.de.LeonardFrog.GameEngine;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.SurfaceView;

import java.util.Random;

/**
 * Shared game state, used by the game thread and the activity without any locking.
 */
public class Global {
	public static final String LocalyticsId = "YOUR_LOCALYTICS_APP_ID";

	public static final String exceptionpath = "http://exceptions.example/androidexceptions/server.php"; //Pfad wohin Debug-Infos geschickt werden

	// Bilder und Soundallokation
	public static SoundManager soundmanager;
	public static MediaPlayer mediaplayer;

	public static SurfaceView spielfeld; // Spielfeld
	public static Context context;

	public static final double wfs = 0.825; // gibt an, mit welchem anteil das
											// Ursprungsbild vergrößert werden
											// muss

	public static int screen_width = 320; // wird im Programm angepasst
	public static int screen_height = 480;
	public static double screen_width_factor = 1;
	public static double screen_height_factor = 1;

	public static Bitmap imageBackground;

	public static Bitmap imageWasser;
	public static Bitmap imageWassergreen;
	public static Bitmap imageFass;

	public static Bitmap[][] imageBaumstamm;

	public static Bitmap[] imageWheel;

	public static Bitmap[] imageSeerose;

	public static Bitmap imageFrosch;
	public static Bitmap[] imageFroschDying;
	public static Bitmap[] imageFroschJumping;

	public static Bitmap imageBalken;

	public static Bitmap[] imageWasserfall;

	public static Bitmap[] imageBieberdamm;

	public static Bitmap[] imageBigwheel;

	public static Bitmap[] imageTwister;

	public static Bitmap[] imageSuperbieber;

	public static Bitmap[] imageLumbarjack;
	// Spielecount

	public static final int OBJECT_STAMM = 0;
	public static final int OBJECT_SEEROSE = 1;

	public static int baumstamm_count = 0;
	public static int seerose_count = 0;

	public static int level = 0;

	public static long score = 0;
	public static int froglife = 3;

	public static int objects = 5; // Alle 1500 Punkte wird +1 gesetzt

	public static int wheel = 0; // gibt an, welches Rad gerade gültig ist

	public static int wheelgame = 0; // Balkenspiel wird gespielt
	public static final int WHEEL_TWISTER = 1;
	public static final int WHEEL_TOXICFREDDY = 2;
	public static final int WHEEL_SUPERBIEBER = 3;

	public static int seerosejumped = 0;

	public static boolean wassergreen = false;

	public static boolean calculating = false;

	private static final Random RNG = new Random();

	/**
	 * Returns 0 up to max - 1; max has to be positive.
	 */
	public static int random(int max) {
		return RNG.nextInt(max);
	}

	/**
	 * Resets the state for a new game; the screen sizes and images are kept.
	 */
	public static void reset() {
		baumstamm_count = 0;
		seerose_count = 0;

		level = 0;

		score = 0;
		froglife = 3;

		objects = 5;
		newObject = 5;

		wheel = 0; // gibt an, welches Rad gerade gültig ist
		wheelgame = 0; // Balkenspiel wird gespielt
		seerosejumped = 0;

		wassergreen = false;

		calculating = false;

		bonusfrog = 0;
		nocheinobjekt = 0;
	}

	private static int bonusfrog = 0; // +1 Frosch alle 3000 Punkte
	public static final int BAUMSTAMMPOINT = 10; // Frosch landet Baumstamm: 10
													// Punkte
	public static final int SEEROSEPOINT = 70; // Frosch landet Seerose: 70 Punkte
	public static final int NEWWHEELPOINT = 150; // Nach 3x Seerose: 150 Punkte
													// extra und neues Rad

	private static int nocheinobjekt = 0; // Rhytmus, wann ein Vieh mehr
											// gezeichnet wird

	public static void updateScore(int points) {
		score += points;
		// Bonus points gather only below five lives; at five they are dropped, so no credit is
		// saved up for later.
		if (froglife < 5) {
			bonusfrog += points;
			// Every 3000 points gives one life and one level, carrying the rest over; for example
			// 2990 plus 70 gives a life and leaves 60.
			if (bonusfrog >= 3000) {
				bonusfrog -= 3000;
				froglife++;
				soundmanager.playSound(Global.SOUND_FROSCH);
				level++;
			}
		} else
			bonusfrog = 0;

		// Every 1500 points adds one more object, up to 20, which matches ten logs and ten lily
		// pads.
		if (objects < 20) {
			nocheinobjekt += points;
			if (nocheinobjekt >= 1500) {
				nocheinobjekt -= 1500;
				objects++;
				newObject++;
			}
		}
	}

	public static final int SOUND_LUFT = 10;
	public static final int SOUND_LANDUNG = 13;
	public static final int SOUND_WASSER = 12;
	public static final int SOUND_FROSCH = 11;

	public static final int SOUND_FLASHING = 17;
	public static final int SOUND_BALKEN = 15;

	// Thread-Flags und Einstellungen

	public static boolean thread_running = false;
	public static boolean bgmusic = true;
	public static boolean soundeffects = true;

	/**
	 * Objects still to be added; addSwimming lowers it each time an object is placed.
	 */
	public static int newObject = 0;
}
