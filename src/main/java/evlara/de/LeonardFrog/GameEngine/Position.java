package evlara.de.LeonardFrog.GameEngine;

// Hilfsklasse um eine Vektor von x- und y-Position darzustellen

public class Position {
	/**
	 * A plain mutable pair; when shared, a change shows up for everyone holding it.
	 */
	public int x;
	public int y;
}
