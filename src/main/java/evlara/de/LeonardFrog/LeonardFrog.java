/*
 * Runs the game's main menu. At creation it stores the display size and a scale factor in Global,
 * reads the music and sound-effect options, wires four buttons that each start another activity,
 * and opens an analytics session that the pause and resume callbacks close and reopen. Each
 * onStart may launch a DataLoader thread, which decodes the game bitmaps into Global arrays and
 * registers sounds with the shared SoundManager. The loader reports each finished item to
 * DataHandler, which runs on the main thread, shows the count as a percentage in tv_status, then
 * fades the text out and hides it. onCreate must run before the loader, because the loader reads
 * Global.context and tv_status and onCreate sets both.
 */
package evlara.de.LeonardFrog;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.Localytics.android.LocalyticsSession;

import evlara.de.LeonardFrog.Activities.AInfo;
import evlara.de.LeonardFrog.Activities.AOptions;
import evlara.de.LeonardFrog.GameEngine.AGame;
import evlara.de.LeonardFrog.GameEngine.Global;
import evlara.de.LeonardFrog.GameEngine.Screen;
import evlara.de.LeonardFrog.GameEngine.SoundManager;

import dalrilix.highscore.A_ShowHighscore;

public class LeonardFrog extends Activity
{
	private LocalyticsSession localyticsSession;

	/**
	 * The loader sets this to true when it begins decoding images, not when it finishes. onStart
	 * reads it to decide whether another load is needed.
	 */
	public boolean images_loaded;	
	int winnerpos;
	EditText tv_winnername;

	private Button b_start;
	private Button b_options;
	private Button b_highscore;
	private Button b_info;
	TextView tv_status;
	/**
	 * Number of counted progress messages the current run will send: 18 for sounds, 65 for images,
	 * 83 for both. The handler divides by it, so it is set above zero before the first counted
	 * message goes out.
	 */
	private int datatoload	= 0;
	/**
	 * Per-instance flag, so a new instance of this activity starts with false and loads sounds
	 * again if effects are on.
	 */
	private boolean sfx_loaded = false;
	/**
	 * Incremented only by DataHandler on the main thread. The loader resets it to zero at the
	 * start of each run.
	 */
	private int dataloaded = 0;
	/**
	 * Created with the activity on the main thread, so the Handler binds to that thread's Looper
	 * and handleMessage runs where views may be changed.
	 */
	private DataHandler datahandler = new DataHandler();


	
	/////////////////////////////////////////////////////////////////////////////
	/////////////////////  start screen
	/////////////////////////////////////////////////////////////////////////////
	@Override
	public void onStart() {
		super.onStart();
		// The SoundManager is shared through Global and created once. The loader calls init and
		// addSound on it, so it must exist before the thread starts.
		if (Global.soundmanager==null) {
			Global.soundmanager = new SoundManager();			
		}

		// A load is needed when sound effects are on but not yet registered, or when images are
		// not loaded; the thread itself decides which of the two groups to fetch. Example: with
		// effects switched off and images loaded, no thread starts and the status text is just
		// hidden.
		if ((Global.soundeffects && !sfx_loaded)   || (images_loaded != true)) {
			new DataLoader().start();
		} else {
			// INVISIBLE keeps the view's layout space, unlike the GONE that ends a fade.
			tv_status.setVisibility(View.INVISIBLE);
		}

	}
	//-----------------------------------------------------------------------------
	/////////////////////////////////////////////////////////////////////////////
	/////////////////////  on stop
	/////////////////////////////////////////////////////////////////////////////
	@Override
	public void onStop() {
		super.onStop();
	}
	//-----------------------------------------------------------------------------



