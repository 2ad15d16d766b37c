package evlara.de.LeonardFrog.GameEngine;

import android.graphics.Canvas;
import android.graphics.Rect;

public class Seerose extends SwimmingObject implements RemoveFrogKiller,
		ObjectInterface {
	/**
	 * Appears unused here; the sink threshold below is the literal 30.
	 */
	private final int sinkstep = 6;
	private boolean jumpedon = false; // Frosch ist darauf gelandet
	// nach 3 Froschsprüngen auf Seerosen gibt es ein neues Rad

	public Seerose(int t) {
		objectWidth = 50;
		objectHeight = 60;
		type = t;
		speed = 3;
	}

	public int updatePhysics() {
		// Pixel werden ab- oder aufgerechnet (Geschwindigkeit mitein
		// berücksichtigt)
		pos.y += speed * Global.screen_height_factor;

		// Once started, sinking moves one step per frame whatever else happens.
		if (sink > 0) // Unter Wasser wird die Rose "flacher"
			sink++;

		// Nahe am Bildschirmrand beginnt die Seerose zu sinken; ist sie
		// untergegangen, wird sie deletet und die Objekt-Anzahl wird angepasst
		if ((sink == 0)
				&&
				((pos.y > (Global.screen_height * 400 / 480) && (speed > 0)) ||
				(pos.y < Global.screen_height * 90 / 480 && (speed < 0))))
			setSink();
		// After 30 sink steps the pad is gone; kleinfaktor then reaches 0.
		if (sink > 30) {
			Global.seerose_count--;

			// Sitzt der Frosch noch auf der Seerose, stirbt er mit ihr
			if (killfrosch) {
				killfrosch = false;
				interface_frosch.killFrog();
				// Moved to the origin so a frog checking later cannot land on the sunken pad.
				pos.x = 0;
				pos.y = 0;
			}
			return -1;
		} else
			return 0;
	}

	public void doDraw(Canvas canvas) {
		canvas.drawBitmap(Global.imageSeerose[type], null, new Rect(getLeft(),
				getTop(), getRight(), getBottom()), null);
	}

	public void start(int line) {
		super.start(line);

		Global.seerose_count++;
		// The pad enters just off screen: above the top, or below the bottom in mode 1.
		pos.y = Global.wheelgame != Global.WHEEL_TWISTER ? (int) (-objectHeight * Global.screen_height_factor) : (int) (Global.screen_height + objectHeight * Global.screen_height_factor);
		jumpedon = false;
	}

	/**
	 * Shrinks the pad linearly while it sinks, from 1 down to 0 at sink 30.
	 */
	public double kleinfaktor() {
		return (1 - sink / 30.0); // Vertikal Zusammenziehen unter Wasser
	}

	public boolean jumpedon() {
		// ein Frosch kann nur dann die Gewinnung der Spezialfähigkeiten nach drei Runden auf diesem
		// Objekt auslösen, wenn er bisher noch nicht auf
		// diesem gelandet ist.
		boolean jumpedon1 = jumpedon;
		jumpedon = true;
		return jumpedon1;
	}
}
