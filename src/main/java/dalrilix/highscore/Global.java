/*
 * Static store shared by the highscore classes: the first index of each array is the list (0 day,
 * 1 week, 2 month), hs_count gives its valid rows, and a hs_lastfetched of 0 forces a new fetch.
 */
package dalrilix.highscore;

public class Global {

	public static final int count_hs_entries=100;
	public static String[][] hs_name = new String[3][count_hs_entries]; //first dimension: 0=day, 1=week, 2=month
	public static Integer[][] hs_time = new Integer[3][count_hs_entries];
	public static String[][] hs_comment = new String[3][count_hs_entries];
	public static Integer[][] hs_score = new Integer[3][count_hs_entries];
	public static int[] hs_count = new int[3];
	public static long[] hs_lastfetched = new long[3];
	
	static {
		for(int x=0;x<3;x++) {
			hs_count[x]=0;
			hs_lastfetched[x]=0;
		}
	}
	
}
