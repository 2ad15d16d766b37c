/*
 * Draws the top bar of the game screen, with one icon per collected wheel plus frog lives and
 * score, and runs the wheel sequence. startWheel spins the big wheel toward an event number from
 * Global.random(4)+1. updatePhysics, called once per frame, stops the spin and starts the event
 * through the WheelGame callback and Global flags. It then runs the event's lead-in, if any, and a
 * 201-frame main phase before clearing Global.wheel and Global.wheelgame. doDraw picks animation
 * frames from the same counters.
 */
package evlara.de.LeonardFrog.GameEngine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class Balken 
{
	private int twisternumber=0;
	private int wheelcount=0;
	/**
	 * The event to stop on. updatePhysics only stops when wheelpaint+1 equals it, so only values 1
	 * to 4 can end a spin.
	 */
	private int wheelnumber=-1; 
	private int wheelpaint=-1;
	private int wheelaction=0; 
	private boolean wheelturning=false;
	private boolean wheelgaming=false;
	private int wheelgame=0;
	/**
	 * Lead-in frame counter, also used by doDraw to pick the lead-in animation frames.
	 */
	private int wheelgamevorher=0;
	/**
	 * True while an event's lead-in runs; the twister branch ignores it.
	 */
	private boolean wheelgamingvorher=true;
	
	private Paint paint;
	
	private WheelGame wheelgameInterface;
	
	public Balken(WheelGame wheelgame_interface)
	{
		wheelgameInterface = wheelgame_interface;
		// paint for text on balken
		paint = new Paint();
		paint.setARGB(255, 176, 255, 176);
		paint.setTextSize((float)(18*Global.screen_width_factor));
		paint.setFakeBoldText(true);
	}
	
	public void reset()
	{
		wheelturning=false;
		wheelgaming=false;
	}
	
	public void startWheel()
	{
		// Ignored while a spin or event is active, so only one runs at a time.
		if(!wheelturning && !wheelgaming)
		{
			Global.soundmanager.playSound(16);
			wheelcount=0;
			wheelgamevorher=0;
			wheelnumber=Global.random(4)+1;
			wheelturning=true;
			wheelgamingvorher=true;
		}	
	}
	
	public void updatePhysics()
	{
		if(wheelturning)
		{
			wheelcount++;
			wheelpaint=(wheelcount-1)%4;
			// After 50 frames the wheel keeps turning until the shown segment matches. For
			// example, wheelnumber 3 stops at wheelcount 51 (wheelpaint 2), and wheelnumber 1
			// stops at 53 (wheelpaint 0).
			if(wheelcount>50)
			{
				if(wheelpaint+1==wheelnumber)
				{
					wheelaction=wheelnumber;
					wheelturning=false;
					wheelgaming=true;
					wheelgame=0;
					// The twister and event 4 set Global.wheelgame at once; WHEEL_TOXICFREDDY and
					// WHEEL_SUPERBIEBER set it only when their lead-in ends.
					if(wheelaction==Global.WHEEL_TWISTER)
					{
						wheelgameInterface.wheelgame(Global.WHEEL_TWISTER);
						Global.wheelgame=Global.WHEEL_TWISTER;
						Global.soundmanager.playSound(6);
						Global.soundmanager.playSound(7);
					}
					else if(wheelaction==Global.WHEEL_TOXICFREDDY)
					{
						wheelgameInterface.wheelgame(Global.WHEEL_TOXICFREDDY);
						Global.soundmanager.playSound(4);
						Global.soundmanager.playSound(5);
					}
					else if(wheelaction==Global.WHEEL_SUPERBIEBER)
					{
						Global.soundmanager.playSound(1);
						Global.soundmanager.playSound(2);
					}
					else if(wheelaction==4)
					{
						Global.wheelgame=4;
						Global.soundmanager.playSound(8);
						Global.soundmanager.playSound(9);
					}
				}
			}
		}
		// Not an else branch, so the event's first step runs in the same call as the stop. For
		// event 4, wheelgamevorher is therefore already 1 when doDraw indexes
		// imageLumbarjack[wheelgamevorher-1].
		if(wheelgaming)
		{
			if(wheelaction==Global.WHEEL_TWISTER) // twister
			{
				wheelgame++;
				// Ends on the 201st frame; clearing Global.wheel also removes the wheel icons
				// drawn in doDraw.
				if(wheelgame>200)
				{
					wheelgaming=false; // whell erledigt
					Global.wheel=0;
					Global.wheelgame=0;
				}
				twisternumber=(twisternumber+1)%4;
			} 
			else if(wheelaction==Global.WHEEL_TOXICFREDDY) // water becomes green
			{
				if(wheelgamingvorher)
				{
					wheelgamevorher++;
					// The lead-in lasts 11 frames before the water turns green; the callback's
					// undo runs when the main phase ends.
					if(wheelgamevorher>10)
					{
						wheelgamingvorher=false;
						Global.wassergreen=true;
						Global.wheelgame=Global.WHEEL_TOXICFREDDY;
					}
				}
				else
				{
					wheelgame++;
					if(wheelgame>200)
					{
						wheelgaming=false; // whell erledigt
						Global.wassergreen=false;
						Global.wheel=0;
						Global.wheelgame=0;
						wheelgameInterface.wheelgameundo(Global.WHEEL_TOXICFREDDY);
					}
				}
			}
			else if(wheelaction==Global.WHEEL_SUPERBIEBER) // Bieber area Blinking
			{
				if(wheelgamingvorher)
				{
					wheelgamevorher++;
					// Counts 12 to 18 play sound 3 on even values (12, 14, 16, 18), and at 19 the
					// event starts. From 12 on, doDraw shows
					// imageBieberdamm[(wheelgamevorher-12)/2], which covers indices 0 to 3.
					if(wheelgamevorher>11)
					{
						if(wheelgamevorher%2 == 0)
							Global.soundmanager.playSound(3);
						if(wheelgamevorher>18)
						{
							wheelgamingvorher=false;
							Global.wheelgame=Global.WHEEL_SUPERBIEBER;
							wheelgameInterface.wheelgame(Global.WHEEL_SUPERBIEBER);
						}
					}
				}
				else
				{
					wheelgame++;
					if(wheelgame>200)
					{
						wheelgaming=false; // whell erledigt
						Global.wheel=0;
						Global.wheelgame=0;
					}
				}
			}
			else if(wheelaction==4) // Lumbarjack
			{
				if(wheelgamingvorher)
				{
					wheelgamevorher++;
					// A 7-frame lead-in that matches imageLumbarjack indices 0 to 6; the counter
					// then stays at 7, so image 6 stays shown.
					if(wheelgamevorher>6)
					{
						wheelgamingvorher=false;
					}
				}
				else
				{
					wheelgame++;
					if(wheelgame>200)
					{
						wheelgaming=false; // whell erledigt
						Global.wheel=0;
						Global.wheelgame=0;
					}
				}
			}
		}
	}
	
	public void doDraw(Canvas canvas)
	{
		// draw background for balken (top of the screen)
		canvas.drawBitmap(Global.imageBalken, null, new Rect(0,0,Global.screen_width,(int)(25*Global.screen_width_factor)), null);
		// Icons are 25 scaled units wide and start at x=80 unscaled; with a factor of 1.5 the
		// second icon spans x 117 to 155.
		for(int x=0; x<Global.wheel; x++)
			canvas.drawBitmap(Global.imageWheel[x], null, new Rect((int)(80+x*25*Global.screen_width_factor),
					0,(int)(80+(x+1)*25*Global.screen_width_factor),
					(int)(25*Global.screen_width_factor)), null);
		// frog lives and score
		canvas.drawText(Integer.toString(Global.froglife),(float)(30*Global.screen_width_factor),(float)(20*Global.screen_width_factor),paint);
		canvas.drawText(Long.toString(Global.score),(float)(240*Global.screen_width_factor),(float)(20*Global.screen_width_factor),paint);
		// wheel!!
		if(wheelturning  || (wheelgaming && wheelgame<20))
		{
			// draw big wheel (upper left)
			canvas.drawBitmap(Global.imageBigwheel[wheelpaint], null, new Rect(0,(int)(26*Global.screen_width_factor),(int)(74*Global.screen_width_factor),(int)(106*Global.screen_width_factor)), null);
		}
		// During a lead-in wheelgame is still 0, so the big wheel drawn above stays visible next
		// to these animations until 20 main-phase frames have passed.
		if(wheelgaming)
		{
			// draw wheel actions
			if(wheelaction==Global.WHEEL_TWISTER) // Twister
			{					
				// Twister
				canvas.drawBitmap(Global.imageTwister[twisternumber], null, new Rect(0,(int)(25*Global.screen_width_factor),Global.screen_width,
										(int)(72*Global.screen_width_factor+25*Global.screen_width_factor)), null);
			}
			else if(wheelaction==Global.WHEEL_TOXICFREDDY) // Fass
			{	
				// Fass
				if(wheelgamingvorher)
					canvas.drawBitmap(Global.imageFass, null, new Rect(Global.screen_width-((Global.screen_width/2)*wheelgamevorher/20),Global.screen_height/2-((20-wheelgamevorher)*60)/20,
							                                           Global.screen_width-((Global.screen_width/2)*wheelgamevorher/20)+((20-wheelgamevorher)*117)/20,
							                                           Global.screen_height/2+((20-wheelgamevorher)*60)/20), null);
			}
			else if(wheelaction==Global.WHEEL_SUPERBIEBER) // Bieber
			{	
				// Bieber Hole
				if(wheelgamevorher<12) 
				{
					// Bieber
					canvas.drawBitmap(Global.imageSuperbieber[wheelgamevorher%3],
							null,
							new Rect(Global.screen_width/2-23,
									 (wheelgamevorher)*Global.screen_height/12, 
									 Global.screen_width/2+24, 
									 (wheelgamevorher)*Global.screen_height/12+100), 
									 null);
				}
				else
				{
					// Bieberhole
					canvas.drawBitmap(Global.imageBieberdamm[(wheelgamevorher-12)/2],
							null,
							new Rect(0,
									 Global.screen_height-(int)(88*Global.screen_width_factor), 
									 Global.screen_width, 
									 Global.screen_height), 
									 null);
				}						
			}
			else if(wheelaction==4) // Lumparjack
			{	
				canvas.drawBitmap(Global.imageLumbarjack[wheelgamevorher-1], null, new Rect(0,(int)(1*Global.screen_width_factor),Global.screen_width,
										(int)(101*Global.screen_width_factor)), null);
			}
		}
	}
}
