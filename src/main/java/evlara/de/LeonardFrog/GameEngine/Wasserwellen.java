/*
 * Scrolls a water texture down the centred band that is Global.wfs of the screen wide.
 * updatePhysics moves the offset one pixel and wraps it at the screen height. doDraw splits the
 * texture at that offset and draws it in two pieces so it loops without a seam, then repeats both
 * pieces with the green bitmap while Global.wassergreen is set. A missing bitmap skips that piece.
 */
package evlara.de.LeonardFrog.GameEngine;

import android.graphics.Canvas;
import android.graphics.Rect;

public class Wasserwellen {

    private int wasserpos = 0;
    
    public void updatePhysics() {
        wasserpos++;
        if (wasserpos > Global.screen_height) wasserpos = wasserpos - Global.screen_height;        
    }
    
    public void doDraw(Canvas canvas) {
    	double bmpheight=135;
    	// Converts screen pixels to rows of the 135-row texture. With a screen height of 540 the
    	// factor is 0.25, so at offset 100 the texture's rows 110 to 135 fill screen rows 0 to
    	// 100, and its rows 0 to 110 fill the rest down to 540.
    	double bmpfaktor= bmpheight/Global.screen_height;
    
         // Wasser erster Teil
         try {
            canvas.drawBitmap(Global.imageWasser, 
            						new Rect(0,(int)(bmpheight-wasserpos*bmpfaktor),90,(int)bmpheight),
            						new Rect((int)(Global.screen_width*(1-Global.wfs)/2),0, (int)(Global.screen_width*(1+Global.wfs)/2), wasserpos), null);
         } catch (NullPointerException e) {
     		
         }
        // Wasser zweiter Teil        
        try {
        	canvas.drawBitmap(Global.imageWasser, 
        						new Rect(0,0,90,(int)(bmpheight-wasserpos*bmpfaktor)),	                         
											new Rect((int)(Global.screen_width*(1-Global.wfs)/2),wasserpos, (int)(Global.screen_width*(1+Global.wfs)/2), Global.screen_height), null);
        } catch (NullPointerException e) {
     		
        } 
 
        // Bonus - Wasser
        if (Global.wassergreen){
    	    // Wasser bonus erster Teil
            try {
                canvas.drawBitmap(Global.imageWassergreen, 
                						new Rect(0,(int)(bmpheight-wasserpos*bmpfaktor),90,(int)bmpheight),
                						new Rect((int)(Global.screen_width*(1-Global.wfs)/2),0, (int)(Global.screen_width*(1+Global.wfs)/2), wasserpos), null);
             } catch (NullPointerException e) {
         		
             }
            // Wasser Bonus zweiter Teil        
            try {
            	canvas.drawBitmap(Global.imageWassergreen, 
            						new Rect(0,0,90,(int)(bmpheight-wasserpos*bmpfaktor)),	                         
												new Rect((int)(Global.screen_width*(1-Global.wfs)/2),wasserpos, (int)(Global.screen_width*(1+Global.wfs)/2), Global.screen_height), null);
            } catch (NullPointerException e) {
         		
            }   
        }   
        
    }
    
}
