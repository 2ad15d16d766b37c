/*
 * Animates a full-width waterfall strip at the bottom of the screen, cycling frames 0 to 6 of
 * Global.imageWasserfall one step per updatePhysics call. The strip's top is fixed at
 * construction, so the screen size must be set first.
 */
package evlara.de.LeonardFrog.GameEngine;

import android.graphics.Canvas;
import android.graphics.Rect;

public class Wasserfall {

    private int wasserfallpos;
    private int wasserfalltop = Global.screen_height - Global.screen_width*41/150;

    public void updatePhysics() {
        wasserfallpos++;
        if (wasserfallpos > 6) wasserfallpos = wasserfallpos - 7;
    }
    
	public void doDraw(Canvas canvas) {
		try {
			canvas.drawBitmap(Global.imageWasserfall[wasserfallpos] , null,// ganzes Bild drucken
					new Rect(0, wasserfalltop, Global.screen_width, Global.screen_height), null);
		} catch (NullPointerException e) {
			return;
		}	
	}
	
}