	/////////////////////////////////////////////////////////////////////////////
	/////////////////////  on create
	/////////////////////////////////////////////////////////////////////////////
	@Override
	public void onCreate(Bundle savedInstanceState) {

		//Display screen data
		DisplayMetrics dm = new DisplayMetrics();
		// The display size is read before super.onCreate; only the window manager is needed here.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Screen.setScreenSize(dm.widthPixels, dm.heightPixels);
		Global.screen_width	 = dm.widthPixels;
		Global.screen_height = dm.heightPixels;
		// Scale factor relative to a 320-pixel-wide layout; a 480-pixel-wide screen gives 1.5. The
		// height factor copies the width factor, so images scale by the same amount in both
		// directions.
		Global.screen_width_factor = ((double)Global.screen_width)/320;
		Global.screen_height_factor = Global.screen_width_factor;
		
		//Full Screen
		super.onCreate(savedInstanceState);

		// The no-title feature must be requested before setContentView, which comes later, or the
		// framework throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// LOCALYTICS
		localyticsSession = new LocalyticsSession(this.getApplicationContext(), "YOUR_LOCALYTICS_APP_KEY");  // Context used to access device resources
		// The session opened here is closed in onPause and opened again in onResume. It is uploaded
		// again in onDestroy.
		localyticsSession.open();                                         // open the session
		localyticsSession.upload();                                       // upload any data
		// ---------

		// Set our View
		setContentView(R.layout.main);

		//get preferences from pref file
		SharedPreferences settings = getSharedPreferences("options", MODE_PRIVATE);
		// Both options default to true when the "options" preferences hold no value yet. onStart
		// and the loader read Global.soundeffects.
		Global.bgmusic				= settings.getBoolean("music"       , true);
		Global.soundeffects			= settings.getBoolean("soundeffects", true);

		// init buttons
		b_start 	= (Button) 	findViewById(R.id.b_start);
		// Each menu button only starts another activity, which opens on top of this one.
		b_start.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent agame = new Intent(LeonardFrog.this, AGame.class);
				startActivity(agame);
			}
		});

		//Options
		b_options 	= (Button) 	findViewById(R.id.b_options);
		b_options.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent aoptions = new Intent(LeonardFrog.this, AOptions.class);
				startActivity(aoptions);
			}
		});



		//Highscore
		b_highscore 	= (Button) 	findViewById(R.id.b_highscore);
		b_highscore.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent ashowhighscore = new Intent(LeonardFrog.this, A_ShowHighscore.class);
				startActivity(ashowhighscore);
			}
		});

		//INFO
		b_info 	= (Button) 	findViewById(R.id.b_info);
		b_info.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent ainfo = new Intent(LeonardFrog.this, AInfo.class);
				startActivity(ainfo);
			}
		});




		// tv_status is used by onStart and DataHandler without null checks, so it must be found
		// here. Global.context is also set below, before onStart can start the loader that passes
		// it to the SoundManager.
		tv_status = (TextView) findViewById(R.id.tv_status);

		
		//Application context for global use
		Global.context = getApplicationContext();

	}
	

	//-----------------------------------------------------------------------------


	
	/////////////////////////////////////////////////////////////////////////////
	/////////////////////  pause / destroy
	/////////////////////////////////////////////////////////////////////////////
	//-----------------------------------------------------------------------------

	public void onResume() {
		super.onResume();
		localyticsSession.open();                          // reopen the session closed in onPause
	}
	public void onPause() {
		// Closing the session here pairs with the open in onCreate or onResume.
		localyticsSession.close();                         // close the session in onPause
		super.onPause();
	}
	public void onDestroy() {
		localyticsSession.upload();                                         // upload in onDestroy
		super.onDestroy();
	}

	/////////////////////////////////////////////////////////////////////////////
	/////////////////////  Message Handler 
	/////////////////////////////////////////////////////////////////////////////
	class DataHandler extends Handler {
		/**
		 * Three kinds of message arrive. An arg1 of 100 marks a fade step, with arg2 as the alpha;
		 * a what of 1 shows the status text; any other what counts one loaded item. The arg1 test
		 * comes first because fade messages carry what 0 and would otherwise be counted as items.
		 */
		public void handleMessage(Message msg) {
			// process incoming messages here
			if (msg.arg1==100) {
				// Alpha 0 is the last fade step, since 255 falling by 5 lands exactly on 0. The
				// view is then removed from layout rather than left transparent.
				if (msg.arg2==0) {
					tv_status.setVisibility(View.GONE);
				} else {
					// Yellow text whose alpha falls with each step.
					tv_status.setTextColor(Color.argb(msg.arg2, 255, 255, 0));
				}
			} else {		
				// Sent once per load before any item. It resets the colour to opaque yellow after
				// any earlier fade and is not counted.
				if (msg.what==1) {
					tv_status.setVisibility(View.VISIBLE);
					tv_status.setTextColor(Color.argb(255, 255, 255, 0));
				} else {
					// Example: with images only, datatoload is 65, and after the 13th message the
					// text reads 1300/65 = 20%. Integer division rounds down; with both groups,
					// the 82nd message shows 98%.
					dataloaded++;
					// The final sound message uses what 100 and prints 100% directly; it is still
					// counted above.
					if (msg.what!=100) {
						tv_status.setText(getString(R.string.loadingdata) + " " + String.valueOf((dataloaded*100)/datatoload) + "%");
					} else {
						tv_status.setText(getString(R.string.loadingdata) + " " + "100%");					
					}
				}
			}
		}
	}

	/////////////////////////////////////////////////////////////////////////////
	/////////////////////  Data Loader - background thread
	/////////////////////////////////////////////////////////////////////////////
	class DataLoader extends Thread {
		@Override
		public void run() 
		{

			// These locals record, for this run, which groups to load, because the shared flags
			// are set to true straight away.
			boolean b_sfx_loading	  = false;
			boolean b_images_loading  = false;
			dataloaded	= 0;
			datatoload	= 0;

			if (Global.soundeffects && !sfx_loaded) {
				// Set before loading, so a later onStart does not request sounds again.
				sfx_loaded 			= true;
				b_sfx_loading 		= true;
				// 18 is the sound share of datatoload. The sound blocks send 18 messages in all:
				// init, 5 sounds, then 12 sounds.
				datatoload			= datatoload + 18;
			} 
			if (images_loaded==false) {
				// Set before decoding as well, for the same reason.
				images_loaded   = true;
				b_images_loading = true;
				// 65 is the image share of datatoload, one for each bitmap.
				datatoload			= datatoload + 65;
			}
			if (datatoload >0) {
				// Uncounted message that makes the status text visible at full opacity.
				datahandler.sendEmptyMessage(1);	

				if (b_images_loading) {
					// All frame arrays are allocated here, in the first image block, before either
					// block fills them. The second image block writes into these arrays.
					Global.imageWasserfall	  	 = new Bitmap[7];
					Global.imageBaumstamm     	 = new Bitmap[2][6];
					Global.imageSeerose				 = new Bitmap[2];
					Global.imageWheel		 	 = new Bitmap[5];
					Global.imageBigwheel		 = new Bitmap[4];
					Global.imageTwister		 	 = new Bitmap[4];
					Global.imageLumbarjack		 = new Bitmap[7];
					Global.imageSuperbieber		 = new Bitmap[3];
					Global.imageBieberdamm		 = new Bitmap[4];
					Global.imageFroschDying	  	 = new Bitmap[5];
					Global.imageFroschJumping 	 = new Bitmap[6];
					// decodeResource returns null for an image it cannot decode, but a message is
					// still sent, so progress counts attempts rather than successes.
					Global.imageBackground		= BitmapFactory.decodeResource(getResources(), R.drawable.background);
					datahandler.sendEmptyMessage(0);
					Global.imageWasser			= BitmapFactory.decodeResource(getResources(), R.drawable.wasserwellennormal);
					datahandler.sendEmptyMessage(0);
					Global.imageWasserfall[0]	= BitmapFactory.decodeResource(getResources(), R.drawable.wasserfall1);
					datahandler.sendEmptyMessage(0);
					Global.imageWasserfall[1]	= BitmapFactory.decodeResource(getResources(), R.drawable.wasserfall2);
					datahandler.sendEmptyMessage(0);
					Global.imageWasserfall[2]	= BitmapFactory.decodeResource(getResources(), R.drawable.wasserfall3);
					datahandler.sendEmptyMessage(0);
					Global.imageWasserfall[3]	= BitmapFactory.decodeResource(getResources(), R.drawable.wasserfall4);
					datahandler.sendEmptyMessage(0);
					Global.imageWasserfall[4]	= BitmapFactory.decodeResource(getResources(), R.drawable.wasserfall5);
					datahandler.sendEmptyMessage(0);
					Global.imageWasserfall[5]	= BitmapFactory.decodeResource(getResources(), R.drawable.wasserfall6);
					datahandler.sendEmptyMessage(0);
					Global.imageWasserfall[6]	= BitmapFactory.decodeResource(getResources(), R.drawable.wasserfall7);
					datahandler.sendEmptyMessage(0);
					Global.imageBaumstamm[0][0]	= BitmapFactory.decodeResource(getResources(), R.drawable.baumstamm11);
					datahandler.sendEmptyMessage(0);
					Global.imageBaumstamm[1][0]	= BitmapFactory.decodeResource(getResources(), R.drawable.baumstamm21);
					datahandler.sendEmptyMessage(0);
					Global.imageSeerose[0]		= BitmapFactory.decodeResource(getResources(), R.drawable.seerose1);
					datahandler.sendEmptyMessage(0);
					Global.imageSeerose[1]		= BitmapFactory.decodeResource(getResources(), R.drawable.seerose2);
					datahandler.sendEmptyMessage(0);
					Global.imageBaumstamm[0][1]	= BitmapFactory.decodeResource(getResources(), R.drawable.baumstamm12);
					datahandler.sendEmptyMessage(0);
					Global.imageBaumstamm[0][2]	= BitmapFactory.decodeResource(getResources(), R.drawable.baumstamm13);
					datahandler.sendEmptyMessage(0);
					Global.imageBaumstamm[0][3]	= BitmapFactory.decodeResource(getResources(), R.drawable.baumstamm14);
					datahandler.sendEmptyMessage(0);
					Global.imageBaumstamm[0][4]	= BitmapFactory.decodeResource(getResources(), R.drawable.baumstamm15);
					datahandler.sendEmptyMessage(0);
					Global.imageBaumstamm[0][5]	= BitmapFactory.decodeResource(getResources(), R.drawable.baumstamm16);
					datahandler.sendEmptyMessage(0);
					Global.imageBaumstamm[1][1]	= BitmapFactory.decodeResource(getResources(), R.drawable.baumstamm22);
					datahandler.sendEmptyMessage(0);
					Global.imageBaumstamm[1][2]	= BitmapFactory.decodeResource(getResources(), R.drawable.baumstamm23);
					datahandler.sendEmptyMessage(0);
					Global.imageBaumstamm[1][3]	= BitmapFactory.decodeResource(getResources(), R.drawable.baumstamm24);
					datahandler.sendEmptyMessage(0);
					Global.imageBaumstamm[1][4]	= BitmapFactory.decodeResource(getResources(), R.drawable.baumstamm25);
					datahandler.sendEmptyMessage(0);
					Global.imageBaumstamm[1][5]	= BitmapFactory.decodeResource(getResources(), R.drawable.baumstamm26);
					datahandler.sendEmptyMessage(0);
					Global.imageBalken			= BitmapFactory.decodeResource(getResources(), R.drawable.balken);
					datahandler.sendEmptyMessage(0);
					Global.imageFrosch			= BitmapFactory.decodeResource(getResources(), R.drawable.frosch);
					datahandler.sendEmptyMessage(0);
					Global.imageFroschJumping[0]= BitmapFactory.decodeResource(getResources(), R.drawable.frogjump1);
					datahandler.sendEmptyMessage(0);
					Global.imageFroschJumping[1]= BitmapFactory.decodeResource(getResources(), R.drawable.frogjump2);
					datahandler.sendEmptyMessage(0);
					Global.imageFroschJumping[2]= BitmapFactory.decodeResource(getResources(), R.drawable.frogjump3);
					datahandler.sendEmptyMessage(0);
					Global.imageFroschJumping[3]= BitmapFactory.decodeResource(getResources(), R.drawable.frogjump4);
					datahandler.sendEmptyMessage(0);
					Global.imageFroschJumping[4]= BitmapFactory.decodeResource(getResources(), R.drawable.frogjump5);
					datahandler.sendEmptyMessage(0);
					Global.imageFroschJumping[5]= BitmapFactory.decodeResource(getResources(), R.drawable.frogjump6);
					datahandler.sendEmptyMessage(0);
					Global.imageFroschDying[0]	= BitmapFactory.decodeResource(getResources(), R.drawable.frogdying1);
					datahandler.sendEmptyMessage(0);
					Global.imageFroschDying[1]	= BitmapFactory.decodeResource(getResources(), R.drawable.frogdying2);
					datahandler.sendEmptyMessage(0);
					Global.imageFroschDying[2]	= BitmapFactory.decodeResource(getResources(), R.drawable.frogdying3);
					datahandler.sendEmptyMessage(0);
					Global.imageFroschDying[3]	= BitmapFactory.decodeResource(getResources(), R.drawable.frogdying4);
					datahandler.sendEmptyMessage(0);
					Global.imageFroschDying[4]	= BitmapFactory.decodeResource(getResources(), R.drawable.frogdying5);
					datahandler.sendEmptyMessage(0);
				} //images

				//Sound effects
				if (b_sfx_loading) {
					// init receives Global.context and runs before every addSound.
					Global.soundmanager.init(Global.context);
					datahandler.sendEmptyMessage(0);

					// In this block sounds are keyed by Global constants; the second sound block
					// uses literal ids.
					Global.soundmanager.addSound(Global.SOUND_LUFT, R.raw.quark);
					datahandler.sendEmptyMessage(0);
					Global.soundmanager.addSound(Global.SOUND_WASSER, R.raw.fallwater);
					datahandler.sendEmptyMessage(0);
					Global.soundmanager.addSound(Global.SOUND_LANDUNG, R.raw.jumpon);
					datahandler.sendEmptyMessage(0);
					Global.soundmanager.addSound(Global.SOUND_FLASHING, R.raw.yippie);
					datahandler.sendEmptyMessage(0);
					Global.soundmanager.addSound(Global.SOUND_BALKEN, R.raw.letter);
					datahandler.sendEmptyMessage(0);

				}

				// Second image block, run after the first sounds are registered; it fills the
				// arrays allocated in the first block.
				if (b_images_loading) {
					Global.imageWheel[0]	= BitmapFactory.decodeResource(getResources(), R.drawable.wheel1);
					datahandler.sendEmptyMessage(0);
					Global.imageWheel[1]	= BitmapFactory.decodeResource(getResources(), R.drawable.wheel2);
					datahandler.sendEmptyMessage(0);
					Global.imageWheel[2]	= BitmapFactory.decodeResource(getResources(), R.drawable.wheel3);
					datahandler.sendEmptyMessage(0);
					Global.imageWheel[3]	= BitmapFactory.decodeResource(getResources(), R.drawable.wheel4);
					datahandler.sendEmptyMessage(0);
					Global.imageWheel[4]	= BitmapFactory.decodeResource(getResources(), R.drawable.wheel5);
					datahandler.sendEmptyMessage(0);
					Global.imageBigwheel[0]	= BitmapFactory.decodeResource(getResources(), R.drawable.mythem1);
					datahandler.sendEmptyMessage(0);
					Global.imageBigwheel[1]	= BitmapFactory.decodeResource(getResources(), R.drawable.mythem2);
					datahandler.sendEmptyMessage(0);
					Global.imageBigwheel[2]	= BitmapFactory.decodeResource(getResources(), R.drawable.mythem3);
					datahandler.sendEmptyMessage(0);
					Global.imageBigwheel[3]	= BitmapFactory.decodeResource(getResources(), R.drawable.mythem4);
					datahandler.sendEmptyMessage(0);
					Global.imageTwister[0]	= BitmapFactory.decodeResource(getResources(), R.drawable.twister1);
					datahandler.sendEmptyMessage(0);
					Global.imageTwister[1]	= BitmapFactory.decodeResource(getResources(), R.drawable.twister2);
					datahandler.sendEmptyMessage(0);
					Global.imageTwister[2]	= BitmapFactory.decodeResource(getResources(), R.drawable.twister3);
					datahandler.sendEmptyMessage(0);
					Global.imageTwister[3]	= BitmapFactory.decodeResource(getResources(), R.drawable.twister4);
					datahandler.sendEmptyMessage(0);
					Global.imageFass		= BitmapFactory.decodeResource(getResources(), R.drawable.fass);
					datahandler.sendEmptyMessage(0);
					Global.imageLumbarjack[0]	= BitmapFactory.decodeResource(getResources(), R.drawable.lumbarjack1);
					datahandler.sendEmptyMessage(0);
					Global.imageLumbarjack[1]	= BitmapFactory.decodeResource(getResources(), R.drawable.lumbarjack2);
					datahandler.sendEmptyMessage(0);
					Global.imageLumbarjack[2]	= BitmapFactory.decodeResource(getResources(), R.drawable.lumbarjack3);
					datahandler.sendEmptyMessage(0);
					Global.imageLumbarjack[3]	= BitmapFactory.decodeResource(getResources(), R.drawable.lumbarjack4);
					datahandler.sendEmptyMessage(0);
					Global.imageLumbarjack[4]	= BitmapFactory.decodeResource(getResources(), R.drawable.lumbarjack5);
					datahandler.sendEmptyMessage(0);
					Global.imageLumbarjack[5]	= BitmapFactory.decodeResource(getResources(), R.drawable.lumbarjack6);
					datahandler.sendEmptyMessage(0);
					Global.imageLumbarjack[6]	= BitmapFactory.decodeResource(getResources(), R.drawable.lumbarjack7);
					datahandler.sendEmptyMessage(0);
					Global.imageWassergreen		= BitmapFactory.decodeResource(getResources(), R.drawable.wassergreen);
					datahandler.sendEmptyMessage(0);
					Global.imageSuperbieber[0]	= BitmapFactory.decodeResource(getResources(), R.drawable.superbieber1);
					datahandler.sendEmptyMessage(0);
					Global.imageSuperbieber[1]	= BitmapFactory.decodeResource(getResources(), R.drawable.superbieber2);
					datahandler.sendEmptyMessage(0);
					Global.imageSuperbieber[2]	= BitmapFactory.decodeResource(getResources(), R.drawable.superbieber3);
					datahandler.sendEmptyMessage(0);
					Global.imageBieberdamm[0]	= BitmapFactory.decodeResource(getResources(), R.drawable.bieberdamm1);
					datahandler.sendEmptyMessage(0);
					Global.imageBieberdamm[1]	= BitmapFactory.decodeResource(getResources(), R.drawable.bieberdamm2);
					datahandler.sendEmptyMessage(0);
					Global.imageBieberdamm[2]	= BitmapFactory.decodeResource(getResources(), R.drawable.bieberdamm3);
					datahandler.sendEmptyMessage(0);
					Global.imageBieberdamm[3]	= BitmapFactory.decodeResource(getResources(), R.drawable.bieberdamm4);
					datahandler.sendEmptyMessage(0);

				}



				// Second sound block, registering twelve sounds.
				if (b_sfx_loading) {
					Global.soundmanager.addSound(14	, R.raw.newlife);
					datahandler.sendEmptyMessage(0);
					Global.soundmanager.addSound(Global.SOUND_FROSCH, R.raw.extrafrog);
					datahandler.sendEmptyMessage(0);
					Global.soundmanager.addSound(16		, R.raw.mayham);
					datahandler.sendEmptyMessage(0);
					Global.soundmanager.addSound(1	, R.raw.superbeaver);
					datahandler.sendEmptyMessage(0);
					Global.soundmanager.addSound(2	, R.raw.bieberflug);
					datahandler.sendEmptyMessage(0);
					Global.soundmanager.addSound(3	, R.raw.bieberklock);
					datahandler.sendEmptyMessage(0);
					Global.soundmanager.addSound(4	, R.raw.toxicfreddie);
					datahandler.sendEmptyMessage(0);
					Global.soundmanager.addSound(5	, R.raw.toxichui);
					datahandler.sendEmptyMessage(0);
					Global.soundmanager.addSound(6	, R.raw.turbotwister);
					datahandler.sendEmptyMessage(0);
					Global.soundmanager.addSound(7	, R.raw.turbowind);
					datahandler.sendEmptyMessage(0);
					Global.soundmanager.addSound(8	, R.raw.lubarjack);
					datahandler.sendEmptyMessage(0);
					Global.soundmanager.addSound(9	, R.raw.lubarsaw);
					// The last sound reports with what 100, so the handler shows 100% whatever the
					// rounding.
					datahandler.sendEmptyMessage(100);
				}

				try  {
					// Keeps 100% on screen for half a second before the fade; an interrupt only
					// ends the pause early.
					Thread.sleep(500);
				} catch (Exception e) {	}

				// fade out the status text
				if (datatoload >0) {
					// Stepping from 255 down to 0 by 5 sends 52 fade messages about 10 ms apart,
					// so the fade takes roughly half a second. The last message, with alpha 0,
					// hides the text.
					for (int x=255; x>=0; x=x-5) {
						Message msg = new Message();
						msg.arg1 = 100;
						msg.arg2	  = x;
						datahandler.sendMessage(msg);
						try  {
							Thread.sleep(10);
						} catch (Exception e) {	}

					}
				}
			} //if	
		}
	}
	
	
}
