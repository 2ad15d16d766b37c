/*
 * Drives the game under Robolectric without its own loop thread: frames calls updatePhysics and
 * doSometimes in a fixed rhythm, and the tests read private fields of GamePanel and its objects by
 * reflection through field. Each test starts the menu and keeps the intent from its start button;
 * play builds AGame from that intent and takes the panel from Global.spielfeld. waitForTarget runs
 * frames until a baumstamm or seerose is within reach, and jumpOn taps where it will be when the
 * jump lands. Shared state in Global, such as score, froglife, wheel and the sound flags, is read
 * and sometimes set directly before a step.
 */
package evlara.de.LeonardFrog.GameEngine;

import static evlara.de.LeonardFrog.LeonardFrogTest.click;
import static evlara.de.LeonardFrog.LeonardFrogTest.startMenu;
import static evlara.de.LeonardFrog.LeonardFrogTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

import dalrilix.highscore.A_ShowHighscore;
import dalrilix.highscore.D_SubmitScore;
import evlara.de.LeonardFrog.R;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * The intent from the menu's start button, kept so play can build AGame more than once in a
	 * test.
	 */
	private Intent start;
	private ActivityController<AGame> controller;
	private GamePanel panel;
	/**
	 * Counts frames across calls, so the rhythm of doSometimes carries on between calls instead of
	 * restarting with each one.
	 */
	private int frame;

	@Before
	public void startMenuAndRegisterMusic() {
		// Registers a duration of 1000 ms and no preparation delay for every media source, so the
		// shadow media player has information for the game's music.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
		start = click(startMenu(), R.id.b_start);
	}

	private AGame play() {
		controller = Robolectric.buildActivity(AGame.class, start).setup();
		// The cast assumes that setup has put the activity's GamePanel into Global.spielfeld.
		panel = (GamePanel) Global.spielfeld;
		return controller.get();
	}

	/** Frames as ActionThread runs them: physics every frame, doSometimes every twelfth. */
	private void frames(int count) {
		for (int x = 0; x < count; x++) {
			panel.updatePhysics();
			// Example: frames(30) starting from frame 0 calls doSometimes at frames 12 and 24, so
			// twice.
			if (++frame % 12 == 0)
				panel.doSometimes();
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object object, String name) {
		try {
			Field field = object.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(object);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private Frosch frog() {
		return field(panel, "frosch");
	}

	/** The living objects of one kind, as GamePanel keeps them. */
	private List<SwimmingObject> living(String kind) {
		// The array is found by the kind's name, and the Category in living_<kind> supplies
		// indexes into it: getYes(x) is used as the array index of the x-th living object.
		SwimmingObject[] objects = field(panel, kind);
		Category alive = field(panel, "living_" + kind);
		List<SwimmingObject> list = new ArrayList<>();
		for (int x = 0; x < alive.getYesCount(); x++)
			list.add(objects[alive.getYes(x)]);
		return list;
	}

	private List<SwimmingObject> living() {
		List<SwimmingObject> list = living("baumstamm");
		list.addAll(living("seerose"));
		return list;
	}

	/** Runs frames until a living object of the kind, not sinking, stands in the middle of the river. */
	private SwimmingObject waitForTarget(String kind, Predicate<SwimmingObject> also) {
		// Tries for up to 2000 frames. A match needs sink 0, a y strictly between 60 and 250, the
		// extra predicate, and a frog that is alive with its "jumping" field at 0; otherwise the
		// test fails.
		for (int x = 0; x < 2000; x++) {
			for (SwimmingObject o : living(kind))
				if (o.sink == 0 && o.pos.y > 60 && o.pos.y < 250 && also.test(o) && !frog().getDead()
						&& field(frog(), "jumping").equals(0))
					return o;
			frames(1);
		}
		throw new AssertionError("no " + kind + " came");
	}

	private void tap(int x, int y) {
		// Sends only ACTION_DOWN, with down and event time 0; the tests expect this alone to start
		// a jump.
		panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/** Taps where the object will be when the jump lands, and lets the jump run its seven frames. */
	private void jumpOn(SwimmingObject target) {
		// Only y is moved ahead. Example: an object at y 100 with speed 3 and a height factor of 1
		// moves 21 pixels in seven frames, so the tap goes to y 121.
		tap(target.pos.x, (int) (target.pos.y + 7 * target.speed * Global.screen_height_factor));
		frames(7);
	}

	private void jumpInWater() {
		// Taps at x 5, halfway down the screen. The six frames beyond the jump's seven are the
		// time these tests allow for the fall to cost a life.
		tap(5, Global.screen_height / 2);
		frames(7 + 6);
	}

	@Test
	public void tapsSeatTheFrogAndScore() {
		play();
		SwimmingObject log = waitForTarget("baumstamm", o -> true);
		long score = Global.score;
		jumpOn(log);
		// The tests treat killfrosch as the mark of the object the frog sits on: it is set on the
		// log here, then moves from the log to the pad below.
		assertEquals(score + Global.BAUMSTAMMPOINT, Global.score);
		assertTrue(log.killfrosch);

		SwimmingObject pad = waitForTarget("seerose", o -> !o.killfrosch);
		score = Global.score;
		int lives = Global.froglife;
		jumpOn(pad);
		assertEquals(score + Global.SEEROSEPOINT, Global.score);
		assertTrue(pad.killfrosch);
		assertFalse(log.killfrosch);
		// A positive sink shows the pad began to sink once the frog landed.
		assertTrue(pad.sink > 0);

		// the sinking pad takes the frog down with it, and the frog comes back on a new object
		frames(31 + 6);
		assertEquals(lives - 1, Global.froglife);
		frames(30);
		assertFalse(frog().getDead());
	}

	@Test
	public void waterCostsALifeAndTheFrogComesBack() {
		play();
		waitForTarget("baumstamm", o -> true);
		int lives = Global.froglife;
		jumpInWater();
		assertEquals(lives - 1, Global.froglife);
		// Score stays 0, because waiting for a target lands on nothing, and the game starts from
		// zero.
		assertEquals(0, Global.score);
		frames(30);
		assertFalse(frog().getDead());
		// After coming back, exactly one living object is marked, the one the frog reappears on.
		assertEquals(1, living().stream().filter(o -> o.killfrosch).count());
	}

	@Test
	public void everyThirdLilyPadFillsTheWheelAndTheFifthTurnsIt() {
		play();
		// With the counter at 2, the next seerose landing is the third one. It adds NEWWHEELPOINT,
		// resets the counter to 0 and raises wheel to 1.
		Global.seerosejumped = 2;
		SwimmingObject pad = waitForTarget("seerose", o -> !o.killfrosch);
		jumpOn(pad);
		assertEquals(Global.SEEROSEPOINT + Global.NEWWHEELPOINT, Global.score);
		assertEquals(0, Global.seerosejumped);
		assertEquals(1, Global.wheel);

		// landing on the sinking pad again counts no more
		jumpOn(pad);
		assertTrue(pad.killfrosch);
		assertEquals(Global.SEEROSEPOINT + Global.NEWWHEELPOINT, Global.score);
		assertEquals(0, Global.seerosejumped);

		// With wheel at 4 and the counter at 2, one more landing makes wheel 5, and balken's
		// wheelturning flag is expected to be set.
		Global.wheel = 4;
		Global.seerosejumped = 2;
		jumpOn(waitForTarget("seerose", o -> !o.killfrosch));
		assertEquals(5, Global.wheel);
		assertTrue(field(field(panel, "balken"), "wheelturning"));
	}

	@Test
	public void aNewObjectGoesToTheFreeRowWithFewestObjects() {
		play();
		// Rows 0 to 3 each get an extra log halfway down the screen, so row 4 is expected to take
		// every new object. Removing it after each round puts row 4 back to zero for the next
		// round.
		Category_List[] rows = field(panel, "objectsInRow");
		for (int row = 0; row < 4; row++) {
			Baumstamm log = new Baumstamm(0);
			log.pos.y = Global.screen_height / 2;
			rows[row].add(log);
		}
		for (int round = 0; round < 15; round++) {
			panel.doSometimes();
			assertEquals(1, rows[4].getCount());
			rows[4].del(rows[4].get(0));
		}
	}

	@Test
	public void every3000PointsGiveALifeBelowFive() {
		play();
		// Traced from score 0: 2990 keeps 3 lives; SEEROSEPOINT crosses 3000 and gives a fourth;
		// another 3000 gives a fifth; a further 3000 gives none at five. After lives are set back
		// to 4, the last 2990 is expected not to reach the next multiple of 3000.
		Global.updateScore(2990);
		assertEquals(3, Global.froglife);
		Global.updateScore(Global.SEEROSEPOINT);
		assertEquals(4, Global.froglife);
		Global.updateScore(3000);
		assertEquals(5, Global.froglife);
		Global.updateScore(3000);
		assertEquals(5, Global.froglife);
		Global.froglife = 4;
		Global.updateScore(2990);
		assertEquals(4, Global.froglife);
	}

	@Test
	public void eachWheelEventRunsAndEndsAfterItsTime() {
		play();
		Balken balken = field(panel, "balken");
		boolean[] seen = new boolean[5];
		// The test cannot choose which event the wheel starts, so it spins up to 100 times until
		// events 1 to 4 have all been seen.
		for (int round = 0; round < 100 && !(seen[1] && seen[2] && seen[3] && seen[4]); round++) {
			// Before each spin, runs frames until every living object has a positive speed, so a
			// WHEEL_TWISTER event shows as all speeds turning negative.
			for (int x = 0; x < 2000 && !living().stream().allMatch(o -> o.speed > 0); x++)
				frames(1);
			Global.wheel = 5;
			balken.startWheel();
			int event = 0;
			int logs = 0;
			int time = 0;
			// Runs frames until wheel falls back to 0, failing at 300. The first nonzero wheelgame
			// is taken as the event, and the baumstamm count at that moment is kept. No frame that
			// starts with wheelgame 4 may raise the count above it.
			for (; Global.wheel != 0; time++) {
				assertTrue("event did not end", time < 300);
				int before = Global.wheelgame;
				frames(1);
				if (event == 0 && Global.wheelgame != 0) {
					event = Global.wheelgame;
					logs = Global.baumstamm_count;
					if (event == Global.WHEEL_TWISTER)
						assertTrue(living().stream().allMatch(o -> o.speed < 0));
					if (event == Global.WHEEL_TOXICFREDDY)
						assertTrue(Global.wassergreen);
				}
				if (before == 4)
					assertTrue(Global.baumstamm_count <= logs);
			}
			// Each event must last more than 250 frames and leave wheelgame at 0 and wassergreen
			// false.
			assertTrue(time > 250);
			assertEquals(0, Global.wheelgame);
			assertFalse(Global.wassergreen);
			seen[event] = true;
			// After WHEEL_TOXICFREDDY, every living baumstamm is expected to have sinkstep 3.
			if (event == Global.WHEEL_TOXICFREDDY)
				for (SwimmingObject log : living("baumstamm"))
					assertEquals(3, (int) field(log, "sinkstep"));
		}
		assertTrue(seen[1] && seen[2] && seen[3] && seen[4]);
	}

	@Test
	public void surfaceStartsAndStopsTheGameLoop() throws InterruptedException {
		play();
		panel.surfaceCreated(panel.getHolder());
		Thread thread = field(panel, "_thread");
		// surfaceCreated is expected to start the thread in _thread; five objects appearing shows
		// that it runs frames.
		waitFor(() -> Global.baumstamm_count + Global.seerose_count >= 5);

		// the waves move one pixel a frame, and a frame comes every 45 ms
		Wasserwellen waves = field(panel, "wasserwellen");
		int start = field(waves, "wasserpos");
		long time = System.currentTimeMillis();
		Thread.sleep(1000);
		// wasserpos wraps at screen_height, and adding screen_height before the modulo keeps the
		// difference in 0..screen_height-1 after a wrap. Example: with a height of 800, going from
		// 790 to 12 gives (12 - 790 + 800) % 800 = 22 frames.
		int frames = ((int) field(waves, "wasserpos") - start + Global.screen_height) % Global.screen_height;
		assertTrue(frames + " frames", frames > 0 && frames <= (System.currentTimeMillis() - time) / 45 + 1);
		panel.surfaceDestroyed(panel.getHolder());
		// isAlive is checked right away, so surfaceDestroyed must have ended the thread before it
		// returns.
		assertFalse(thread.isAlive());
	}

	@Test
	public void musicLoopsWhileTheGameRuns() {
		play();
		// The music must loop and play. Pause and stop are expected to pause it, start to resume
		// it, and destroy to put the player into its END state.
		ShadowMediaPlayer music = shadowOf(Global.mediaplayer);
		assertTrue(Global.mediaplayer.isLooping());
		assertEquals(ShadowMediaPlayer.State.STARTED, music.getState());
		controller.pause().stop();
		assertEquals(ShadowMediaPlayer.State.PAUSED, music.getState());
		controller.start();
		assertEquals(ShadowMediaPlayer.State.STARTED, music.getState());
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, music.getState());

		// With bgmusic off and no player left, a new game must not create one.
		Global.mediaplayer = null;
		Global.bgmusic = false;
		play();
		assertNull(Global.mediaplayer);
	}

	@Test
	public void effectsPlayOnlyWhenOn() {
		play();
		// The shadow of the sound manager's pool reports which raw resources were played.
		SoundPool pool = field(Global.soundmanager, "mSoundPool");
		waitForTarget("baumstamm", o -> true);
		jumpInWater();
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.quark));
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.fallwater));

		// clearPlayed forgets earlier plays, so the second jump is judged alone.
		shadowOf(pool).clearPlayed();
		Global.soundeffects = false;
		waitForTarget("baumstamm", o -> true);
		int lives = Global.froglife;
		jumpInWater();
		// The life is still lost; the effects flag only changes what plays.
		assertEquals(lives - 1, Global.froglife);
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.quark));
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.fallwater));
	}

	private D_SubmitScore playToTheEnd() {
		// Fixes the score so the dialog shows a known number. Each pass waits for a seerose in
		// reach, then jumps into the water, until no life is left.
		Global.score = 1230;
		while (Global.froglife > 0) {
			waitForTarget("seerose", o -> true);
			jumpInWater();
		}
		// Idling the main looper runs work posted to it, such as showing the dialog; the cast
		// expects the latest dialog to be a D_SubmitScore.
		shadowOf(Looper.getMainLooper()).idle();
		return (D_SubmitScore) ShadowDialog.getLatestDialog();
	}

	@Test
	public void lastLifeOpensTheScoreDialogWhichHandsTheScoreOn() {
		AGame game = play();
		D_SubmitScore dialog = playToTheEnd();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		assertEquals("1230", ((TextView) dialog.findViewById(R.id.tv_score)).getText().toString());

		((EditText) dialog.findViewById(R.id.et_name)).setText("Leonard");
		((EditText) dialog.findViewById(R.id.et_comment)).setText("wet feet");
		dialog.findViewById(R.id.btn_submit).performClick();
		// Runs the work posted by the click before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();

		// Submitting is expected to start A_ShowHighscore with name, score as an int and comment,
		// close the dialog and finish the game.
		Intent highscore = shadowOf(game).getNextStartedActivity();
		assertEquals(A_ShowHighscore.class.getName(), highscore.getComponent().getClassName());
		assertEquals("Leonard", highscore.getStringExtra("name"));
		assertEquals(1230, highscore.getIntExtra("score", 0));
		assertEquals("wet feet", highscore.getStringExtra("comment"));
		assertFalse(dialog.isShowing());
		assertTrue(game.isFinishing());
	}

	@Test
	public void backKeyInTheScoreDialogEndsTheGame() {
		AGame game = play();
		D_SubmitScore dialog = playToTheEnd();
		long now = SystemClock.uptimeMillis();
		// Only a key-down of BACK is sent; the game must finish without starting any activity.
		dialog.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
		assertTrue(game.isFinishing());
		assertNull(shadowOf(game).getNextStartedActivity());
	}
}
