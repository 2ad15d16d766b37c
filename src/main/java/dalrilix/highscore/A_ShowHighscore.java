/*
 * Shows up to Global.count_hs_entries highscore rows for the day, week or month list (index 0, 1,
 * 2) that InternetSync keeps in Global. onCreate either uploads a score passed in the extras or
 * asks for the day list, then builds one hidden table row per slot. InternetSync reports a
 * finished list through its listener, possibly from a worker thread, so the listener only posts
 * the list index to showHighscoreHandler. That handler redraws the rows, or shows the
 * no-connection message for -1. The three buttons post 0, 1 or 2 to buttonhandler, which asks
 * InternetSync for that list.
 */
package dalrilix.highscore;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import evlara.de.LeonardFrog.R;

import java.util.Calendar;

public class A_ShowHighscore extends Activity {
	
	/**
	 * Parallel arrays with one slot per table row: index x holds the inflated row and its five
	 * text views, filled in onCreate.
	 */
	private View[] include = new View[Global.count_hs_entries];
	private TextView[] tv_count = new TextView[Global.count_hs_entries];
	private TextView[] tv_name = new TextView[Global.count_hs_entries];
	private TextView[] tv_date = new TextView[Global.count_hs_entries];
	private TextView[] tv_comment = new TextView[Global.count_hs_entries];
	private TextView[] tv_score = new TextView[Global.count_hs_entries];
	private Button btn_day;
	private Button btn_week;
	private Button btn_month;
	private InternetSync his;
	
	/**
	 * Starts false; the first call to showHighscores only sets it, and every later call draws the
	 * rows.
	 */
	private boolean readyToShowHighscore = false;
	
