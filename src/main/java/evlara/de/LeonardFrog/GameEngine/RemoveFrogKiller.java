package evlara.de.LeonardFrog.GameEngine;

//Über dieses Interface löst sich ein Objekt vom Frosch, wenn er abspringt

public interface RemoveFrogKiller {
	/**
	 * Called when the frog jumps off, so the object no longer kills it when it sinks.
	 */
	public void removeFrogKiller();
}
