/*
 * Declares one no-argument callback, addSwimming, for implementers to supply.
 */
package evlara.de.LeonardFrog.GameEngine;

public interface SwimmingAdder {

	public void addSwimming();
	
}
