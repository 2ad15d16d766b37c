/*
 * An object floating in one lane. start picks its speed from the level and the wheel game and
 * places it at the centre of its lane's column. The edge getters give a box of objectWidth by
 * objectHeight scaled by screen_width_factor and kleinfaktor, which is 1 here. isCloseTo tests a
 * frog position against that box, and setSink marks the object as sunk once.
 */
package evlara.de.LeonardFrog.GameEngine;

public class SwimmingObject implements RemoveFrogKiller, ObjectInterface {

	protected int objectWidth = 10;
	protected int objectHeight = 10;
	protected int speed = 3;
	protected int sink = 0;
	protected int type = 0;
	protected boolean killfrosch = false;
	protected Position pos = new Position();
	protected FrogKiller interface_frosch;
	private int line;
	
	public void start(int row) {
		//New Object
		if (Global.wheelgame != Global.WHEEL_SUPERBIEBER) {
			// Speed grows with the level; the WHEEL_SUPERBIEBER game uses random(2)+2 instead.
			speed=Global.level + 2 + Global.random(Global.level + 3);
		} else {
			speed=Global.random(2)+2;
		}
		if(Global.wheelgame==Global.WHEEL_TWISTER)
	   	   {
	   	       speed=-speed;   
	   	   }
		line  = row;
		sink = 0; 
		pos.x = newSwimmingPos(row);
	}
	
    private int newSwimmingPos (int line) { // neue Position fuer Schwimmobjekt
        int pos_type = (int)(Global.screen_width*Global.wfs/5);
        pos_type = (int)(pos_type*0.5+Global.screen_width*(1-Global.wfs)/2+pos_type*line);
        return pos_type;
     }
	
	public Position getPos() {
		return pos;
	}

	public int getLine() {
		return line;
	}

	public void killFrogInterface (FrogKiller frosch) {
		interface_frosch = frosch;
		killfrosch = true;
	}

	public void removeFrogKiller () {
		killfrosch = false;
	}
	
	public void setSink() { //Versank im Wasser
		// Only the first call counts the object in Global.newObject; later calls change nothing.
		if (sink==0) {
			sink = 1;
			Global.newObject++;
		}
	}
	
	public boolean isCloseTo(Position frogpos) {

		// The comparisons are strict, so a point exactly on an edge is not close.
		if (frogpos.y > getTop() && frogpos.y < getBottom() && frogpos.x > getLeft() && frogpos.x < getRight()) return true;
		return false;
		
	}

	public void turnSpeed(){
		speed=-speed;
	}
	
	public int getTop() {
		return pos.y - (int)(objectHeight / 2.0 * Global.screen_width_factor * kleinfaktor());
	}
	
	public int getBottom() {
		return pos.y + (int)(objectHeight / 2.0 * Global.screen_width_factor * kleinfaktor());
	}
	
	public int getLeft() {
		return pos.x - (int)(objectWidth / 2.0 * Global.screen_width_factor * kleinfaktor());
	}
	
	public int getRight() {
		return pos.x + (int)(objectWidth / 2.0 * Global.screen_width_factor * kleinfaktor());
	}
	
	public double kleinfaktor() {
		return 1;
	}

	public int getHeight() {
		return (int)(objectHeight * Global.screen_height_factor * kleinfaktor());
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int s) {
		this.speed = s;
	}

	public int getRow() {
		return this.line;
	}
	
}
