/*
 * Runs the game loop on its own thread. Each pass waits out the rest of a 45 ms frame, locks the
 * surface canvas, and under the holder's lock updates physics, runs occasional work and draws. It
 * then posts the canvas, and the loop continues until Global.thread_running turns false.
 */
package evlara.de.LeonardFrog.GameEngine;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 *
 * This is a separate thread for physics and drawing.
 *
 */
class ActionThread extends Thread 
{
    private SurfaceHolder _surfaceHolder;
    private GamePanel _panel;
    long before, now, sleeptime;


    public ActionThread(SurfaceHolder surfaceHolder, GamePanel panel)
    {
        _surfaceHolder = surfaceHolder;
        _panel = panel;
    }


    /** Sets a new holder and panel. */
    public void newSurface(SurfaceHolder holder, GamePanel panel)
    {
        _surfaceHolder = holder;
        _panel = panel;
    }

    /** Returns the SurfaceHolder we're using */
    public SurfaceHolder getSurfaceHolder()
    {
        return _surfaceHolder;
    }

    @Override
    public void run() 
    {
    	int doSometimes_count = 0;
    	
    	before = System.currentTimeMillis();
    	now = before;
    	while (Global.thread_running) 
    	{
    		Canvas c = null;
    		try 
    		{
    			now = System.currentTimeMillis();
    			// before is taken after the sleep, so only the previous frame's work time is
    			// subtracted: 30 ms of work leaves a 15 ms sleep, and 45 ms or more skips it.
    			sleeptime = 45 + before - now;
    			if (sleeptime > 0)
    				try {
    					sleep(sleeptime);
    				} catch (InterruptedException e) {}
    				before = System.currentTimeMillis();
    				c = _surfaceHolder.lockCanvas(null);
    				synchronized (_surfaceHolder) 
    				{
    					_panel.updatePhysics();
    					// do less important stuff only every few cycles
    					if(doSometimes_count > 10)
    					{
    						// Runs on every twelfth pass, because the counter climbs from 0 to 11
    						// before this call resets it.
    						_panel.doSometimes();
    						doSometimes_count = 0;
    					}
    					else
    						doSometimes_count++;
    					_panel.onDraw(c);
    					Thread.yield();
    				}
    		}
    		finally 
    		{
    			if (c != null) 
    			{
    				_surfaceHolder.unlockCanvasAndPost(c);
    			}
    		}
    	}
    }
}
