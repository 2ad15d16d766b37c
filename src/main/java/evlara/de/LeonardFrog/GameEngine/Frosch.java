/*
 * Drives the frog's sitting, jumping and dying states one frame at a time. jumpTo and killFrog
 * start a sequence, updatePhysics advances its counter, and doDraw renders the frame that matches
 * it. When a jump finishes, the landing point goes to FrogLanded, and the GamePanel shown here
 * answers with sit or killFrog. A finished death costs one life and sends message 0 to the handler
 * once no lives remain. The frog starts dead and accepts no jump until reanimate is called.
 */
package evlara.de.LeonardFrog.GameEngine;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;

public class Frosch implements FrogKiller {
	private final int FROSCH_WIDTH = 55;
	private final int FROSCH_HEIGHT = 92;
	private boolean sitting = false; // Frosch sitzt
	/**
	 * Jump frame counter: 0 means not jumping, 1 to 7 are frames, and reaching 7 lands the frog.
	 */
	private int jumping = 0; // Frosch springt
	/**
	 * Death frame counter running from 1 to 7 in updatePhysics; at 7 it resets to 0 and a life is
	 * lost.
	 */
	private int dying = 0; // Frosch stirbt
	/**
	 * Starts true, so jumpTo refuses input until reanimate is called.
	 */
	private boolean dead = true; // Frosch ist tot
	private int rotdegree = 0; // wie Frosch noch gedreht werden muss
	private FrogLanded froglanded; // interface zum anmelden, wo Frosch landet
	Handler gameActivityHandler;
	private Position pos; // Position des Frosches

	// sitting is relative
	private Position sittingpos; // wo der Frosch gelandet ist
	private Position sittingpos_rel; // relative position auf dem Seerose,
										// Baumstamm
	private Position jumpto; // wo der Frosch gerade hinspringt
	private RemoveFrogKiller removefrogkiller;

	public Frosch(FrogLanded _froglanded, Handler _gameActivityHandler) {
		froglanded = _froglanded;
		gameActivityHandler = _gameActivityHandler;

		pos = new Position();
		sittingpos_rel = new Position();
		jumpto = new Position();

		jumping = 0;
		dying = 0;
		rotdegree = 0;
	}

	public void updatePhysics() {
		if (!sitting)
			if (jumping > 0) {
				if (jumping == 7) { // Frosch ist gelandet
					jumping = 0;
					pos.x = jumpto.x;
					pos.y = jumpto.y;
					// pos now holds the landing point, which the listener tests against the
					// floating objects.
					froglanded.frogLanded(pos);
				} else
					jumping++;
			} else if (dying > 0) {
				dying++;
				if (dying == 7) {
					dying = 0;
					Global.froglife--;
					if (Global.froglife == 0)
						gameActivityHandler.sendEmptyMessage(0);
					dead = true;
				}
			}
	}

	private void rotatestart(Canvas canvas, int x, int y) {
		canvas.save();
		canvas.rotate(rotdegree, x, y);
	}

	private void rotatestop(Canvas canvas) {
		canvas.restore();
	}

	private double jumpsize() {
		// The scale peaks at frame 3, so the frog appears to rise and fall; frame 6 and later draw
		// at normal size.
		return jumping == 1 ? 1.6 : jumping == 2 ? 2.1 : jumping == 3 ? 2.5
				: jumping == 4 ? 2.1 : jumping == 5 ? 1.6 : 1.0;
	}

