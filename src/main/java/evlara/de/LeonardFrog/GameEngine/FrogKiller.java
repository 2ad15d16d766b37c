package evlara.de.LeonardFrog.GameEngine;

/**
 *
 * This interface is used to kill the frog, e.g. when the object
 * the frog sits on is gone.
 *
 */
public interface FrogKiller 
{	
	/**
	 * Called when the object under the frog disappears.
	 */
	public void killFrog();
}
