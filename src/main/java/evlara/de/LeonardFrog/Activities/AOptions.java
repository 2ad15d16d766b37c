/*
 * Full-screen options screen with two toggles, background music and sound effects, each stored as
 * a boolean in the private "options" preferences file. Each toggle starts from the stored value.
 * On every click it writes its new state back and copies it into a Global flag; AGame reads the
 * music flag when a game activity is created or started. The back button finishes the activity,
 * and analytics handling matches the info screen.
 */
package evlara.de.LeonardFrog.Activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ToggleButton;

import com.Localytics.android.LocalyticsSession;

import evlara.de.LeonardFrog.GameEngine.Global;
import evlara.de.LeonardFrog.R;

public class AOptions extends Activity {
	
	private LocalyticsSession localyticsSession;

	ToggleButton tb_bgsound;
	ToggleButton tb_effects;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		//hide the title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , 
					         WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		
		setContentView(R.layout.aoptions);
		
		
		// handle click on back button
		Button buttonback = (Button) findViewById(R.id.b_back);
		buttonback.setOnClickListener(
				new View.OnClickListener() 
				{
					public void onClick(View v) 
					{
						finish();
					}
				});
		
		// get preferences
		SharedPreferences preferences = getSharedPreferences("options", MODE_PRIVATE);
		
		
		// music on/off
		tb_bgsound = (ToggleButton)findViewById(R.id.tb_bgsound); 
		// A missing key counts as on, so a fresh install starts with music enabled.
		tb_bgsound.setChecked(preferences.getBoolean("music", true));
		tb_bgsound.setOnClickListener(
				new View.OnClickListener() 
				{
					public void onClick(View v) 
					{
						SharedPreferences.Editor editor = getSharedPreferences("options", MODE_PRIVATE).edit();
						// A ToggleButton flips its checked state before the click listener runs,
						// so isChecked already holds the new choice.
						if(tb_bgsound.isChecked())
						{
							editor.putBoolean("music", true);
							Global.bgmusic = true;
						}
						else
						{
							editor.putBoolean("music", false);
							Global.bgmusic = false;
						}
						// commit writes synchronously, and the preference and Global.bgmusic are
						// set in the same click, so the next game and the next visit to this
						// screen see the same value.
						editor.commit();
					}
				});
		
		// sound effects on/off
		tb_effects = (ToggleButton)findViewById(R.id.tb_effects); 
		// Same pattern as the music toggle, under the key "soundeffects".
		tb_effects.setChecked(preferences.getBoolean("soundeffects", true));
		tb_effects.setOnClickListener(
				new View.OnClickListener() 
				{
					public void onClick(View v) 
					{
						SharedPreferences.Editor editor = getSharedPreferences("options", MODE_PRIVATE).edit();
						if(tb_effects.isChecked())
						{
							editor.putBoolean("soundeffects", true);
							Global.soundeffects = true;
						}
						else
						{
							editor.putBoolean("soundeffects", false);
							Global.soundeffects = false;
						}
						editor.commit();
					}
				});
		
		
		// get localytics settings
		localyticsSession = new LocalyticsSession(this.getApplicationContext(), "YOUR-APP-ID-GOES-HERE");
		localyticsSession.open();			// open the session
		localyticsSession.upload();			// upload available data to the web
	}
	
	@Override
	public void onPause() {
		localyticsSession.close();
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		localyticsSession.upload();
		super.onDestroy();
	}
	
}
