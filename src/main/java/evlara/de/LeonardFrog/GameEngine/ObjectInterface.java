package evlara.de.LeonardFrog.GameEngine;

// Interface über das die Objekte sich beantworten können, wenn jemand mit einem von ihnen was zu tun hat

public interface ObjectInterface {
	/**
	 * Edges in pixels, with y growing downward.
	 */
	public int getTop();
	public int getBottom();
	public int getLine();
	/**
	 * Positive speed moves down the screen; negative moves up.
	 */
	public int getSpeed();
	public void setSpeed( int speed );
}
