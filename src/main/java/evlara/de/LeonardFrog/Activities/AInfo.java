/*
 * Shows a full-screen info layout whose back button finishes the activity. An analytics session is
 * opened and uploaded in onCreate, closed in onPause and uploaded again in onDestroy.
 */
package evlara.de.LeonardFrog.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.Localytics.android.LocalyticsSession;

import evlara.de.LeonardFrog.R;

public class AInfo extends Activity {
	
	private LocalyticsSession localyticsSession;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		//hide the title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		
		// Comes after requestWindowFeature, since Android only accepts window feature requests
		// before content is set.
		setContentView(R.layout.ainfo);
		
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
