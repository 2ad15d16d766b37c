/*
 * Fetches highscore lists over HTTP on a new thread per request, parses each reply into Global and
 * reports the list index to the listener, or -1 on failure. updateHighscore skips the request and
 * reports at once when that list was fetched less than a minute ago. The listener must be set
 * before either call, since both paths invoke it. It runs on the worker thread after a fetch and
 * on the caller's thread for a cached list.
 */
package dalrilix.highscore;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import dalrilix.HTTPGet.HTTPGet;

/** 
 * sync the highscore with the internet
 */

public class InternetSync {

	private HTTPGet httpget = new HTTPGet();
	private HighscoreReadyListener internetSyncCallback;
	
    public void uploadHighscore(String name, int score, String comment) {
    	// the upload answers with the day list, so no other fetch of it is needed now
    	Global.hs_lastfetched[0]=System.currentTimeMillis();
    	try {
			// Name and comment are URL-encoded as UTF-8, which every Java platform supports.
			// sec=86400 asks for the one-day window, and the reply is saved as list 0.
			new InternettoHighscore("http://scores.example/prg/leonardfrog/highscore.php?name="+URLEncoder.encode(name, "UTF-8")+"&score="+score+"&sec=" + 86400 + "&count=" + Global.count_hs_entries +"&comment="+URLEncoder.encode(comment, "UTF-8"), 0).start();
		} catch (UnsupportedEncodingException e) {	}
    	
    }    

    public void updateHighscore(int dayweekmonth) {
    	// fetch again at most once per minute
    	if(Global.hs_lastfetched[dayweekmonth]+60000 < System.currentTimeMillis()) {
    		// Stamping the time before the thread starts keeps a second call within the minute
    		// from starting a duplicate request.
    		Global.hs_lastfetched[dayweekmonth]=System.currentTimeMillis();
    		
	    	switch(dayweekmonth) {
	    	// The sec parameter is the window in seconds: 86400 is one day, 604800 is seven days
	    	// and 2592000 is thirty days.
	    	case 0: new InternettoHighscore("http://scores.example/prg/leonardfrog/highscore.php?sec=" + 86400 + "&count=" + Global.count_hs_entries,0).start();break;
	    	case 1: new InternettoHighscore("http://scores.example/prg/leonardfrog/highscore.php?sec=" + 604800 + "&count=" + Global.count_hs_entries,1).start();break;
	    	case 2: new InternettoHighscore("http://scores.example/prg/leonardfrog/highscore.php?sec=" + 2592000 + "&count=" + Global.count_hs_entries,2).start();break;
	    	}
    	} else {
    		internetSyncCallback.onHighscoreReady(dayweekmonth);
    	}
    }

    public void setHighscoreReadyListener(HighscoreReadyListener internetSyncCallback) {
    	this.internetSyncCallback = internetSyncCallback;
    }
    
    class InternettoHighscore extends Thread {  // einen anderen Thread erzeugen um vom Internet zu lesen    
    	
    	private String url;
    	int dayweekmonth = 0;
    	
    	public InternettoHighscore(String url,int dayweekmonth) {
            this.url = url;
            this.dayweekmonth = dayweekmonth;
    	}
        
        @Override
        public void run() {
        	String result = httpget.get(url);
        	if(result!=null) {
        		saveInternetResultToHighscore(result,dayweekmonth);
        		internetSyncCallback.onHighscoreReady(dayweekmonth);
        	} else {
        		// a failed request is no fetch: the next update tries again
        		Global.hs_lastfetched[dayweekmonth]=0;
        		internetSyncCallback.onHighscoreReady(-1);
        	}
        }
    }
        
    /**
     * The reply holds four fields per entry, name|score|time|comment. split with limit -1 keeps
     * trailing empty fields, so "a|10|5|x|b|7|3|" gives eight fields and two entries, the second
     * with an empty comment. An incomplete last group is dropped by length/4, and the loop stops
     * at count_hs_entries. A score or time that is not an integer also ends the loop, keeping only
     * the entries before it.
     */
    private void saveInternetResultToHighscore(String result,int dayweekmonth) {
       	int x=0;
    	String[] highscore = result.split("\\|", -1);   

		for(x=0;x<highscore.length/4 && x<Global.count_hs_entries;x++) {
			Integer score;
			Integer time;
			try {
				score=Integer.valueOf(highscore[x*4+1]);
				time=Integer.valueOf(highscore[x*4+2]);
			} catch (NumberFormatException e) {
				break;
			}
			Global.hs_name[dayweekmonth][x]=highscore[x*4];
			Global.hs_score[dayweekmonth][x]=score;
			Global.hs_time[dayweekmonth][x]=time;
			Global.hs_comment[dayweekmonth][x]=highscore[x*4+3];
		}
		Global.hs_count[dayweekmonth]=x;
    	Global.hs_lastfetched[dayweekmonth]=System.currentTimeMillis();
    	// A new day list, such as the one an upload returns, makes the week and month lists fetch
    	// again on their next request.
    	if(dayweekmonth==0) {
    		Global.hs_lastfetched[1]=0;
    		Global.hs_lastfetched[2]=0;
    	}
    }
    
}
