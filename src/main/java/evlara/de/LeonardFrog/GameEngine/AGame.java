/*
 * Runs one game session. onCreate resets Global state, creates looping background music if
 * enabled, and shows a GamePanel given this activity and a handler. Whatever message that handler
 * gets, it opens a score-submission dialog with Global.score cast to int. onStop clears
 * Global.thread_running, which ends the ActionThread loop, and pauses the music that onStart
 * resumes; onDestroy releases the player.
 */
package evlara.de.LeonardFrog.GameEngine;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

import com.Localytics.android.LocalyticsSession;

import evlara.de.LeonardFrog.R;

import dalrilix.highscore.D_SubmitScore;

public class AGame extends Activity 
{
	
	private LocalyticsSession localyticsSession;
	
	/**
	 * Created in a field initializer on the activity's thread, so handleMessage runs there, where
	 * the dialog has to be shown.
	 */
	Handler GameActivityHandler = new Handler() 
	{
		@Override
		public void handleMessage(Message msg) 
		{
			D_SubmitScore dialog = new D_SubmitScore(AGame.this,AGame.this,(int)Global.score);
			dialog.show();
		}
	};
	
	
	@Override
	public void onStart() 
	{
		super.onStart();
		if(Global.mediaplayer!=null && Global.bgmusic)
			try {
				// start and pause throw IllegalStateException when the player is in the wrong
				// state, for example after release, so both calls are wrapped.
				Global.mediaplayer.start();
			}catch (IllegalStateException e) {}
	}

	@Override
	public void onStop() 
	{
		Global.thread_running = false;
		
		if(Global.mediaplayer!=null)
			try {
				Global.mediaplayer.pause();
			}catch (IllegalStateException e) {}
		super.onStop();
	}
	
	@Override
	public void onPause() {
		localyticsSession.close();
		super.onPause();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		//hide the title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , 
					         WindowManager.LayoutParams.FLAG_FULLSCREEN);  

		
		// setup background music if user wants to
		if(Global.bgmusic)
		{
			// MediaPlayer.create returns null when it fails, hence the null checks here and in the
			// lifecycle methods.
			Global.mediaplayer = MediaPlayer.create(this.getApplicationContext(),R.raw.background);
			if(Global.mediaplayer!=null)
				Global.mediaplayer.setLooping(true);
		}
		
		
		// reset all the game stuff
		Global.reset();
		
		
		// create game panel
		GamePanel gamePanel = new GamePanel(this, this, GameActivityHandler);

		// show game panel
		setContentView(gamePanel);
		
		
		// get localytics settings
		localyticsSession = new LocalyticsSession(this.getApplicationContext(), "YOUR-APP-ID-GOES-HERE");
		localyticsSession.open();			// open the session
		localyticsSession.upload();			// upload available data to the web
	}
	

	@Override
	public void onDestroy() 
	{
		// destroy background music
		if(Global.mediaplayer!=null)
			Global.mediaplayer.release();
		
		localyticsSession.upload();
		super.onDestroy();
	}

}