	/**
	 * Built with the no-argument Handler constructor on the thread that creates the activity, so
	 * messages posted from InternetSync's worker thread are handled there; msg.what is the list
	 * index, or -1 when the request failed.
	 */
	private Handler showHighscoreHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg.what!=-1) {
				showHighscores(msg.what);
			} else {
				showNoInternetConnection();
			}
		}
	};		
		
	private Handler buttonhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			his.updateHighscore(msg.what);
		}
	};	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.showhighscore);

        his = new InternetSync();
        his.setHighscoreReadyListener(new HighscoreReadyListener() {
        	@Override
        	public void onHighscoreReady(int dayweekmonth) {
        		//highscore herausgefunden, nun anzeigen
        		showHighscoreHandler.sendEmptyMessage(dayweekmonth);
        	}
        });
        
        // Extras are present when D_SubmitScore started this screen; the upload's reply fills the
        // day list, so no separate fetch is made in that case.
        Bundle extra = getIntent().getExtras();
        if(extra!=null)  {
        	String name = extra.getString("name");
        	String comment = extra.getString("comment");
        	int score = extra.getInt("score");
        	his.uploadHighscore(name, score, comment);
        } else {
	        his.updateHighscore(0);
        }
        
        TableLayout tl_HighscoreEntries = (TableLayout)findViewById(R.id.tl_HighscoreEntries);

        for(int x=0;x<Global.count_hs_entries;x++) {
        	// Inflated with attachToRoot false so the row gets the table's layout parameters, then
        	// added exactly once by addView.
        	include[x]=getLayoutInflater().inflate(R.layout.highscoreentry, tl_HighscoreEntries, false);
        	tl_HighscoreEntries.addView(include[x]);
        	
        	tv_count[x] = (TextView)include[x].findViewById(R.id.tv_count);
        	tv_count[x].setText(x+1+")");
        	tv_name[x] = (TextView)include[x].findViewById(R.id.tv_name);
        	tv_date[x] = (TextView)include[x].findViewById(R.id.tv_date);
        	tv_comment[x] = (TextView)include[x].findViewById(R.id.tv_comment);
        	tv_score[x] = (TextView)include[x].findViewById(R.id.tv_score);
        	include[x].setVisibility(View.GONE); 
        	
        	// Even rows get a dark green background and odd rows a dark blue one.
        	include[x].setBackgroundColor(x%2==0 ? Color.rgb(30,80,30) : Color.rgb(30,30,80));
        }
        
       btn_day = (Button)findViewById(R.id.btn_day);
       btn_day.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// The posted code is the list index: 0 day, 1 week, 2 month.
				buttonhandler.sendEmptyMessage(0);
			}
       });
       btn_week = (Button)findViewById(R.id.btn_week);
       btn_week.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				buttonhandler.sendEmptyMessage(1);
			}
       });
	   btn_month = (Button)findViewById(R.id.btn_month);
	   btn_month.setOnClickListener(new View.OnClickListener() {
	 		public void onClick(View arg0) {
	  			buttonhandler.sendEmptyMessage(2);
	  		}
	   });
       
    }
    
    @Override
    public void onStart() {
    	super.onStart();
   		// Asks for the day list, which is fetched again only if the last fetch is over a minute
   		// old, then calls showHighscores directly. On the first start this direct call only arms
   		// readyToShowHighscore, and drawing follows when the listener's message arrives.
   		his.updateHighscore(0);
   		showHighscores(0);
    }
    
    /**
     * Turns a timestamp in seconds since the epoch into day.month.year in the device's default
     * time zone, with day and month padded to two digits.
     */
    private String getDate(String datestring) {
    	Calendar cal = Calendar.getInstance();
    	cal.setTimeInMillis(Long.valueOf(datestring)*1000);
    	
    	// Calendar.MONTH counts from 0, so a value below 9 is a displayed month below 10 and gets
    	// the leading zero; for example MONTH 2 becomes ".03".
    	return (cal.get(Calendar.DAY_OF_MONTH)<10 ? "0" : "")+String.valueOf(cal.get(Calendar.DAY_OF_MONTH))+
    			(cal.get(Calendar.MONTH)<9 ? ".0" : ".")+String.valueOf(cal.get(Calendar.MONTH)+1)+"."+
    			String.valueOf(cal.get(Calendar.YEAR));
    }
    
    private void showHighscores(int dayweekmonth) {
    	if(readyToShowHighscore) {
	        // Fills the first hs_count rows of the chosen list and makes them visible.
	        for(int x=0;x<Global.hs_count[dayweekmonth];x++) {
	        	tv_name[x].setText(Global.hs_name[dayweekmonth][x]);
	        	tv_date[x].setText(getDate(Global.hs_time[dayweekmonth][x].toString()));
	        	tv_comment[x].setText(Global.hs_comment[dayweekmonth][x]);
	        	tv_score[x].setText(Global.hs_score[dayweekmonth][x].toString());    
	        	include[x].setVisibility(View.VISIBLE); 
	       	}	
	        // Hides rows left over from an earlier, longer list.
	        for(int x=Global.hs_count[dayweekmonth];x<Global.count_hs_entries;x++) {
	        	include[x].setVisibility(View.GONE); 
	        }  
	        
	        //all buttons grey:
	        btn_day.setBackgroundColor(Color.rgb(100, 100, 100));
	        btn_week.setBackgroundColor(Color.rgb(100, 100, 100));
	        btn_month.setBackgroundColor(Color.rgb(100, 100, 100));
	        // The chosen list's button is lit and the others stay grey.
	        switch(dayweekmonth) {
	        case 0:btn_day.setBackgroundColor(Color.rgb(200, 200, 255));break;
	        case 1:btn_week.setBackgroundColor(Color.rgb(200, 200, 255));break;
	        case 2:btn_month.setBackgroundColor(Color.rgb(200, 200, 255));break;
	        }   	
    	} else {
    		readyToShowHighscore = true;
    	}
    }

	/**
	 * Reuses the first row to carry the message, hides every other row, and leaves all three
	 * buttons grey because no list is shown.
	 */
	private void showNoInternetConnection() {
    	tv_name[0].setText("");
    	tv_date[0].setText("");
    	tv_comment[0].setText("There is no internet connection to see the highscore!");
    	tv_score[0].setText("");
    	include[0].setVisibility(View.VISIBLE); 
        for(int x=1;x<Global.count_hs_entries;x++) {
        	include[x].setVisibility(View.GONE); 
        }  
        btn_day.setBackgroundColor(Color.rgb(100, 100, 100));
        btn_week.setBackgroundColor(Color.rgb(100, 100, 100));
        btn_month.setBackgroundColor(Color.rgb(100, 100, 100));
	}

}
