/*
 * Declares paired callbacks to start and to undo a wheel game given by its number.
 */
package evlara.de.LeonardFrog.GameEngine;

public interface WheelGame {

	public void wheelgame(int wheelgamenumber);
	
	public void wheelgameundo(int wheelgamenumber);

}