	public void doDraw(Canvas canvas) {
		if (sitting) {
			rotatestart(canvas, sittingpos.x, sittingpos.y);

			// FROSCH_WIDTH / 2 is integer division, so the half-width is 27 before scaling.
			canvas.drawBitmap(Global.imageFrosch, null, new Rect(
					(int) (sittingpos.x + sittingpos_rel.x - FROSCH_WIDTH / 2
							* Global.screen_width_factor),
					(int) (sittingpos.y + sittingpos_rel.y - FROSCH_HEIGHT / 2
							* Global.screen_width_factor),
					(int) (sittingpos.x + sittingpos_rel.x + FROSCH_WIDTH / 2
							* Global.screen_width_factor),
					(int) (sittingpos.y + sittingpos_rel.y + FROSCH_HEIGHT / 2
							* Global.screen_width_factor)), null);

			rotatestop(canvas);
		} else if (jumping > 1) {
			// Linear interpolation over six steps: going from x 100 toward 160, frame 4 gives 100
			// + 3*60/6 = 130, and frame 7 reaches the target.
			int x = pos.x + (jumping - 1) * (jumpto.x - pos.x) / 6;
			int y = pos.y + (jumping - 1) * (jumpto.y - pos.y) / 6;

			rotatestart(canvas, x, y);

			canvas.drawBitmap(
					Global.imageFroschJumping[jumping - 2],
					null,
					new Rect(
							x
									- (int) (jumpsize() * FROSCH_WIDTH / 2 * Global.screen_width_factor),
							y
									- (int) (jumpsize() * FROSCH_HEIGHT / 2 * Global.screen_width_factor),
							x
									+ (int) (jumpsize() * FROSCH_WIDTH / 2 * Global.screen_width_factor),
							y
									+ (int) (jumpsize() * FROSCH_HEIGHT / 2 * Global.screen_width_factor)),
					null);

			rotatestop(canvas);
		} else
			if ((dying > 0) && (dying != 6)) { // dying != 0 bedeutet, dass der
												// Frosch stirbt
				rotatestart(canvas, pos.x, pos.y);

				// dying values 1 to 5 pick frames 0 to 4. Value 6 is skipped by the condition
				// above, and 7 never gets drawn because updatePhysics resets it in the same step.
				canvas.drawBitmap(
						Global.imageFroschDying[dying - 1],
						null,
						new Rect(
								(int) (pos.x - FROSCH_WIDTH / 2 * Global.screen_width_factor),
								(int) (pos.y - FROSCH_HEIGHT / 2 * Global.screen_width_factor),
								(int) (pos.x + FROSCH_WIDTH / 2 * Global.screen_width_factor),
								(int) (pos.y + FROSCH_HEIGHT / 2 * Global.screen_width_factor)),
						null);

				rotatestop(canvas);
			}

	}

	public void sit(Position _sittingpos, int posrel_x, int posrel_y,
			RemoveFrogKiller _removefrogkiller) {
		removefrogkiller = _removefrogkiller;
		// Stores the caller's Position reference, so doDraw and jumpTo follow any change the owner
		// makes to it.
		sittingpos = _sittingpos;
		sitting = true;
		sittingpos_rel.x = posrel_x;
		sittingpos_rel.y = posrel_y;
	}

	public void killFrog() {
		if (Global.soundeffects)
			Global.soundmanager.playSound(Global.SOUND_WASSER);

		// A frog that is already dying or in mid-jump is not restarted, though the splash sound
		// still plays.
		if ((dying == 0) && (jumping == 0)) {
			if (sitting) {
				// Freezes the absolute seat as the death spot, because pos is not updated while
				// the frog sits.
				pos.x = sittingpos.x + sittingpos_rel.x;
				pos.y = sittingpos.y + sittingpos_rel.y;
			}
			sitting = false;
			dying = 1;
		}
	}

	public void reanimate() {
		dead = false;
	}

	public boolean getDead() {
		return dead;
	}

	public void jumpTo(int x, int y) {
		// The carrying object is released before the checks below, even if the jump is then
		// refused.
		if (removefrogkiller != null)
			removefrogkiller.removeFrogKiller();

		if ((dying == 0) && (!dead) && (jumping == 0)) {
			// Heading from seat to target in degrees, which needs sittingpos to be set by sit.
			// With the seat at (100,200) and a tap at (200,100), -atan(100/-100) gives 45. A
			// target below the seat adds 180.
			if (y != sittingpos.y)
				rotdegree = (int) (-Math.atan((float) (x - sittingpos.x)
						/ (float) (y - sittingpos.y))
						* 180 / Math.PI);
			else
				rotdegree = x > sittingpos.x ? 90 : -90;

			if (y > sittingpos.y)
				rotdegree += 180;

			if (sitting) {
				// The jump starts from the seat's origin; the relative offset is not added.
				pos.x = sittingpos.x;
				pos.y = sittingpos.y;
			}

			sitting = false;
			jumping = 1;
			jumpto.x = x;
			jumpto.y = y;

			if (Global.soundeffects)
				Global.soundmanager.playSound(Global.SOUND_LUFT);
		}
	}
}
