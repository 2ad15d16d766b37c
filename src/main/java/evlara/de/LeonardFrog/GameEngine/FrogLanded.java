package evlara.de.LeonardFrog.GameEngine;

/**
 *
 * Objects implementing this interface are informed when a frog lands.
 *
 */
public interface FrogLanded 
{
	/**
	 * framePos is the position where the frog landed.
	 */
	public void frogLanded(Position framePos);
}
