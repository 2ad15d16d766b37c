package dalrilix.highscore;

/**
 * Called with -1 when a fetch fails. May run on the fetch thread or on the thread that asked.
 */
public interface HighscoreReadyListener {
	public void onHighscoreReady(int dayweekmonthgame); //0=day, 1=week, 2=month
}
