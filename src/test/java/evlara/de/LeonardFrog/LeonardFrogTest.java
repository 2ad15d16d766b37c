/*
 * Checks the launcher menu: it loads images and the sound manager while showing progress in
 * tv_status, reads the saved options, and opens each screen from its button. AOptions is checked
 * to store both toggles in the "options" preferences and in Global, and to show them again when
 * reopened. It also provides the waitFor, startMenu and click helpers that the other test classes
 * import statically.
 */
package evlara.de.LeonardFrog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dalrilix.highscore.A_ShowHighscore;
import evlara.de.LeonardFrog.Activities.AInfo;
import evlara.de.LeonardFrog.Activities.AOptions;
import evlara.de.LeonardFrog.GameEngine.AGame;
import evlara.de.LeonardFrog.GameEngine.Global;

@RunWith(RobolectricTestRunner.class)
public class LeonardFrogTest {

	/** Runs the main looper until the condition holds, while background threads do their work. */
	public static void waitFor(BooleanSupplier condition) {
		// Twenty-second limit. The condition is checked before each sleep, so one that already
		// holds returns at once without idling the looper.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
			}
			// Idling runs messages that background threads have posted to the main looper, which
			// the conditions usually depend on.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Starts the launcher activity and waits until it has loaded its data and hidden tv_status. */
	public static LeonardFrog startMenu() {
		LeonardFrog menu = Robolectric.buildActivity(LeonardFrog.class).setup().get();
		TextView status = menu.findViewById(R.id.tv_status);
		waitFor(() -> status.getVisibility() == View.GONE);
		return menu;
	}

	/** Clicks a menu button and returns the intent that it started. */
	public static Intent click(LeonardFrog menu, int button) {
		menu.findViewById(button).performClick();
		// Robolectric returns the oldest recorded started intent and removes it, or null when none
		// is left. Reading it right after each click gives that click's intent.
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void startLoadsEverythingAndReadsOptions() {
		Context context = RuntimeEnvironment.getApplication();
		// Stores music off before the menu starts, so Global.bgmusic shows the saved value was
		// read; soundeffects is not stored and is expected true. commit writes at once.
		context.getSharedPreferences("options", Context.MODE_PRIVATE).edit().putBoolean("music", false).commit();
		// Clearing imageBieberdamm means the check below proves that loading sets it again, rather
		// than seeing a value left by another test.
		Global.imageBieberdamm = null;

		LeonardFrog menu = startMenu();

		// The hidden status view still holds the final progress text.
		assertEquals("Loading data 100%", ((TextView) menu.findViewById(R.id.tv_status)).getText().toString());
		assertNotNull(Global.imageBackground);
		assertNotNull(Global.imageFroschDying[4]);
		assertNotNull(Global.imageBieberdamm[3]);
		assertNotNull(Global.soundmanager);
		assertFalse(Global.bgmusic);
		assertTrue(Global.soundeffects);
	}

	@Test
	public void buttonsOpenTheirScreens() {
		LeonardFrog menu = startMenu();
		// All four clicks use one menu; each intent is taken before the next click, so the checks
		// don't see each other's intents.
		assertEquals(AGame.class.getName(), click(menu, R.id.b_start).getComponent().getClassName());
		assertEquals(AOptions.class.getName(), click(menu, R.id.b_options).getComponent().getClassName());
		assertEquals(A_ShowHighscore.class.getName(), click(menu, R.id.b_highscore).getComponent().getClassName());
		assertEquals(AInfo.class.getName(), click(menu, R.id.b_info).getComponent().getClassName());
	}

	@Test
	public void optionsAreSavedAndShownAgain() {
		Intent intent = click(startMenu(), R.id.b_options);
		AOptions options = Robolectric.buildActivity(AOptions.class, intent).setup().get();
		ToggleButton music = options.findViewById(R.id.tb_bgsound);
		ToggleButton effects = options.findViewById(R.id.tb_effects);
		// Both toggles start checked. Each click below flips one and is expected to save it at
		// once, before back is pressed.
		assertTrue(music.isChecked());
		assertTrue(effects.isChecked());

		music.performClick();
		effects.performClick();
		SharedPreferences saved = options.getSharedPreferences("options", Context.MODE_PRIVATE);
		assertFalse(saved.getBoolean("music", true));
		assertFalse(saved.getBoolean("soundeffects", true));
		assertFalse(Global.bgmusic);
		assertFalse(Global.soundeffects);
		options.findViewById(R.id.b_back).performClick();
		assertTrue(options.isFinishing());

		// A new AOptions from the same intent must show both saved values as off; clicking effects
		// again stores true.
		AOptions reopened = Robolectric.buildActivity(AOptions.class, intent).setup().get();
		assertFalse(((ToggleButton) reopened.findViewById(R.id.tb_bgsound)).isChecked());
		assertFalse(((ToggleButton) reopened.findViewById(R.id.tb_effects)).isChecked());
		((ToggleButton) reopened.findViewById(R.id.tb_effects)).performClick();
		assertTrue(saved.getBoolean("soundeffects", false));
		assertTrue(Global.soundeffects);
	}

	@Test
	public void infoShowsAndBackReturns() {
		AInfo info = Robolectric.buildActivity(AInfo.class, click(startMenu(), R.id.b_info)).setup().get();
		info.findViewById(R.id.b_back).performClick();
		assertTrue(info.isFinishing());
	}
}
