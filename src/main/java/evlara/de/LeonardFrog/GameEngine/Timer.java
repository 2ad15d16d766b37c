/*
 * Measures milliseconds since construction or the last reset; elapsed narrows the difference to
 * int.
 */
package evlara.de.LeonardFrog.GameEngine;

public class Timer {

	private long time;
	
	public Timer() {
		time = System.currentTimeMillis(); 
	}
	
	public int elapsed () {
		return (int)(System.currentTimeMillis()-time);
	}
	
	public void reset () {
		time = System.currentTimeMillis();
	}	

}
