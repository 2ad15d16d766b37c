package evlara.de.LeonardFrog.GameEngine;

import android.graphics.Canvas;
import android.graphics.Rect;

public class Baumstamm extends SwimmingObject implements RemoveFrogKiller, ObjectInterface 
{
	
	private int imagevisible = 0;
	private int toxicFreddyPos = 0;
	/**
	 * 3 normally, 1 during the toxic event, so sinking finishes in 18 or 6 frames.
	 */
	private int sinkstep = 3; // 3, 1 if freddy toxic
	
	public Baumstamm(int objecttype)
	{
		this.objectWidth = 55;
		this.objectHeight = 70;
		this.type = objecttype;
		speed = 1;
	}

	public int updatePhysics()
	{
		pos.y+=speed*Global.screen_height_factor;
		
		// paint sink object if it's movement is not too fast
		if(sink>0 && sink%sinkstep==0)
			imagevisible = sink/sinkstep;
		
		// count the sink
		if(sink>0)
			sink++;
		
		// if baumstamm reached end of screen -> start to sink it, but only when
		// it is not sinking already
		// or, on freddy toxic, sink it once it passed toxicFreddyPos
		if(sink==0 
				&& ((pos.y>Global.screen_height*400/480 && speed>0)
				  || (pos.y<Global.screen_height*90/480 && speed<0)
				  || (Global.wheelgame==Global.WHEEL_TOXICFREDDY && pos.y>toxicFreddyPos)))
			setSink();
		// if the baumstamm finished its sinking
		else if(sink>sinkstep*6)
		{
			// remove sinking object from count;
			Global.baumstamm_count--;
			// hide the image
			imagevisible=-1;
			// add only here!: kill frosch incase it was on this object!!
			if(killfrosch)
			{
				killfrosch = false;
				interface_frosch.killFrog();
				pos.x=0;
				pos.y=0;
			}
			// return -1 because object is not used any more
			return -1;
		}	
		return 0;
	}

	public void doDraw(Canvas canvas)
	{
		// paint object
		canvas.drawBitmap(Global.imageBaumstamm[type][imagevisible], null, 
				new Rect(getLeft(),getTop(),getRight(),getBottom()), null);
	}

	@Override
	public void start(int streetnumber)
	{
		super.start(streetnumber);
		// count this object
		Global.baumstamm_count++;
		imagevisible = 0;
		// set the position depending on whether the twister event is running or not
		pos.y = (int)((Global.wheelgame!=Global.WHEEL_TWISTER)?(-50*Global.screen_height_factor):
			                                 (Global.screen_height+50*Global.screen_height_factor));
		// if freddy toxic event -> shorten sinkstep
		sinkstep = (Global.wheelgame==Global.WHEEL_TOXICFREDDY)?1:3;
	}
	
	public void toxicFreddy()
	{
		// only important is the sinkstep, not if the baumstamm already toxic or not
		toxicFreddyPos = (int)(50*Global.screen_height_factor)+Global.random((int)(Global.screen_height-100*Global.screen_height_factor));
		sinkstep = 1;
	}
	
	public void toxicFreddyUndo() 
	{
		sinkstep = 3;
	}
}
