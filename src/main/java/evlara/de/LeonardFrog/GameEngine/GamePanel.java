package evlara.de.LeonardFrog.GameEngine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The playing field: five rows of logs and lily pads, the frog, and the bar, all run by the action
 * thread.
 */
class GamePanel extends SurfaceView implements SurfaceHolder.Callback,
		FrogLanded, WheelGame {
	private ActionThread _thread; // Thread für die Berechnung und für graphische Darstellung
	private boolean touched = false;

	// Objekte
	private Position touched_pos = new Position(); // Position, wohin
													// geklickt wurde
	private Wasserwellen wasserwellen;
	private Wasserfall wasserfall;
	private Baumstamm[] baumstamm;
	private Seerose[] seerose;
	private Frosch frosch;
	private Balken balken;

	private Category_List[] objectsInRow;
	private Category living_seerose; // Liste der angezeigten Seerosen (array)
	private Category living_baumstamm; // Liste der angezeigten Baumstämme
										// (array)

	public GamePanel(Context context, Activity gameActivity,
			Handler _gameActivityHandler) {
		super(context);
		getHolder().addCallback(this);
		setFocusable(true );

		Global.spielfeld = this;

		wasserwellen = new Wasserwellen();
		wasserfall = new Wasserfall();

		// Ten of each kind are made once and reused; the Category lists track which are on screen.
		baumstamm = new Baumstamm[10];
		seerose = new Seerose[10];
		for (int x = 0; x < 10; x++) {
			baumstamm[x] = new Baumstamm(x % 2);
			seerose[x] = new Seerose(x % 2);
		}

		frosch = new Frosch(this, _gameActivityHandler);

		balken = new Balken(this);

		Global.newObject = 5;
		// Liste, in welcher Reihe was abgehandelt wird
		objectsInRow = new Category_List[5];
		// One list per row, holding the objects in that row in order.
		for (int x = 0; x < 5; x++)
			objectsInRow[x] = new Category_List();

		living_seerose = new Category();
		living_baumstamm = new Category();
	}

	// Materialien den Wasserbewegungen hinzufügen
	private void addSwimming() {
		// Alle 20 Objekte sind bereits im Spiel
		if (Global.baumstamm_count + Global.seerose_count == 20)
			return;

		int type; // Objekttyp
		// Mode 4 adds only lily pads; otherwise the kind with fewer on screen is chosen, so the
		// two stay level.
		if (Global.wheelgame != 4) {
			// es wird geschaut, von welchem Objekt (Baumstamm oder Seerosen
			// gibt es weniger)

			if (Global.baumstamm_count == 10)
				type = Global.OBJECT_SEEROSE;
			else if (Global.seerose_count == 10)
				type = Global.OBJECT_STAMM;
			else // Wenn genug Platz vorhanden ist, kommt das, wovon
				// weniger vorhanden sind
				if (Global.baumstamm_count < Global.seerose_count)
					type = Global.OBJECT_STAMM;
				else
					type = Global.OBJECT_SEEROSE;
		} else { // nur Seerosen
			if (Global.seerose_count == 10) // es können auch nicht noch mehr
											// Seerosen hinzugefügt werden
				return;
			else
				type = Global.OBJECT_SEEROSE;
		}

		// bestimmte Zeile für das neue Objekt finden
		int freeline = getFreeLine();
		if (freeline != -1) {

			// Objekt aus der Liste der nicht angezeigten Objekte wählen
			int whichone;
			// The pending count drops only when a free row was found, so a blocked add is tried
			// again later.
			Global.newObject--;
			if (type == Global.OBJECT_STAMM) {
				whichone = living_baumstamm.getNo(0);

				living_baumstamm.add(whichone);
				baumstamm[whichone].start(freeline);
				objectsInRow[freeline].add(baumstamm[whichone]);

				// Ist der Frosch tot, wird er auf dem neuen Objekt
				// wiederbelebt
				if (frosch.getDead() && (Global.froglife > 0)) {
					frosch.reanimate();
					frosch.sit(baumstamm[whichone].getPos(), 0, 0,
							baumstamm[whichone]);
					baumstamm[whichone].killFrogInterface(frosch);
				}
			} else {
				whichone = living_seerose.getNo(0);

				living_seerose.add(whichone);
				seerose[whichone].start(freeline);
				objectsInRow[freeline].add(seerose[whichone]);

				// Ist der Frosch tot, wird er auf dem neuen Objekt
				// wiederbelebt
				if (frosch.getDead() && (Global.froglife > 0)) {
					frosch.reanimate();
					frosch.sit(seerose[whichone].getPos(), 0, 0,
							seerose[whichone]);
					seerose[whichone].killFrogInterface(frosch);
				}
			}
		}

	}

	private int getFreeLine() {
		// Es wird geschaut, welche QUEUE am Bildschirmrand am niedrigsten steht
		// und welche am nächsten wieder rauskommt

		// Es wird zufällig ermittelt in welcher Reihe geschaut wird, für den
		// realtiven zufall
		int linetest = Global.random(5);
		int linecount[] = new int[5]; // Anzahl in dieser Reihe
		boolean free[] = new boolean[5]; // wenn es zu nahe an der Grenze einer
											// Linie ist, wird diese nicht
											// genutzt

		for (int x = 0; x < 5; x++) {
			ObjectInterface object = objectsInRow[x].get(0);
			if (object == null) {
				linecount[x] = 0;
				free[x] = true;
			} else {
				// A row whose first object is still within 10 pixels of the entry edge is blocked;
				// in mode 1 objects come in from the bottom.
				if (((object.getTop() < 10) && (Global.wheelgame != Global.WHEEL_TWISTER))
						|| ((object.getBottom() > Global.screen_height - 10) && (Global.wheelgame == Global.WHEEL_TWISTER)))
					free[x] = false;
				else
					free[x] = true;
				linecount[x] = objectsInRow[x].getCount();
			}
		}

		int smallest_line = -1; // in welche Reihe kommt das neue Objekt
		for (int x = 0; x < 5; x++) {
			int smallest = 100;
			for (int y = 0; y < 5; y++) {
				int line = (y + linetest) % 5;

				if (linecount[line] < smallest) {
					smallest = linecount[line];
					smallest_line = line;
				}
			}
			// The chosen count is set to 100 so the next pass finds the next smallest row.
			linecount[smallest_line] = 100;

			// Rows are tried from fewest to most objects and the first free one wins; -1 means no
			// row is free.
			if (free[smallest_line]) {
				return smallest_line;
			}
		}

		return -1;
	}

	public boolean onTouchEvent(MotionEvent event) {
		// Only presses count; the jump is handled in the next physics step, not here on the UI
		// thread.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touched_pos.x = (int) event.getX();
			touched_pos.y = (int) event.getY();
			touched = true;
		}
		return true;
	}

	// Spezialfähigkeiten von den gefangenen Gegenständen werden aktiv geschaltet
	public void wheelgame(int game) {
		if (game == Global.WHEEL_TWISTER) {
			int living_baumstamm_count = living_baumstamm.getYesCount();
			for (int x = 0; x < living_baumstamm_count; x++)
				baumstamm[living_baumstamm.getYes(x)].turnSpeed();
			int living_seerose_count = living_seerose.getYesCount();
			for (int x = 0; x < living_seerose_count; x++)
				seerose[living_seerose.getYes(x)].turnSpeed();
		} else if (game == Global.WHEEL_TOXICFREDDY) {
			int living_baumstamm_count = living_baumstamm.getYesCount();
			for (int x = 0; x < living_baumstamm_count; x++)
				baumstamm[living_baumstamm.getYes(x)].toxicFreddy();
		} else if (game == Global.WHEEL_SUPERBIEBER) {
			int living_baumstamm_count = living_baumstamm.getYesCount();
			for (int x = 0; x < living_baumstamm_count; x++)
				baumstamm[living_baumstamm.getYes(x)]
						.setSpeed(Global.random(1) + 2);
			int living_seerose_count = living_seerose.getYesCount();
			for (int x = 0; x < living_seerose_count; x++)
				seerose[living_seerose.getYes(x)]
						.setSpeed(Global.random(1) + 2);
		}
	}
	
	public void wheelgameundo(int game) {
		if( game == Global.WHEEL_TOXICFREDDY ) {
			int living_baumstamm_count = living_baumstamm.getYesCount();
			for (int x = 0; x < living_baumstamm_count; x++)
				baumstamm[living_baumstamm.getYes(x)].toxicFreddyUndo();
		}
	}

	private void stoss() // objekte die hintereinander sind und nicht frei sind
							// werden langsamer oder schneller, in abhängigkeit
							// der Richtung.
	{
		for (int x = 0; x < 5; x++)
			for (int y = 0; y < objectsInRow[x].getCount() - 1; y++) {
				ObjectInterface object1;
				ObjectInterface object2;
				object1 = objectsInRow[x].get(y);
				object2 = objectsInRow[x].get(y + 1);

				// Two neighbouring objects that overlap push each other apart: the back one speeds
				// up, or in mode 1 the front one slows down.
				if ((object2.getTop() - 2 < object1.getBottom())
						&& (object2.getTop() > object1.getTop()))
					if( Global.wheelgame != Global.WHEEL_TWISTER )
						object2.setSpeed(object1.getSpeed() + 2);
					else
						object1.setSpeed( object2.getSpeed() -2);
			}
	}

	public void frogLanded(Position frogpos) {
		int living_baumstamm_count = living_baumstamm.getYesCount();
		int x;
		int i;
		for (x = 0; x < living_baumstamm_count; x++) {
			i = living_baumstamm.getYes(x);
			Position objectpos = baumstamm[i].getPos();
			// Logs are checked before lily pads, and the first match wins.
			if (baumstamm[i].isCloseTo(frogpos)) {
				frosch.sit(objectpos, 0, 0, baumstamm[i]);
				Global.soundmanager.playSound(Global.SOUND_LANDUNG);
				Global.updateScore(Global.BAUMSTAMMPOINT);
				baumstamm[i].killFrogInterface(frosch);
				return;
			}
		}

		int living_seerose_count = living_seerose.getYesCount();
		for (x = 0; x < living_seerose_count; x++) {
			i = living_seerose.getYes(x);
			Position objectpos = seerose[i].getPos();
			if (seerose[i].isCloseTo(frogpos)) {
				frosch.sit(objectpos, 0, 0, seerose[i]);
				Global.soundmanager.playSound(Global.SOUND_LANDUNG);
				Global.soundmanager.playSound(Global.SOUND_FLASHING);
				seerose[i].killFrogInterface(frosch);
				seerose[i].setSink();

				// Only the first landing on a lily pad counts toward the three that bring a new
				// wheel.
				if (seerose[i].jumpedon() == false) {
					Global.seerosejumped++;
					Global.updateScore(Global.SEEROSEPOINT);

					if (Global.seerosejumped == 3) {
						Global.seerosejumped = 0;
						Global.updateScore(Global.NEWWHEELPOINT);
						Global.soundmanager.playSound(Global.SOUND_BALKEN);
						// After the fourth wheel it stays at 5 and the bar game starts.
						if (Global.wheel < 4)
							Global.wheel++;
						else {
							Global.wheel = 5;
							balken.startWheel();
						}
					}
				}
				return;
			}
		}

		// Nothing close by means the frog fell in the water.
		frosch.killFrog();
	}

	// berechnet die Physik des Spielfeldes
	public void updatePhysics() {
		if (touched) {
			// The tap is used once and then cleared.
			frosch.jumpTo(touched_pos.x, touched_pos.y);
			touched = false;
		}

		// Aktualisiert alles auf dem Spielfeld (wird vom Thread aufgerufen)

		wasserwellen.updatePhysics();
		wasserfall.updatePhysics();

		int living_baumstamm_count = living_baumstamm.getYesCount();
		int x;
		int i;
		for (x = 0; x < living_baumstamm_count; x++) {
			i = living_baumstamm.getYes(x);
			// -1 means the object is gone; getYesCount was read before the loop, so the loop bound
			// does not follow the deletion.
			if (baumstamm[i].updatePhysics() == -1) {
				living_baumstamm.del(i);
				objectsInRow[baumstamm[i].getRow()].del(baumstamm[i]);
			}
		}

		int living_seerose_count = living_seerose.getYesCount();
		for (x = 0; x < living_seerose_count; x++) {
			i = living_seerose.getYes(x);
			if (seerose[i].updatePhysics() == -1) {
				living_seerose.del(i);
				objectsInRow[seerose[i].getRow()].del(seerose[i]);
			}
		}

		frosch.updatePhysics();

		balken.updatePhysics();

		// addSwimming may run twice in one frame, once for pending objects and once to give a dead
		// frog a new seat.
		if (Global.newObject > 0)
			addSwimming();
		if (frosch.getDead())
			addSwimming();
		stoss();

	}

	public void doSometimes() {
		// Der Abstand zum Spielfeldrand muss mindestens ein Drittel betragen

		int min = 1000;
		for (int x = 0; x < 5; x++) {
			ObjectInterface object = objectsInRow[x].get(0);
			if (object != null)
				if (object.getTop() < min)
					min = object.getTop();
		}

		// Another object is added once every row's first object is more than a third of the screen
		// away from the top.
		if (min > Global.screen_height / 3)
			addSwimming();
	}

	// Zeichnet alles auf dem Spielfeld

	public void onDraw(Canvas canvas) {
		// The bitmaps may still be null while loading, so drawing errors are swallowed.
		try {
		canvas.drawBitmap(Global.imageBackground, null, new Rect(0, 0,
				Global.screen_width, Global.screen_height), null);
		} catch (NullPointerException e) {

		}
		wasserwellen.doDraw(canvas);
		wasserfall.doDraw(canvas);

		int living_baumstamm_count = living_baumstamm.getYesCount();
		for (int x = 0; x < living_baumstamm_count; x++) {
			try {
				baumstamm[living_baumstamm.getYes(x)].doDraw(canvas);
			} catch (NullPointerException e) {

			}
		}

		int living_seerose_count = living_seerose.getYesCount();
		for (int x = 0; x < living_seerose_count; x++) {
			try {
				seerose[living_seerose.getYes(x)].doDraw(canvas);
			} catch (NullPointerException e) {

			}

		}

		try {
			frosch.doDraw(canvas);
		} catch (NullPointerException e) {

		}
		try {
			balken.doDraw(canvas);
		} catch (NullPointerException e) {

		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// The flag has to be set before start, since the thread runs only while it is true.
		Global.thread_running = true;
		_thread = new ActionThread(getHolder(), this);
		_thread.setPriority(Thread.MAX_PRIORITY);
		_thread.start();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Thread anhalten und auf sein Ende warten

		boolean retry = true;
		Global.thread_running = false;
		// The wait is retried after an interrupt until the thread has really ended.
		while (retry) {
			try {
				_thread.join();
				retry = false;
			} catch (InterruptedException e) {

			}
		}
	}

}
